/*
 * Hands out one shared publisher manager. It is built once when the class loads, and get returns
 * that same instance every time. It names the three publish activities of
 * com.baidu.searchbox.ugc.activity and supplies the video share listener. Drafts and openPublisher
 * come from the interface's default methods.
 */
package com.baidu.searchbox.publisher.controller;

import com.baidu.searchbox.ugc.activity.ReplyPublishActivity;
import com.baidu.searchbox.ugc.activity.TextImagePublishActivity;
import com.baidu.searchbox.ugc.activity.VideoPublishActivity;
import com.baidu.searchbox.ugc.provider.listener.OnVideoShareListener;

/**
 * Hands out the publisher manager: the publish screens of com.baidu.searchbox.ugc.activity and the
 * video publisher's share listener.
 */
public class PublisherManagerFactory {

    private static final IPublisherManagerInterface MANAGER = new IPublisherManagerInterface() {
        @Override
        public Class<?> getTextImagePublishActivity() {
            return TextImagePublishActivity.class;
        }

        @Override
        public Class<?> getVideoPublishActivity() {
            return VideoPublishActivity.class;
        }

        @Override
        public Class<?> getReplyPublishActivity() {
            return ReplyPublishActivity.class;
        }

        @Override
        public OnVideoShareListener getOnVideoShareListener() {
            // Calls VideoPublishActivity's static getter on every call, so the caller gets
            // whatever that getter returns at that moment.
            return VideoPublishActivity.getVideoShareListener();
        }
    };

    public static IPublisherManagerInterface get() {
        return MANAGER;
    }
}

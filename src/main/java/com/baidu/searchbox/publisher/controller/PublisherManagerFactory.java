package com.baidu.searchbox.publisher.controller;

/**
 * Hands out the publisher manager. The publish screens live in com.baidu.searchbox.ugc.activity;
 * each is looked up by name, so a screen the program doesn't hold answers null.
 */
public class PublisherManagerFactory {

    private static final String ACTIVITY_PACKAGE = "com.baidu.searchbox.ugc.activity.";

    private static final IPublisherManagerInterface MANAGER = new IPublisherManagerInterface() {
        @Override
        public Class<?> getTextImagePublishActivity() {
            return find("TextImagePublishActivity");
        }

        @Override
        public Class<?> getVideoPublishActivity() {
            return find("VideoPublishActivity");
        }

        @Override
        public Class<?> getReplyPublishActivity() {
            return find("ReplyPublishActivity");
        }
    };

    public static IPublisherManagerInterface get() {
        return MANAGER;
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(ACTIVITY_PACKAGE + name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

package com.baidu.searchbox.publisher.controller;

/**
 * The publisher as other pages reach it: the publish screens the album hands its choice to.
 * A screen not in the program is answered with null.
 */
public interface IPublisherManagerInterface {
    Class<?> getTextImagePublishActivity();

    Class<?> getVideoPublishActivity();

    Class<?> getReplyPublishActivity();
}

package com.baidu.searchbox.ugc.model;

/**
 * Posted when a topic is picked on the topic page; the publisher checks that topic.
 */
public class TopicSelectEvent {
    public TopicItem mTopicItem;
}

package com.baidu.searchbox.ugc.model;

/**
 * A topic picked for a post: its name and its id (a decimal integer string).
 */
public class TopicItem {
    public String name;
    public String id;

    public TopicItem(String name, String id) {
        this.name = name;
        this.id = id;
    }
}

package com.baidu.searchbox.ugc.model;

/**
 * A topic the publisher offers under the input: its name, its id, and whether it is checked for the post.
 */
public class TopicYcItem {
    public String name;
    public int id;
    public boolean check;

    public TopicYcItem(String name, int id) {
        this.name = name;
        this.id = id;
    }
}

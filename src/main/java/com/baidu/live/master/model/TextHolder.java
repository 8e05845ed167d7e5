package com.baidu.live.master.model;

/**
 * Nothing in this class assigns content, so getContent() returns null unless it is set through
 * other means.
 */
public class TextHolder {
    private String content;
    private String id;

    public String getContent() {
        return content;
    }

    /** The id of the article the goods list belongs to (null until set). */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

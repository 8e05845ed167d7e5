package com.baidu.live.master.model;

/**
 * Nothing in this class assigns content, so getContent() returns null unless it is set through
 * other means.
 */
public class TextHolder {
    private String content;

    public String getContent() {
        return content;
    }
}

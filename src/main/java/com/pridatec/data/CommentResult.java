/*
 * Read-only pair of a user Label and the comment's text content.
 */
package com.pridatec.data;

public class CommentResult {

    private Label user;
    private String content;

    public Label getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds the comment a reply quotes as a plain bean of its id, parent id, text and writer.
 */
package com.pridatec.model;

/**
 * The comment a reply answers (reply_to_comment).
 */
public class CommentQuote {

    private String replyId;
    private String parentId;
    private String content;
    private UserInfo userInfo;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Reads the same field as getUserInfo, under the name Comment also uses for a writer.
     */
    public UserInfo getAuthor() {
        return userInfo;
    }
}

package com.pridatec.model;

import java.util.List;

/**
 * One comment or reply as the comment API gives it; a row of the comment lists.
 */
public class Comment implements CommentItem {

    private String replyId;
    private String parentId;
    private long createTime;
    private String timeText;
    private int likeCount;
    private String likeCountStr;
    private String content;
    private boolean author;
    private boolean self;
    private boolean uped;
    private int replyCount;
    private UserInfo userInfo;
    private CommentQuote quote;
    private List<CommentItem> replies;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeCountStr() {
        return likeCountStr;
    }

    public void setLikeCountStr(String likeCountStr) {
        this.likeCountStr = likeCountStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isUped() {
        return uped;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public CommentQuote getQuote() {
        return quote;
    }

    public void setQuote(CommentQuote quote) {
        this.quote = quote;
    }

    public List<CommentItem> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentItem> replies) {
        this.replies = replies;
    }


    public UserInfo getAuthor() {
        return userInfo;
    }

    public String getId() {
        return replyId;
    }
}

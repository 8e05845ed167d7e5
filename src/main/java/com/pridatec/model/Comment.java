/*
 * Holds one comment or reply from the comment API as a plain bean that the lists use as a row.
 * Each raw field has a getter and setter, and further accessors expose the same fields under other
 * names. The id is replyId, the user and author are userInfo, the time is timeText, the reply
 * total is replyCount, the like state is uped and the host sign is author. Because each alias
 * reads or writes the same field, setReplyTotal and setReplyCount are interchangeable, and so are
 * setLiked and setUped.
 */
package com.pridatec.model;

import com.baidu.rap.data.main.DynamicItemModel;

import java.util.List;

/**
 * One comment or reply as the comment API gives it; a row of the comment lists.
 */
public class Comment implements CommentItem {

    private String replyId;
    private String parentId;
    /**
     * createTime is kept as a number while timeText is the text shown; nothing here derives one
     * from the other.
     */
    private long createTime;
    private String timeText;
    private int likeCount;
    /**
     * Set on its own and not computed from likeCount, so the two can differ if only one is
     * updated.
     */
    private String likeCountStr;
    private String content;
    private boolean author;
    private boolean self;
    private boolean uped;
    /**
     * Backs getReplyCount, getReplyTotal and the text of getReplyNum.
     */
    private int replyCount;
    private UserInfo userInfo;
    private CommentQuote quote;
    /**
     * Elements are CommentItem, so the list can hold MoreItem rows as well as comments.
     */
    private List<CommentItem> replies;
    /** Shown whole rather than folded. */
    private boolean expanded;
    private int collapseState;
    private int contentState;
    private Comment parent;
    private Comment replyTo;
    /** A spacer row's height; -1 for a comment row. */
    private int height = -1;
    /** The post that a list's leading rows show. */
    private DynamicItemModel dynamicModel;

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


    /**
     * Unlike isAuthor, which is the host flag, this returns the writer's user info.
     */
    public UserInfo getAuthor() {
        return userInfo;
    }

    public String getId() {
        return replyId;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public String getTime() {
        return timeText;
    }

    public int getReplyTotal() {
        return replyCount;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyCount = replyTotal;
    }

    /** The reply count as text. */
    public String getReplyNum() {
        // For example, a count of 12 gives "12"; large counts are not shortened.
        return String.valueOf(replyCount);
    }

    public boolean isLiked() {
        return uped;
    }

    public void setLiked(boolean liked) {
        this.uped = liked;
    }

    /** Written by the signed-in user. */
    public boolean isOwner() {
        return self;
    }

    /** Written by the post's author. */
    public boolean isHostComment() {
        return author;
    }

    /**
     * Reads the same flag as isHostComment and isAuthor.
     */
    public boolean showHostSign() {
        return author;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getCollapseState() {
        return collapseState;
    }

    public void setCollapseState(int collapseState) {
        this.collapseState = collapseState;
    }

    public int getContentState() {
        return contentState;
    }

    public void setContentState(int contentState) {
        this.contentState = contentState;
    }

    public void setParent(Comment parent) {
        this.parent = parent;
    }

    public void setReplyTo(Comment replyTo) {
        this.replyTo = replyTo;
    }

    public int getHeight() {
        return height;
    }

    /** Makes this row a spacer of that height. */
    public void setScrollOffset(int height) {
        // Any value other than -1 marks the row as a spacer; the comment fields remain as they
        // were.
        this.height = height;
    }

    public DynamicItemModel getDynamicModel() {
        return dynamicModel;
    }

    /**
     * Named setDynamicItem while its getter is getDynamicModel; both use the one field.
     */
    public void setDynamicItem(DynamicItemModel dynamicModel) {
        this.dynamicModel = dynamicModel;
    }
}

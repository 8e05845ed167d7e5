package com.pridatec.model;

/**
 * A row of a comment list: a comment, or the "more replies" row (MoreItem).
 */
public interface CommentItem {

    /**
     * The comment's id; null for a row that is no comment.
     */
    String getId();
}

package com.pridatec.model;

/**
 * A row of a comment list: a comment, or the "more replies" row (MoreItem).
 */
public interface CommentItem {
}

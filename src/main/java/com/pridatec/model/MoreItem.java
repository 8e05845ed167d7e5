package com.pridatec.model;

/**
 * The row under a comment's first replies that unfolds the rest.
 */
public class MoreItem implements CommentItem {
}

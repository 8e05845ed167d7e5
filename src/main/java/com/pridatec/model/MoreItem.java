package com.pridatec.model;

/**
 * The row under a comment's first replies that unfolds the rest.
 */
public class MoreItem implements CommentItem {

    /** More replies wait on the server. */
    private boolean hasMore;

    @Override
    public String getId() {
        return null;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}

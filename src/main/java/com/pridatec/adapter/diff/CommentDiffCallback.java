/*
 * Tells DiffUtil how two reply lists differ, treating a row as unchanged only when both lists hold
 * the very same CommentItem object at those positions.
 */
package com.pridatec.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.pridatec.model.CommentItem;

import java.util.List;

/**
 * Compares two states of a reply list: a row stays the same row while it holds the same item.
 */
public class CommentDiffCallback extends DiffUtil.Callback {

    private final List<CommentItem> oldItems;
    private final List<CommentItem> newItems;

    public CommentDiffCallback(List<CommentItem> oldItems, List<CommentItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so a diff from or to null produces only insertions or
        // removals, and the compare methods never touch it.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition) == newItems.get(newPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Also an identity test, so an item changed in place compares equal to itself and is not
        // redrawn; a changed row has to come as a new object.
        return oldItems.get(oldPosition) == newItems.get(newPosition);
    }
}

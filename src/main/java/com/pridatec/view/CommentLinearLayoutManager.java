package com.pridatec.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The comment lists' vertical layout manager. A layout pass that finds the adapter changed under
 * it (replies folded or inserted while a scroll runs) is dropped instead of crashing the list.
 */
public class CommentLinearLayoutManager extends LinearLayoutManager {

    public CommentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

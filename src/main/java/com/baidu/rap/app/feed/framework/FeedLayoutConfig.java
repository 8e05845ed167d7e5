/*
 * Pairs a RecyclerView layout manager with an item decoration. createByType builds a vertical
 * staggered grid with 2 or 3 spans for TWO_ROW or THREE_ROW, each with a FeedItemDecoration of
 * 22.0F top and 0.0F inner space passed through ScreenUtils2.dpToPx. Any other value returns the
 * shared EMPTY config, whose manager and decoration are both null, so callers must check for null.
 */
package com.baidu.rap.app.feed.framework;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.rap.Application;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * Feed layout config
 */
public class FeedLayoutConfig implements Cloneable {

    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView.ItemDecoration itemDecoration;

    // 一个空白的 Feed 布局
    public static final FeedLayoutConfig EMPTY = new FeedLayoutConfig(null, null);

    // 每行两个布局
    public static final String TWO_ROW = "two_rom";

    // 每行三个布局
    public static final String THREE_ROW = "three_rom";

    public static FeedLayoutConfig createByType(String layout) {
        // A switch on a String throws NullPointerException for null, so layout must not be null.
        switch (layout) {
            case TWO_ROW:
                // Each call builds new instances because a RecyclerView rejects a layout manager
                // that is already attached to another RecyclerView.
                return new FeedLayoutConfig(new StaggeredGridLayoutManager(
                        2, StaggeredGridLayoutManager.VERTICAL) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                                 RecyclerView.State state) {
                        // Exceptions from the grid's layout pass are caught and discarded, so they
                        // do not propagate to RecyclerView; the THREE_ROW manager does the same.
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                        }
                    }

                }, new FeedItemDecoration(ScreenUtils2.dpToPx(Application.getApplicationInstance(), 22.0F), ScreenUtils2.dpToPx(Application.getApplicationInstance(), 0.0F)));
            case THREE_ROW:
                return new FeedLayoutConfig(new StaggeredGridLayoutManager(
                        3, StaggeredGridLayoutManager.VERTICAL) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                                 RecyclerView.State state) {
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                        }
                    }

                }, new FeedItemDecoration(ScreenUtils2.dpToPx(Application.getApplicationInstance(), 22.0F), ScreenUtils2.dpToPx(Application.getApplicationInstance(), 0.0F)));
            default:
                return EMPTY;
        }
    }

    public FeedLayoutConfig(RecyclerView.LayoutManager layoutManager,
                            RecyclerView.ItemDecoration itemDecoration) {
        this.layoutManager = layoutManager;
        this.itemDecoration = itemDecoration;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }
}

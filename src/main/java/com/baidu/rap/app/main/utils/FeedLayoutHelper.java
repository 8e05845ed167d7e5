package com.baidu.rap.app.main.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.rap.app.main.widget.StaggeredSpacingDecoration;

import common.utils.DimensionUtils;

/**
 * Layout of the cards of the two-column (staggered) feeds: which cards span the whole row, and the
 * height of a card's picture from its aspect ratio (height / width) and the column width.
 */
public class FeedLayoutHelper {
    private static final int SPAN_COUNT = 2;

    /**
     * Full-span cards (banners, load-more rows) take the whole row; the others one column.
     */
    public static void setFullSpan2(View itemView, boolean fullSpan) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
        } else {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(fullSpan);
            itemView.setLayoutParams(lp);
        }
    }

    public static void applyFeedRatio(View view, float ratio) {
        applyRatio(view, ratio);
    }

    public static void applyRoomRatio(View view, float ratio) {
        applyRatio(view, ratio);
    }

    public static void applyUserRatio(View view, float ratio) {
        applyRatio(view, ratio);
    }

    /**
     * A ratio of 0 or less (no picture, no size) keeps the height the layout gives.
     */
    private static void applyRatio(View view, float ratio) {
        if (view == null || ratio <= 0) {
            return;
        }
        int width = columnWidth(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, (int) (width * ratio));
        } else {
            params.height = (int) (width * ratio);
        }
        view.setLayoutParams(params);
    }

    /**
     * Screen width less the spacing of StaggeredSpacingDecoration (both edges and the gap between
     * the columns), shared by the columns.
     */
    private static int columnWidth(View view) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        int spacing = DimensionUtils.dp2px(view.getContext(), StaggeredSpacingDecoration.DISTANCE);
        return (screenWidth - spacing * (SPAN_COUNT + 1)) / SPAN_COUNT;
    }

    /**
     * The first and the last adapter position shown, over all columns; {0, -1} when nothing is.
     */
    public static int[] getVisiblePositions(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof StaggeredGridLayoutManager)) {
            return new int[]{0, -1};
        }
        StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int p : grid.findFirstVisibleItemPositions(null)) {
            if (p != RecyclerView.NO_POSITION && p < first) {
                first = p;
            }
        }
        for (int p : grid.findLastVisibleItemPositions(null)) {
            if (p > last) {
                last = p;
            }
        }
        if (last < 0) {
            return new int[]{0, -1};
        }
        return new int[]{first, last};
    }
}

/*
 * Sets the offsets around each item in a StaggeredGridLayoutManager grid. Each item gets half the
 * spacing on both sides and a full spacing below. Items in the first or last column get a full
 * edge spacing on the outer side, and full-span items get no offset. Every spacing is 9 dp
 * converted to pixels, and spanCount must match the layout manager's span count.
 */
package com.baidu.rap.app.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.utils.DimensionUtils;

/**
 * 瀑布流的item边距设置
 */
public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private final int spacing;
    private final int bottomSpacing;
    private final int edgeSpacing;

    public static final int DISTANCE = 9;

    public StaggeredSpacingDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        spacing = DimensionUtils.dp2px(context, DISTANCE);
        bottomSpacing = DimensionUtils.dp2px(context, DISTANCE);
        edgeSpacing = DimensionUtils.dp2px(context, DISTANCE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without staggered-grid layout params are skipped and keep the offsets that were
        // passed in.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams.isFullSpan()) {
                // 占满整行的item不设置边距
                return;
            }
            // The column index (span index), not the adapter position. For example, with 2 columns
            // and 9 dp equal to 27 px, column 0 gets left 27 and right 13 (integer halving),
            // column 1 gets left 13 and right 27, so the gap between them is 26 px.
            int position = layoutParams.getSpanIndex();
            //所有item都设置一半的左右边距
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = bottomSpacing;
            // With spanCount 1, index 0 matches this first branch, so the single column gets a
            // full left edge but only a half right edge.
            if (position == 0) {
                //第一列
                outRect.left = edgeSpacing;
            } else if (position == spanCount - 1) {
                //最后一列
                outRect.right = edgeSpacing;
            }
        }
    }
}

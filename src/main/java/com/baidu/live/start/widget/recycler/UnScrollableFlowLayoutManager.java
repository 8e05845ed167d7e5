/*
 * Non-scrolling LayoutManager that places every item at once in left-to-right rows that wrap when
 * the width runs out. Auto-measure lets RecyclerView size itself around the laid-out rows.
 */
package com.baidu.live.start.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnScrollableFlowLayoutManager extends RecyclerView.LayoutManager {
    public UnScrollableFlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // Places items left to right and wraps to a new row when the width runs out
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            // Clears views left over from an earlier non-empty layout.
            removeAndRecycleAllViews(recycler);
            return;
        }

        int width = getWidth();
        int left = 0;
        int top = 0;
        int maxHeight = 0;
        // Scrapping first lets getViewForPosition reuse the existing views for the same positions
        // instead of creating new ones.
        detachAndScrapAttachedViews(recycler);

        // Every position is laid out, including those beyond the visible area, because this
        // manager never scrolls.
        for (int i = 0; i < getItemCount(); ++i) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;

            // An item fits when its right edge stays within the width; the row's height is the
            // tallest item placed in it so far.
            if (left + childWidth <= width) {
                maxHeight = Math.max(maxHeight, childHeight);
            } else {
                // Example: width 300, left 250 and an item 80 wide; 330 is more than 300, so the
                // item starts a new row at left 0, moved down by the previous row's height. An
                // item wider than the whole width still gets its own row and extends past the
                // right edge.
                left = 0;
                top += maxHeight;
                maxHeight = childHeight;
            }

            int right = left + childWidth;
            int bottom = top + childHeight;
            layoutDecoratedWithMargins(child, left, top, right, bottom);
            addView(child);
            left = right;
        }
    }
}

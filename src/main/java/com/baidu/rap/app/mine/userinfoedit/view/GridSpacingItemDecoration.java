/*
 * Gives two-column RecyclerView items horizontal insets: items at even positions and items at odd
 * positions get different left and right margins built from spacing, edgeSpacing and fixed dp
 * amounts. Top and bottom offsets are left unchanged.
 */
package com.baidu.rap.app.mine.userinfoedit.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;

    public GridSpacingItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without an adapter, no offsets are set.
        if (parent.getAdapter() == null) {
            return;
        }
        int position = parent.getChildLayoutPosition(view);

        // left
        if (position % 2 == 0) {
            // Even positions form the left column: twice the spacing plus 8dp on the left, and
            // edgeSpacing minus 4dp on the right.
            outRect.left = spacing * 2 + ScreenUtils2.dp(parent.getContext(), 8.0F);
            outRect.right = edgeSpacing - ScreenUtils2.dp(parent.getContext(), 4.0F);
        } else {
            // right
            outRect.left = spacing + ScreenUtils2.dp(parent.getContext(), 4.0F);
            // Odd positions form the right column: spacing plus 4dp on the left, and twice
            // edgeSpacing on the right.
            outRect.right = edgeSpacing * 2;
        }
    }
}

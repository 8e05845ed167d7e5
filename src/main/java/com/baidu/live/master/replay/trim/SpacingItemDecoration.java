/*
 * Pads the outer edges of a horizontal RecyclerView strip with a fixed spacing. The first item
 * gets left padding. The last item gets right padding, but only when there are more than ten
 * items.
 */
package com.baidu.live.master.replay.trim;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing;
    private int itemCount;

    public SpacingItemDecoration(int edgeSpacing, int itemCount) {
        this.edgeSpacing = edgeSpacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 is checked first, so a single-item list gets only left padding. An unattached
        // view (adapter position -1) falls through to zero offsets.
        if (position == 0) {
            outRect.left = edgeSpacing;
            outRect.right = 0;
        } else {
            // With itemCount 12, position 11 gets edgeSpacing on its right. With itemCount 10 or
            // fewer, the last item gets no right padding.
            if (itemCount > 10 && position == (itemCount - 1)) {
                outRect.left = 0;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }
}

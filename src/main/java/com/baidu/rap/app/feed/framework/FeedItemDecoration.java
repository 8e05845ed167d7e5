/*
 * Sets only the top offset of each row from the adapter's item count: position 0 gets topSpace,
 * the last position gets none, and each row between gets topSpace plus innerSpace. Example: with 5
 * items, 0 gets topSpace, 1 to 3 get topSpace plus innerSpace, and 4 gets 0; a single item is
 * position 0 and gets topSpace.
 */
package com.baidu.rap.app.feed.framework;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FeedItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;
    private int innerSpace;

    public FeedItemDecoration(int topSpace, int innerSpace) {
        super();
        this.topSpace = topSpace;
        this.innerSpace = innerSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (parent.getAdapter() == null)
            return;

        // first item gets the top space, the last item none
        int itemCount = parent.getAdapter().getItemCount();
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = topSpace;
        } else if (parent.getChildLayoutPosition(view) < --itemCount) {
            outRect.top = topSpace + innerSpace;
        } else {
            outRect.top = 0;
        }

    }

}

/*
 * Makes programmatic smooth scrolls in a vertical list finish with the target item's top edge on
 * the top of the list. smoothScrollToPosition builds a new TopSmoothScroller on each call. That
 * scroller's offset rule moves the item's start onto the box start, whatever snap preference it is
 * given.
 */
package com.baidu.rap.app.lyricview.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller {
        private String TAG = "TopSmoothScroller";

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // The returned value is passed on to calculateDtToFit, which below never reads it.
            Log.e(TAG, "getVerticalSnapPreference: SNAP_TO_START");
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            Log.e(TAG, "getVerticalSnapPreference: OFFSET");
            // Ignores snapPreference and both end coordinates. A view starting at 300 in a box
            // starting at 0 gives -300, which shifts the item up to the top.
            return boxStart - viewStart;
        }
    }
}

/*
 * Shows adapter items in one sideways-scrolling row, built from a HorizontalScrollView that holds
 * a horizontal LinearLayout inside this frame. fillItems rebuilds every item view whenever the
 * adapter, its data, the divider or the selector changes. A scroll of the inner view calls
 * notifyScroll, which works out the first visible item and the visible count from scrollX and the
 * children's edges. Item clicks go through performItemClick to the item click listener.
 */
package com.baidu.live.master.tieba.horizonallist.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list laid out in one row that scrolls sideways. Its items come from a list adapter (made again
 * when the adapter's data changes); a click on an item goes to the item click listener, scrolling
 * to the scroll listener.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    /** Told how the list scrolls. */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        /**
         * Receives the values computed by notifyScroll: the first visible index, how many items
         * show, and the child count.
         */
        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * row holds one child per adapter item in adapter order, and the position lookups rely on that
     * order.
     */
    protected final HorizontalScrollView scrollView;
    protected final LinearLayout row;
    private ListAdapter adapter;
    private OnScrollListener onScrollListener;
    private Drawable selector;
    private int dividerWidth;
    /**
     * Rebuilds the items on both a change and an invalidation, and it is registered only with the
     * current adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public AbsHListView(Context context) {
        this(context, null);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scroll changes are reported through notifyScroll, so the scroll listener hears of every
        // move of the inner view.
        scrollView = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                notifyScroll();
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow wider than the scroll view, which is what makes it
        // scroll.
        scrollView.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    private void fillItems() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so the adapter makes a new view for each item and
            // no views are reused.
            View item = adapter.getView(i, null, row);
            // Only items without a background get the selector. A new drawable from the constant
            // state gives each item its own drawable with its own pressed state, and the shared
            // selector is used only when there is no constant state.
            if (selector != null && item.getBackground() == null) {
                Drawable.ConstantState state = selector.getConstantState();
                item.setBackground(state != null ? state.newDrawable() : selector);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is read at click time to get the id for the captured position.
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Example: with a divider of 8, three items get left margins of 0, 8 and 8.
            lp.leftMargin = i == 0 ? 0 : dividerWidth;
            row.addView(item, lp);
        }
        notifyScroll();
    }

    /** The space (pixels) between two items. */
    public void setDividerWidth(int width) {
        dividerWidth = width;
        fillItems();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** The picture behind the items (their pressed look). */
    public void setSelector(Drawable selector) {
        this.selector = selector;
        fillItems();
    }

    public int getFirstVisiblePosition() {
        // Returns the first child whose right edge lies past scrollX. With scrollX 100 and right
        // edges 80 and 160 it returns 1, and it returns 0 when no child qualifies.
        int x = scrollView.getScrollX();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getRight() > x) {
                return i;
            }
        }
        return 0;
    }

    /** Scrolls so that the item at the position is the first shown. */
    public void setSelection(int position) {
        setSelectionFromLeft(position, 0);
    }

    /** Scrolls so that the item at the position starts the given pixels from the left edge. */
    public void setSelectionFromLeft(final int position, final int left) {
        // Posted, so it runs after pending layout when the children's left edges are known; a
        // position out of range does nothing.
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < row.getChildCount()) {
                    // Clamped at 0, so a large left offset cannot scroll past the start.
                    scrollView.scrollTo(Math.max(0, row.getChildAt(position).getLeft() - left), 0);
                }
            }
        });
    }

    public void smoothScrollBy(int distance, int duration) {
        scrollView.smoothScrollBy(distance, 0);
    }

    private void notifyScroll() {
        if (onScrollListener == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        // Example: with scrollX 100 and width 300, right is 400, and items are counted from the
        // first visible one while their left edge is under 400.
        int right = scrollView.getScrollX() + scrollView.getWidth();
        int visible = 0;
        for (int i = first; i < row.getChildCount() && row.getChildAt(i).getLeft() < right; i++) {
            visible++;
        }
        onScrollListener.onScroll(this, first, visible, row.getChildCount());
    }
}

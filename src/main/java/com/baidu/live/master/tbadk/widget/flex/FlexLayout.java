/*
 * Places child views left to right and starts a new row when the next child would pass the inner
 * width. fill rebuilds all children from the adapter, and onMeasure and onLayout walk the children
 * with the same wrap rule, so the measured size matches where children are placed. The spacing
 * setters only request a new layout, while setAdapter rebuilds the children. Clicks on items look
 * up the listener at click time.
 */
package com.baidu.live.master.tbadk.widget.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's items in rows, wrapping to a new row when one is full, with the spacing
 * given; a click on an item goes to the listener.
 */
public class FlexLayout extends ViewGroup {

    /** An item was clicked. */
    public interface FlexItemClickListener {
        void onItemClick(FlexLayout layout, View v, int position);
    }

    private FlexAdapter2<?> adapter;
    private FlexItemClickListener listener;
    /**
     * Both gaps are added in pixels, horizontalSpacing after each item in a row and
     * verticalSpacing between rows.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlexLayout(Context context) {
        super(context);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlexAdapter2<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        // Runs even for a null adapter, so the old items are still removed.
        fill();
    }

    public void setOnItemClickListener(FlexItemClickListener listener) {
        this.listener = listener;
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    /**
     * Package-visible and destructive: every child is discarded and a new view is made for each
     * adapter position.
     */
    void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index, so each click listener reports its own position.
            final int position = i;
            View item = adapter.createItemView(i, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after fill still gets
                    // clicks, and a null listener means clicks are ignored.
                    if (listener != null) {
                        listener.onItemClick(FlexLayout.this, v, position);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an inner width of 100, spacing 10 and widths 60 then 50. After the first item x
        // is 70, and 70 + 50 > 100, so the second item starts row two.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps at least one item in each row, so an item wider than the row
            // still gets a row of its own.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            // Takes off the spacing just added after the row's last item, so the trailing gap is
            // not counted.
            usedWidth = Math.max(usedWidth, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no children this is only the padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Takes the exact width when the parent fixes it, else the widest row plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrap test as onMeasure, with the width from the given bounds, so children
        // land in the rows that were measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

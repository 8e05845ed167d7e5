/*
 * Places the views a FlexAdapter makes in left-to-right rows that wrap when the width runs out,
 * and turns taps on them into selection changes. Selection lives only in each child's selected
 * state, so rebuild, run by setAdapter and by the adapter's notifyDataSetChanged, clears it by
 * removing every child. Taps keep single choice or the max_selected limit and report each change,
 * or a refused tap, to the listener. onMeasure and onLayout use the same wrap rule, so the
 * laid-out rows match the measured height.
 */
package com.baidu.searchbox.live.debug.request.common.flex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.live.debug.request.R;

/**
 * Lays its items out in rows that wrap, and lets the user select them by tapping: one at a time in
 * single-choice mode (tapping the selected one clears it), otherwise up to max_selected.
 */
public class FlexLayout extends ViewGroup {

    /** Told when an item's selection changes, or when a tap would pass the maximum. */
    public interface OnStateChangedListener {
        void onStateChanged(int index, boolean selected);

        void onMaxNumSelected();
    }

    private int spacingHorizontal;
    private int spacingVertical;
    private boolean singleChoice;
    private int maxSelected;
    private FlexAdapter<?> adapter;
    private OnStateChangedListener listener;

    public FlexLayout(Context context) {
        this(context, null);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.live_debug_request_flexLayout);
        spacingHorizontal = a.getDimensionPixelSize(R.styleable.live_debug_request_flexLayout_flex_spacing_horizontal, 0);
        spacingVertical = a.getDimensionPixelSize(R.styleable.live_debug_request_flexLayout_flex_spacing_vertical, 0);
        singleChoice = a.getBoolean(R.styleable.live_debug_request_flexLayout_flex_single_choice, false);
        // Without max_selected the limit is Integer.MAX_VALUE, so multi-choice is in effect
        // unlimited.
        maxSelected = a.getInt(R.styleable.live_debug_request_flexLayout_flex_max_selected, Integer.MAX_VALUE);
        a.recycle();
    }

    public void setAdapter(FlexAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    public FlexAdapter<?> getAdapter() {
        return adapter;
    }

    public void setSingleChoice(boolean singleChoice) {
        // Affects later taps only; items already selected stay selected.
        this.singleChoice = singleChoice;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            View child = adapter.getView(i, this);
            // index matches getChildAt because all children were removed first and each is added
            // in adapter order.
            child.setOnClickListener(v -> onItemClick(index));
            addView(child);
        }
    }

    private void onItemClick(int index) {
        View child = getChildAt(index);
        if (child == null) {
            return;
        }
        boolean selected = !child.isSelected();
        if (selected) {
            if (singleChoice) {
                // Every other selected item is cleared and reported first, so the listener sees
                // the old item's false before the new one's true.
                for (int i = 0; i < getChildCount(); i++) {
                    View other = getChildAt(i);
                    if (i != index && other.isSelected()) {
                        other.setSelected(false);
                        if (listener != null) {
                            listener.onStateChanged(i, false);
                        }
                    }
                }
            } else if (selectedCount() >= maxSelected) {
                // Only a tap that would add a selection is refused: with max_selected 2 and two
                // items selected, tapping a third reports onMaxNumSelected and changes nothing.
                // Deselecting is always allowed, and single-choice mode never checks the limit.
                if (listener != null) {
                    listener.onMaxNumSelected();
                }
                return;
            }
        }
        child.setSelected(selected);
        if (listener != null) {
            listener.onStateChanged(index, selected);
        }
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 keeps a child wider than the row on a row of its own instead of leaving an
            // empty row before it; with no width bound nothing wraps.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + spacingVertical;
                x = 0;
                rowHeight = 0;
            }
            // x keeps a trailing spacing that widest takes off again. With max width 100, spacing
            // 10 and children 40 wide, x is 100 after two, and the third would end at 140, so it
            // starts a second row.
            x += w + spacingHorizontal;
            widest = Math.max(widest, x - spacingHorizontal);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        // A bounded spec takes its full size even for AT_MOST; only an unbounded one shrinks to
        // the widest row.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacingVertical;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacingHorizontal;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

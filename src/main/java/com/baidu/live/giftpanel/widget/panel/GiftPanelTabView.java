/*
 * A two-tab switcher whose tabs are TextViews built in code; the first tab is rounded on its left
 * corners and the second on its right. The container itself takes the clicks. onTouchEvent keeps a
 * copy of the last ACTION_UP, and performClick hit-tests that copy against the children. The
 * tapped index is reported to the listener only when it differs from the current selection. A
 * click never changes the selection here: the owner must call setSelect, which is also the only
 * place tab colors are applied.
 */
package com.baidu.live.giftpanel.widget.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.component.sdk.res.R;

/**
 * 礼物面板切换分页的Tab控件
 */
public class GiftPanelTabView extends LinearLayout {

    /**
     * Tab indices, matching the order of TAB_TITLES and of the children added in addTabs.
     */
    public static final int POS_GALLERY = 0;
    public static final int POS_PACKAGE = 1;

    public interface TabSelectedListener {
        void onTabSelected(int pos);
    }

    private static final String[] TAB_TITLES = new String[] {"礼物", "背包"};

    private TabSelectedListener listener;
    private int selectedIndex;
    private int normalBgColor;
    private int selectedBgColor;
    private int normalTextColor;
    private int selectedTextColor;
    /**
     * A copy made with MotionEvent.obtain. It is recycled when it is replaced or used, and it is
     * null when no up event is waiting.
     */
    private MotionEvent pendingUpEvent;

    public GiftPanelTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCallback(TabSelectedListener callback) {
        listener = callback;
    }

    public int getSelect() {
        return selectedIndex;
    }

    /**
     * Out-of-range indices are ignored; for example, setSelect(2) with two tabs does nothing.
     */
    public void setSelect(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }

        selectedIndex = index;
        refreshTabColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The up event is copied because the framework recycles the original after dispatch, while
        // the click that super triggers needs its coordinates.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pendingUpEvent != null) {
                pendingUpEvent.recycle();
            }
            pendingUpEvent = MotionEvent.obtain(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // With no recorded up event, such as a click triggered in code, the default click
        // behaviour runs.
        if (pendingUpEvent == null) {
            return super.performClick();
        }

        int x = (int) pendingUpEvent.getX();
        int y = (int) pendingUpEvent.getY();
        View child = findTabAt(x, y);
        pendingUpEvent.recycle();
        pendingUpEvent = null;

        // A tap outside every visible tab is consumed without a callback.
        if (child == null) {
            return true;
        }

        int selected = indexOfTab(child);
        if (selected != -1 && selected != selectedIndex && listener != null) {
            listener.onTabSelected(selected);
        }

        return true;
    }

    private void init() {
        setClickable(true);
        initBackground();
        setOrientation(HORIZONTAL);
        initColors();
        addTabs();
    }

    private void initBackground() {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.TRANSPARENT);

        float cornerRadius = getResources().getDimensionPixelOffset(R.dimen.sdk_ds26);
        backgroundDrawable.setCornerRadius(cornerRadius);

        setBackgroundDrawable(backgroundDrawable);
    }

    private void initColors() {
        selectedBgColor = 0xFF2D303E;
        normalBgColor = 0xFF0C0D14;
        selectedTextColor = 0xFFFFFFFF;
        normalTextColor = 0xFF35384A;
    }

    private void addTabs() {
        int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.sdk_ds20);
        // The loop bound must stay in step with TAB_TITLES, which has two entries.
        for (int i = 0; i <= 1; i++) {
            TextView child = createTab(i, horizontalPadding);
            addView(child, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private TextView createTab(int pos, int horizontalPadding) {
        TextView child = new TextView(getContext());
        child.setGravity(Gravity.CENTER);
        child.setIncludeFontPadding(false);
        child.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        child.setSelected(false);
        child.setText(TAB_TITLES[pos]);
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.sdk_fontsize28));

        float cornerRadius = getResources().getDimensionPixelOffset(R.dimen.sdk_ds26);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left. Positions other than 0
        // and 1 get square corners.
        switch (pos) {
            case 0:
                backgroundDrawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius,
                        cornerRadius});
                break;
            case 1:
                backgroundDrawable.setCornerRadii(new float[] {0, 0, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, 0, 0});
                break;
        }
        child.setBackgroundDrawable(backgroundDrawable);

        return child;
    }

    /**
     * Each tab's own GradientDrawable is recolored in place. With selectedIndex 1, tab 1 gets
     * background 0xFF2D303E with white text, and tab 0 gets 0xFF0C0D14 with text 0xFF35384A.
     */
    private void refreshTabColors() {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            Drawable bgd = child.getBackground();
            if (bgd instanceof GradientDrawable) {
                ((GradientDrawable) bgd).setColor(i == selectedIndex ? selectedBgColor : normalBgColor);
                child.setBackgroundDrawable(bgd);
            }

            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selectedIndex ? selectedTextColor : normalTextColor);
            }
        }
    }

    /**
     * getHitRect gives each child's bounds in this view's coordinates, the same space as the
     * recorded event's x and y. GONE children are skipped and the first match wins.
     */
    private View findTabAt(int x, int y) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            Rect frame = new Rect();
            child.getHitRect(frame);
            if (frame.contains(x, y)) {
                return child;
            }
        }

        return null;
    }

    /**
     * Returns -1 when the view is not a direct child.
     */
    private int indexOfTab(View tab) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View v = getChildAt(i);
            if (v == tab) {
                return i;
            }
        }

        return -1;
    }
}

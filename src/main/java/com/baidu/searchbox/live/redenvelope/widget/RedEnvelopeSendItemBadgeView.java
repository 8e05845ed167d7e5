/*
 * A small pill badge that shows a multiplier such as "x3". It uses 10 dp semi-transparent white
 * text, anchored to the bottom center, on a rounded semi-transparent black background built in
 * code. All styling is applied from the constructor, so callers only need setCount.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class RedEnvelopeSendItemBadgeView extends TextView {
    public RedEnvelopeSendItemBadgeView(Context context) {
        this(context, null);
    }

    public RedEnvelopeSendItemBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCount(int count) {
        // The count is printed as given: setCount(5) shows "x5", and zero or negative values show
        // as "x0" or "x-2".
        setText("x" + count);
    }

    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setIncludeFontPadding(false);
        // ARGB 0xB3FFFFFF is white at about 70% opacity; the background below uses 0x80000000,
        // which is black at about 50%.
        setTextColor(0xB3FFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(0x80000000);
        // The background is a GradientDrawable built in code, with a 7 dp corner radius that gives
        // short text a pill shape.
        bgDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
        setBackground(bgDrawable);
        // Padding is 3 dp on each side and 1 dp top and bottom, truncated to whole pixels.
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    }
}

/*
 * Adds a jump in text size, and optional bold, to the color-transition title: the text turns
 * selectedSize on onSelected and normalSize on onDeselected. onEnter and onLeave are not
 * overridden, so only the inherited color behavior changes during a scroll. The defaults are 15
 * normal, 25 selected and not bold.
 */
package com.baidu.rap.app.home.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SizeTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float normalSize = 15;
    private float selectedSize = 25;
    private boolean selectedBold = false;

    public SizeTransitionPagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SizeTransitionPagerTitleView(Context context) {
        this(context, null);
    }

    public SizeTransitionPagerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The parent's handling runs first, then the size and weight are applied on top.
        super.onSelected(index, totalCount);
        setTextSize(selectedSize);
        if (selectedBold) {
            setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(normalSize);
        // The typeface is touched only when selectedBold is set. With it false, neither callback
        // changes the typeface.
        if (selectedBold) {
            setTypeface(null, Typeface.NORMAL);
        }
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}

/*
 * Draws a filled, optionally rounded line under the tabs that follows the pager scroll. The
 * navigator hands in per-tab position data through onPositionDataProvide. Each onPageScrolled then
 * blends the color and the line's left, right and bottom edges between the current tab and the
 * next by positionOffset, stores them in rect, and invalidates so that onDraw paints that rect.
 * onPageSelected and onPageScrollStateChanged do nothing, so all movement comes from scroll
 * callbacks.
 */
package com.baidu.rap.infrastructure.widget.tab.fanle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class TabLinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Null until the navigator supplies it; scroll callbacks before then return without changing
     * anything.
     */
    private List<PositionData> positionDataList;
    private float yOffset;
    /**
     * Added twice to the right edge only, which widens the line by 2 * xOffset past the content
     * width.
     */
    private float xOffset;
    private float lineHeight;
    private float roundRadius;
    /**
     * Moves the left edge; the setter replaces null with a linear interpolator, so it is never
     * null.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    /**
     * Moves both the right edge and the bottom edge.
     */
    private Interpolator endInterpolator = new LinearInterpolator();
    private Paint paint;
    /**
     * Reused on every scroll; before the first scroll it is all zero, so nothing visible is drawn.
     */
    private RectF rect = new RectF();
    /**
     * Null unless setColors is called; the paint then keeps whatever color it already has.
     */
    private List<Integer> colors;

    public TabLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3.0);
        roundRadius = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without position data there is nothing to measure, so rect keeps its last value.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && colors.size() > 0) {
            // Colors cycle by position: with three colors, position 4 uses index 1 and the next
            // tab uses index 2; Math.abs keeps the index non-negative.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            // positionOffset 0 gives currentColor and 1 gives nextColor.
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        // getImitativePositionData returns usable data even for an index past the end of the list,
        // as position + 1 is on the last tab.
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        float leftX = current.mLeft;
        float nextLeft = next.mLeft;
        // The right edge is the tab's left plus its content width plus twice xOffset: with mLeft
        // 100, content from 40 to 80 and xOffset 2, rightX = 80 + 100 - 40 + 4 = 144.
        float rightX = current.mContentRight + leftX  - current.mContentLeft + xOffset * 2;
        float nextRight = next.mContentRight + nextLeft - next.mContentLeft + xOffset * 2;

        // Different start and end curves make the two edges move at different rates, which
        // stretches the line during a drag.
        rect.left = leftX + (nextLeft - leftX) * startInterpolator.getInterpolation(positionOffset);
        rect.right = rightX + (nextRight - rightX) * endInterpolator.getInterpolation(positionOffset);

        // The bottom follows the content bottom, and top is lineHeight above it, so the line grows
        // upward from the bottom of the content.
        rect.bottom = current.mContentBottom + (next.mContentBottom - current.mContentBottom) * endInterpolator.getInterpolation(positionOffset);
        rect.top = rect.bottom - lineHeight;
        // Requests onDraw with the new rect.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Stores the reference as given; it is first used on the next scroll callback.
        positionDataList = dataList;

    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Paint getPaint() {
        return paint;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        // Wraps the varargs in a fixed-size list; with no arguments the list is empty and the
        // color blend is skipped.
        this.colors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // Null falls back to linear, so onPageScrolled never reads a null interpolator.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }
}

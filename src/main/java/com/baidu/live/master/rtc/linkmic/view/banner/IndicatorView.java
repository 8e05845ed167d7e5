/*
 * Draws a row of page-indicator dots centred in the padded area, highlighting the dot at the
 * current index. Size, spacing and count changes recompute the first dot's centre, as does each
 * measure pass. onDraw then steps right by one diameter plus the gap for each dot.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private int mWidth;
    private int mHeight;

    private int mDrawX;
    private int mDrawY;
    /**
     * Dot radius and gap between dots, both in pixels.
     */
    private int mRadius = 5;
    private int mDivide = 10;
    private int mCheckedColor = 0xFFFFFFFF;
    private int mBackgroundColor = 0xFF888888;

    private Paint paint;

    private int mIndex;
    private int mTotal;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setTotalPage(int total) {
        mTotal = total;
        updateDrawXY();
        postInvalidate();
    }

    /**
     * Ignored while no pages are set, so setTotalPage must come first.
     */
    public void setIndex(int index) {
        if (mTotal < 1) {
            return;
        }
        mIndex = index;
        postInvalidate();
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        updateDrawXY();
        postInvalidate();
    }

    public void setDivide(int divide) {
        this.mDivide = divide;
        updateDrawXY();
    }

    public void setCheckedColor(int checkedColor) {
        this.mCheckedColor = checkedColor;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Usable size after padding, kept for centring the dots.
        mHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
        mWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        updateDrawXY();
    }

    /**
     * Centres the whole row horizontally and stores the first dot's centre. Example: width 100, 3
     * dots, radius 5 and gap 10 give (100 - 30 - 20) / 2 = 25, plus radius 5 = 30, so dots sit at
     * 30, 50 and 70. This leaves 25 pixels free on each side.
     */
    private void updateDrawXY() {
        mDrawX = (mWidth - mTotal * (mRadius << 1) - (mTotal - 1) * mDivide) >> 1;
        mDrawX += getPaddingLeft();
        mDrawX += mRadius;

        mDrawY = getPaddingTop() + (mHeight >> 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int startX = mDrawX;
        int startY = mDrawY;
        for (int i = 0; i < mTotal; i++) {
            if (i == mIndex) {
                paint.setColor(mCheckedColor);
            } else {
                paint.setColor(mBackgroundColor);
            }
            canvas.drawCircle(startX, startY, mRadius, paint);
            startX = startX + ((mRadius << 1) + mDivide);
        }
        super.onDraw(canvas);
    }
}

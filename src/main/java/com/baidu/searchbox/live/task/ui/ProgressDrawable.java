/*
 * Draws a circular progress arc centred in its bounds, with the sweep set by the drawable level.
 * Callers set colour, stroke width and radius, then drive progress through setLevel, which reaches
 * onLevelChange and triggers a redraw.
 */
package com.baidu.searchbox.live.task.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

/**
 * 圆形进度条
 **/
public class ProgressDrawable extends Drawable {

    /**
     * Reused by draw as the arc's bounding square, so no RectF is allocated per frame.
     */
    private RectF mRectF = new RectF();
    private Paint mProgressPaint = null;
    private int mRadiusPix;
    private int mLevel;

    ProgressDrawable(Context context) {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(@ColorInt int color) {
        mProgressPaint.setColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        mProgressPaint.setStrokeWidth(strokeWidth);
    }

    public void setRadius(int radius) {
        mRadiusPix = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        float x = getBounds().exactCenterX();
        float y = getBounds().exactCenterY();
        // Maps level 0..10000 to 0..360 degrees, so level 2500 gives 90. The int cast below drops
        // fractions, so level 27 (0.97 degrees) draws nothing.
        float arcLength = (float) mLevel / 10000f * 360f;
        mRectF.left = x - mRadiusPix;
        mRectF.top = y - mRadiusPix;
        mRectF.right = x + mRadiusPix;
        mRectF.bottom = y + mRadiusPix;

        // The arc starts at 270 degrees, the top of the circle, and sweeps clockwise. The stroke
        // is centred on the radius, so half its width falls outside it.
        canvas.drawArc(mRectF, 270, (int) arcLength, false, mProgressPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    protected boolean onLevelChange(int level) {
        // An out-of-range level leaves mLevel unchanged and reports no change, so nothing redraws.
        if (level < 0 || level > 10000) {
            return false;
        }
        mLevel = level;
        invalidateSelf();
        return true;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

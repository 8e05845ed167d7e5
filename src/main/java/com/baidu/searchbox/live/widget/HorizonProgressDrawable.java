/*
 * Draws a horizontal progress bar as two rounded rectangles inside the drawable's bounds: a
 * full-width background and a foreground whose width follows the drawable level. Colors and the
 * corner radius are set through the setters. Calling setLevel reaches onLevelChange, which stores
 * a level in 0..10000 and asks for a redraw. Both rectangles are rebuilt from getBounds on every
 * draw, so a change of bounds needs no extra call.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public class HorizonProgressDrawable extends Drawable {

    public static final int LEVEL_MIN = 0;
    public static final int LEVEL_MAX = 10000;

    private Paint mProgressPaint;
    private Paint mBgProgressPaint;
    /**
     * Both rectangles are reused and overwritten on each draw rather than allocated per frame.
     */
    private RectF mRectF = new RectF();
    private RectF mBgRectF = new RectF();
    /**
     * Starts at 0, so the foreground has zero width until a level is set.
     */
    private int mLevel;
    /**
     * Used as both the x and y corner radius of both rectangles; the default 0 gives square
     * corners.
     */
    private int mRadiusPix;

    public HorizonProgressDrawable(Context context) {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);

        mBgProgressPaint = new Paint();
        mBgProgressPaint.setAntiAlias(true);
        mBgProgressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Rounded corners leave the corners of the bounds unpainted, so the result is never fully
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    public void setColor(@ColorInt int color) {
        mProgressPaint.setColor(color);
    }

    public void setBgColor(@ColorInt int color) {
        mBgProgressPaint.setColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        mProgressPaint.setStrokeWidth(strokeWidth);
    }

    public void setRadius(int radiusPix) {
        mRadiusPix = radiusPix;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        // The level maps linearly to a fraction. For example, level 2500 gives 0.25, so with
        // 400px-wide bounds the bar ends 100px from the left edge.
        float progress = (float) mLevel / LEVEL_MAX;

        mRectF.top = getBounds().top;
        mRectF.left = getBounds().left;
        mRectF.right = getBounds().left + getBounds().width() * progress;
        mRectF.bottom = getBounds().bottom;

        mBgRectF.top = getBounds().top;
        mBgRectF.left = getBounds().left;
        mBgRectF.right = getBounds().right;
        mBgRectF.bottom = getBounds().bottom;

        // The background is drawn first so the foreground paints over its left part.
        canvas.drawRoundRect(mBgRectF, mRadiusPix, mRadiusPix, mBgProgressPaint);
        canvas.drawRoundRect(mRectF, mRadiusPix, mRadiusPix, mProgressPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // An out-of-range level returns false and keeps the previous level without a redraw.
        if (level < 0 || level > 10000)
            return false;
        mLevel = level;
        invalidateSelf();
        return true;
    }
}

/*
 * Draws a round slider thumb whose fill animates from white to the accent color, restarting every
 * second. Each bounds change fits the circle into the largest centered square, stops any running
 * animation and builds a new endlessly repeating color animator that repaints through
 * invalidateSelf. start and stop act on that animator, so they depend on a bounds change having
 * happened first.
 */
package com.baidu.rap.app.record.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.baidu.rap.Application;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class SeekBarThumbDrawable extends Drawable implements Animatable {

    /**
     * Length of one color cycle in milliseconds.
     */
    private long HEART_BEAT_RATE = 1000;
    private RectF mRect = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;
    private ValueAnimator mAnimator;

    public SeekBarThumbDrawable() {
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public void stop() {
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(mRect.centerX(), mRect.centerY(), mRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Example: bounds 0,0,30,20 give a 20 px edge centered at 15,10, so the square is 5,0,25,20.
     * An odd edge loses one pixel to integer division.
     */
    private Rect clipSquare(Rect rect) {
        int w = rect.width();
        int h = rect.height();
        int minEdge = Math.min(w, h);
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        return new Rect(centerX - minEdge / 2, centerY - minEdge / 2, centerX + minEdge / 2,
                centerY + minEdge / 2);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRect.set(clipSquare(bounds));
        if (isRunning()) {
            stop();
        }
        // The radius is half the square's edge, so the circle touches the square's sides.
        mRadius = (int) ((mRect.right - mRect.left) / 2);
        mAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, Color.parseColor("#FF5DFF6C"));
        mAnimator.setDuration(HEART_BEAT_RATE);
        mAnimator.addUpdateListener(animation -> {
            int color = (int) animation.getAnimatedValue();
            mPaint.setColor(color);
            invalidateSelf();
        });
        // RESTART with a repeat count of -1 (infinite) jumps back to white at the start of each
        // cycle instead of fading back.
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(-1);
        start();
    }

    @Override
    public int getIntrinsicHeight() {
        // Both intrinsic sizes are 10 dp, so a seek bar that uses them draws the thumb as a 10 dp
        // square.
        return ScreenUtils2.dp2px(Application.getApplicationInstance(), 10.0F);
    }

    @Override
    public int getIntrinsicWidth() {
        return ScreenUtils2.dp2px(Application.getApplicationInstance(), 10.0F);
    }
}

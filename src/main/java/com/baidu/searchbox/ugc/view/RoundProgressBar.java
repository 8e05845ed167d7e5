/*
 * Paints a translucent white circle as the track, then a white arc from the top sweeping progress
 * over max of a full turn; setters store values unclamped and invalidate.
 */
package com.baidu.searchbox.ugc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress rises towards the maximum.
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mMax = 100;
    private long mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // Four dp in pixels, e.g. 12 px at density 3.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setMax(long max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(long progress) {
        mProgress = progress;
        invalidate();
    }

    public long getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insets by half the stroke so the stroke stays inside the view: a 12 px stroke in a 100
        // px view gives an oval from 6 to 94.
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // -90° starts at the top; 25 of 100 sweeps 90°, and a max of 0 or less draws no arc
        // instead of dividing by zero.
        canvas.drawArc(mOval, -90, mMax <= 0 ? 0 : 360f * mProgress / mMax, false, mPaint);
    }
}

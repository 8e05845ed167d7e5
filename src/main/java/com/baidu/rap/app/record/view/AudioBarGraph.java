/*
 * Keeps the last 24 levels in a fixed array. Each addLevel shifts out the oldest level and
 * redraws, and onDraw lays the levels out as equal bars with equal gaps, centered vertically.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars of the recording's loudness, newest on the right; each level is 0-1.
 */
public class AudioBarGraph extends View {

    private static final int BAR_COUNT = 24;

    private final float[] levels = new float[BAR_COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioBarGraph(Context context) {
        this(context, null);
    }

    public AudioBarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void addLevel(float level) {
        // Every level moves one slot left, dropping index 0, so the new level takes the rightmost
        // slot; values outside 0-1 are clamped.
        System.arraycopy(levels, 1, levels, 0, BAR_COUNT - 1);
        levels[BAR_COUNT - 1] = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 24 columns is half bar and half gap: at 480 px wide, every bar is 10 px and
        // bars start every 20 px.
        float barWidth = getWidth() / (float) (BAR_COUNT * 2);
        for (int i = 0; i < BAR_COUNT; i++) {
            // A bar is never shorter than its width, so a silent level still shows as a square.
            float height = Math.max(barWidth, levels[i] * getHeight());
            float left = i * barWidth * 2;
            float top = (getHeight() - height) / 2;
            canvas.drawRect(left, top, left + barWidth, top + height, paint);
        }
    }
}

/*
 * Draws a stroked rounded-rectangle frame inside the view's padding, leaves a gap in the middle of
 * its bottom edge, and draws a sine wave across that gap whose height follows the last value
 * passed to setSpectrumData. setSpectrumData and setRecord each store a value and invalidate.
 * onDraw then recomputes all geometry from the current size and padding, so nothing is cached
 * between frames. While recording is set, a small circle is also drawn near the top-right corner.
 */
package com.baidu.rap.app.lyricview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * @description: 矩形边框和声波
 */

public class RectView extends View {

    /**
     * One stroke paint is shared by the frame, the wave and the recording marker, so all three use
     * the brand colour and a 5 px line.
     */
    private Paint paint;

    private float cornerRadius;
    float waveMargin;

    /**
     * Length of the open gap in the bottom edge: content width minus both corner radii and both
     * waveMargin segments, recomputed in every onDraw.
     */
    private float waveWidth;
    private float waveCount;
    private float waveStep;
    private float wavePeriod;
    private float bottomPadding;

    /**
     * Height factor for each of the nine full sine cycles, one entry per cycle, rising from a
     * third at the ends to full height in the middle.
     */
    private Float[] amplitudes;

    private boolean recording = false;
    private float spectrumData = 0;
    private float amplitudeScale = 1.0f;
    private final Context context;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.brand_color));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);

        cornerRadius = ScreenUtils2.dp2px(context, 15.0f);
        waveMargin = ScreenUtils2.dp2px(context,50.0f);
        amplitudes = new Float[]{1.0f/3, 3.0f/4, 1.0f/2, 1.0f/2, 1.0f, 1.0f/2, 1.0f/2, 3.0f/4,1.0f/3};
        waveCount = 9f;
        waveStep = 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1000 px, no side padding, cornerRadius 40 px and waveMargin 130 px give
        // waveWidth 1000 − 260 − 80 = 660 and wavePeriod 660 / 18 ≈ 36.7, which is half of one
        // sine cycle.
        waveWidth = getWidth() - getPaddingLeft() - getPaddingRight() - waveMargin * 2 - cornerRadius * 2;
        // Wave height is tied to the bottom padding, so the wave swings into that padding; with
        // zero bottom padding it stays flat.
        bottomPadding = getPaddingBottom();
        wavePeriod = waveWidth / (2*waveCount);
        // 绘制左侧直线
        canvas.drawLine(getPaddingLeft(), getPaddingTop() + cornerRadius,
                getPaddingLeft(), getHeight() - getPaddingBottom() - cornerRadius, paint);
        // 绘制角
        canvas.drawArc(new RectF(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + cornerRadius * 2, getPaddingTop() + cornerRadius * 2),
                -180, 90, false, paint);
        // 绘制上方直线
        canvas.drawLine(getPaddingLeft() + cornerRadius, getPaddingTop(), getWidth() - getPaddingRight()
                - cornerRadius, getPaddingTop(), paint);
        // 绘制角
        canvas.drawArc(new RectF(getWidth() - getPaddingRight() - cornerRadius * 2, getPaddingTop(),
                getWidth() - getPaddingRight(), getPaddingTop() + cornerRadius * 2), -90, 90, false, paint);
        // 绘制右侧直线
        canvas.drawLine(getWidth() - getPaddingRight(), getPaddingTop() + cornerRadius, getWidth()
                - getPaddingRight(), getHeight() - getPaddingBottom() - cornerRadius, paint);
        // 绘制角
        canvas.drawArc(new RectF(getWidth() - getPaddingRight() - cornerRadius * 2, getHeight()
                - getPaddingBottom() - cornerRadius * 2, getWidth() - getPaddingRight(), getHeight()
                - getPaddingBottom()), 0, 90, false, paint);
        // 绘制角
        canvas.drawArc(new RectF(getPaddingLeft(), getHeight() - getPaddingBottom() - cornerRadius * 2,
                getPaddingLeft() + cornerRadius * 2, getHeight() - getPaddingBottom()), 90, 90, false, paint);

        // 绘制下方直线
        canvas.drawLine(getPaddingLeft() + cornerRadius, getHeight() - getPaddingBottom(), getPaddingLeft() + cornerRadius + waveMargin, getHeight() - getPaddingBottom(), paint);
        // Mirrors the first bottom segment from the right corner, leaving exactly waveWidth open
        // between the two segments.
        canvas.drawLine(getWidth() - getPaddingRight() - cornerRadius - waveMargin, getHeight() - getPaddingBottom(), getWidth() - getPaddingRight() - cornerRadius, getHeight() - getPaddingBottom(), paint);

        // 绘制声波
        Path path = new Path();
        // Starting one step left of the gap joins the wave path to the end of the left bottom
        // segment.
        path.moveTo(getPaddingLeft() + cornerRadius + waveMargin - waveStep, getHeight() - getPaddingBottom());

        for (float x = getPaddingLeft() + cornerRadius + waveMargin; x <= getWidth()
                - getPaddingRight() - waveMargin - cornerRadius; x = x + waveStep) {
            // Parabolic factor computed from the absolute x, not from the offset into the gap: it
            // is 1 where x equals waveWidth and 0.75 at half of it.
            float a = (float) (-Math.pow((x / waveWidth - 1), 2) + 1);
            float h = bottomPadding;
            // Picks the cycle x falls in as offset / (2 × wavePeriod): with waveWidth 660, offset
            // 300 gives 300 / 73.3 = 4, the full-height entry. The modulo folds the last point
            // (offset 660 → 9) back to 0.
            int index = (int) ((x - waveMargin - getPaddingLeft() - cornerRadius) / (wavePeriod * 2))% amplitudes.length;
            if (index < amplitudes.length) {
                h = amplitudes[index] * bottomPadding;
            }
            // The sine argument runs from 0 to 2π × waveCount across the gap, so nine full cycles
            // fit. A spectrumData of 0 draws a flat line, and positive values move points down
            // because canvas y grows downward.
            float y = (float) (a * h * spectrumData * Math.sin((x - waveMargin - getPaddingLeft() - cornerRadius)
                    / waveWidth * 2 * Math.PI * waveCount) + getHeight() - getPaddingBottom());
            path.lineTo(x, y);
        }
        // Ending one step past the gap meets the start of the right bottom segment.
        path.lineTo(getWidth() - getPaddingRight() - waveMargin - cornerRadius + waveStep, getHeight() - getPaddingBottom());

        canvas.drawPath(path, paint);

        // 录制中标记
        if (recording) {
            // The marker sits at fixed pixel offsets from the view's top-right corner and ignores
            // padding.
            canvas.drawCircle(getWidth() - 20, 20,
                    20, paint);
        }
    }

    public void setRecord(boolean record) {
        recording = record;
        invalidate();
    }

    public void setSpectrumData(float data) {
        spectrumData = data;
        invalidate();
    }
}

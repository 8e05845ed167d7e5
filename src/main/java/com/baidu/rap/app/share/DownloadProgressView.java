/*
 * Draws a circular progress indicator in layers: a full background ring, a filled inner circle, an
 * optional highlight square, and last a progress arc that starts at twelve o'clock and sweeps
 * clockwise. onMeasure derives the centre and radii from the measured size, and onDraw paints the
 * layers in that order. setmCurrentProgress stores the fraction and invalidates so the view is
 * redrawn.
 */
package com.baidu.rap.app.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class DownloadProgressView extends View {

    private int backgroundColor = 0;

    private int circleColor = 0;

    private int progressColor = 0;

    private int highlightColor = 0;

    private Paint backgroundPaint;
    private Paint circlePaint;
    private Paint progressPaint;
    private Paint highlightPaint;

    private float currentProgress = 0;

    private float circleRadius;

    /**
     * 进度条的宽度
     */
    private float ringStrokeWidth = ScreenUtils2.dpToPx(getContext(), 4f);
    private float progressStrokeWidth = ringStrokeWidth;

    public DownloadProgressView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    /**
     * Each paint takes its color field when that field is non-zero and otherwise a default color
     * resource; all four color fields start at 0. Stroke width and style are set later, at draw
     * time.
     */
    private void initPaints(Context context, AttributeSet attrs) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (backgroundColor != 0){
            backgroundPaint.setColor(getResources().getColor(backgroundColor));
        } else {
            backgroundPaint.setColor(getResources().getColor(R.color.color_big_circle));
        }
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (circleColor != 0){
            circlePaint.setColor(getResources().getColor(circleColor));
        } else {
            circlePaint.setColor(getResources().getColor(R.color.transparent));
        }
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (progressColor != 0){
            progressPaint.setColor(getResources().getColor(progressColor));
        } else {
            progressPaint.setColor(getResources().getColor(R.color.brand_color));
        }
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (highlightColor != 0){
            highlightPaint.setColor(getResources().getColor(highlightColor));
        } else {
            highlightPaint.setColor(getResources().getColor(R.color.transparent));
        }
    }

    private int width, height;
    private float radius;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The radius comes from the width alone, and the inner circle is 75% of it: a width of 100
        // gives radius 50 and circleRadius 37.5.
        radius = width / 2;

        circleRadius = radius * 0.75f;
    }

    private boolean highlighted = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundRing(canvas);
        canvas.drawCircle(width/2, height/2, circleRadius, circlePaint);
        if (highlighted){
            canvas.drawRect(width/3, height/3, width - width/3, height-height/3, highlightPaint);
        }
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Insetting by half the stroke keeps the stroke inside the view; width 100 with an 8 px
        // stroke gives a rect from 4 to 96. The sweep is progress times 360 degrees from -90, so
        // 0.25 draws a quarter arc from twelve to three o'clock.
        canvas.drawArc(new RectF(width / 2 - (radius - progressStrokeWidth /2),
                        height / 2 - (radius - progressStrokeWidth /2),
                        width / 2 + (radius - progressStrokeWidth /2),
                        height / 2 + (radius - progressStrokeWidth /2)), -90, (getmCurrentProgress() * 360),
                false, progressPaint);
    }

    private void drawBackgroundRing(Canvas canvas) {
        backgroundPaint.setStrokeWidth(ringStrokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(new RectF(width / 2 - (radius - ringStrokeWidth /2),
                        height / 2 - (radius - ringStrokeWidth /2),
                        width / 2 + (radius - ringStrokeWidth /2),
                        height / 2 + (radius - ringStrokeWidth /2)), 0, 360,
                false, backgroundPaint);
    }

    public float getmCurrentProgress() {
        return currentProgress;
    }

    /**
     * Expects a fraction from 0 to 1. invalidate schedules onDraw so the arc reflects the new
     * value.
     */
    public void setmCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }



}

package com.baidu.live.master.redenvelope;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Circular countdown: a gradient-filled disc, a full track ring around it, and a progress arc
 * drawn clockwise from the top.
 */
public class LiveRedEnvelopeCountDownView extends View {
    // Paint for the circular background
    private Paint circlePaint = new Paint();
    // Paint for the circular track (darker color)
    private Paint trackPaint = new Paint();
    // Paint for the progress arc (lighter color)
    private Paint arcPaint = new Paint();
    // Colors for the track and arc
    private int trackColor = 0;
    private int arcColor = 0;
    // Inner circle radius in pixels
    private float radius = 0;
    // Arc radius (larger than inner circle)
    private float arcRadius = 0;
    // Stroke width for the arc
    private float strokeWidth = 0;
    // Center coordinates of the view
    private int centerX = 0;
    private int centerY = 0;
    // Maximum progress value (100%)
    private float maxProgress = 100f;
    // Current progress value
    private float progress = 0f;
    // Animator currently driving the progress, if any
    private ValueAnimator animator;

    public LiveRedEnvelopeCountDownView(Context context) {
        super(context);
        init();
    }

    public LiveRedEnvelopeCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveRedEnvelopeCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize view dimensions and paint objects
     */
    private void init() {
        initDimensions();
        initPaints();
    }

    /**
     * Initialize dimensions and colors
     * Converts DP values to pixels based on screen density
     */
    private void initDimensions(){
        radius = dpToPx(39f);
        strokeWidth = dpToPx(5f);
        // The ring is centred half a stroke outside the disc, so its inner edge meets the disc
        // edge. At density 2: radius 78.5, stroke 10.5, arcRadius 83.75.
        arcRadius = radius + strokeWidth/2f;
        trackColor = Color.parseColor("#EC1212");
        arcColor = Color.parseColor("#FFE1C9");
    }

    /**
     * Initialize paint objects for different drawing elements
     */
    private void initPaints(){
        // Initialize paint for the circular background
        circlePaint.setAntiAlias(true);
        // Gradient coordinates are in view space. They line up with the disc only when its top
        // sits at strokeWidth, i.e. when the view is 2 * (radius + strokeWidth) high. Outside that
        // span, CLAMP holds the end colours.
        circlePaint.setShader(new LinearGradient(
                0, strokeWidth,
                0, radius * 2 + strokeWidth,
                Color.parseColor("#FF3659"),
                Color.parseColor("#FF4D4D"),
                Shader.TileMode.CLAMP));
        circlePaint.setStyle(Paint.Style.FILL);
        // Initialize paint for the circular track (darker color)
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // Initialize paint for the progress arc (lighter color)
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is recomputed on every draw, so size changes need no extra handling.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Draw the base circle
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // Create rectangle for arc drawing
        RectF rect = new RectF();
        rect.left = centerX - arcRadius;
        rect.top = centerY - arcRadius;
        // Equals centerX + arcRadius. The same holds for bottom.
        rect.right = centerX - arcRadius + arcRadius * 2;
        rect.bottom = centerY - arcRadius + arcRadius * 2;
        // Draw the track (darker background)
        canvas.drawArc(rect, -90, 360, false, trackPaint);
        // Draw the progress arc (current value)
        canvas.drawArc(rect, -90, progress / maxProgress * 360, false, arcPaint);
    }

    /**
     * Set the current progress value and redraw
     * @param progress Progress value between 0 and maxProgress
     */
    private void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Start the progress at the elapsed share of the duration and animate it to maxProgress
     * @param duration Total duration in seconds
     * @param elapsed Seconds already elapsed
     */
    public void animateProgress(float duration, float elapsed) {
        // Starts from the elapsed share. Duration 60 with elapsed 15 starts at 25 and runs to 100
        // over 45000 ms. Duration must be positive, and elapsed must not exceed it, since
        // ValueAnimator rejects a negative duration.
        if (animator != null) {
            animator.cancel();
        }
        setProgress(elapsed / duration * maxProgress);
        // Must follow setProgress so the animation starts from the value just set.
        animator = ValueAnimator.ofFloat(progress, maxProgress);
        // Set linear interpolator for constant speed animation
        animator.setInterpolator(new LinearInterpolator());
        // Set up animation update listener
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                setProgress(progress);
            }
        });
        // Calculate duration based on remaining time
        float remainingValue = duration - elapsed;
        long animationDuration = (long) (remainingValue * 1000); // Convert to milliseconds
        animator.setDuration(animationDuration);
        animator.start();
    }

    /**
     * Convert density-independent pixels to actual pixels
     * @param dp Value in DP
     * @return Value in pixels
     */
    private float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds half a pixel without truncating, so 5dp at density 2 gives 10.5.
        return dp * density + 0.5f;
    }
}

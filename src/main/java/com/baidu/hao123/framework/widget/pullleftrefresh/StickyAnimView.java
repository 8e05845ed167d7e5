/*
 * Draws a filled circle with an arrow in a fixed 13 by 26 dp area and, in its stretched modes,
 * joins a left and a right circle with a quadratic bezier band. onDraw dispatches on status:
 * NORMAL draws the full-size right circle and the arrow, while PULL and RELEASE call
 * drawBezierPull. drawBezierPull derives a ratio from animWidth, normalWidth and the measured
 * width, sizes both circles from it and returns it to drawArrowScaled; RELEASE uses the arrow
 * rotated 180 degrees. Coordinates come from animWidth and animHeight rather than the measured
 * size, and callers can read these through the getters.
 */
package com.baidu.hao123.framework.widget.pullleftrefresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baidu.hao123.framework.ResourceIds;

/**
 * 贝塞尔曲线View
 */
public class StickyAnimView extends View {

    /**
     * Radius bounds: as the ratio goes from 0 to 1, the left circle grows from minRadius to
     * maxRadius and the right one shrinks from startRadius to endRadius. These are static, so all
     * instances share the values written by the last constructor.
     */
    private static int minRadius;
    private static int maxRadius;
    private static int startRadius;
    private static int endRadius;

    private AnimatorStatus status = AnimatorStatus.NORMAL;
    // 绘制背景圆的画笔
    private Paint circlePaint;
    // 绘制箭头的画笔
    private Paint arrowPaint;

    /**
     * Fixed drawing area in px (13 by 26 dp). The right circle's center is at x = animWidth, and
     * both circles are centered at half of animHeight.
     */
    private int animWidth;
    private int animHeight;

    // 贝塞尔曲线回弹时长
    private long bezierBackDuration;
    /**
     * Start and end of the spring-back window in wall-clock ms, read by getBezierBackRatio.
     */
    private long animStartTime;
    private long animEndTime;
    // 贝塞尔曲线回弹，最大的回弹距离
    private int bezierMaxDelta;
    // 贝塞尔曲线的形状
    private Path arrowPath;
    /**
     * Last fraction returned by getBezierBackRatio, stored by getBezierDelta.
     */
    private float bezierRatio;

    // 箭头尺寸原图的bitmoap
    private Bitmap arrowBitmap;
    // 旋转后箭头的bitmap
    private Bitmap rotatedBitmap;
    // 箭头的尺寸
    private static int arrowHeight;
    /**
     * Unscaled arrow box size, 7 by 11 dp.
     */
    private static int arrowWidth;
    // 箭头的padding
    private static int arrowPadding;

    /**
     * normalWidth is subtracted from both parts of the ratio in drawBezierPull and is returned by
     * getNormalWidth.
     */
    private static int normalWidth;
    private static int stickyOffset;
    private static int maxPullWidth;
    private static int pullPadding;

    /**
     * 180-degree rotation, used once to build rotatedBitmap.
     */
    private Matrix arrowMatrix;
    /**
     * Reused by each arrow draw so that no rectangle is allocated per frame.
     */
    private RectF arrowBounds;

    public StickyAnimView(Context context) {
        this(context, null);
    }

    public StickyAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, after super, so initView can use getResources.
     */
    public StickyAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Converts the fixed dp sizes with the display density, picks the circle color, and builds the
     * paints, the path and both arrow bitmaps.
     */
    private void initView(Context context) {
        animWidth = dpToPx(context, 13);
        animHeight = dpToPx(context, 26);
        pullPadding = dpToPx(context, 13);
        stickyOffset = dpToPx(context, 13);
        maxPullWidth = dpToPx(context, 200);
        normalWidth = dpToPx(context, 13);
        // Half of normalWidth with integer division, so 13 px gives 6; drawBezierPull replaces
        // this value later.
        normalRadius = normalWidth / 2;

        arrowHeight = dpToPx(context, 11);
        arrowWidth = dpToPx(context, 7);
        arrowPadding = dpToPx(context, 2);

        endRadius = dpToPx(context, 7);
        startRadius = dpToPx(context, 13);
        maxRadius = dpToPx(context, 13);
        minRadius = dpToPx(context, 7);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        // One fixed package name gets one circle color, and every other package gets the other.
        if (context.getPackageName().equals("com.baidu.haokan")) {
            circlePaint.setColor(Color.parseColor("#FFCA00"));
        } else {
            circlePaint.setColor(Color.parseColor("#FF0050"));
        }

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setFilterBitmap(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(Color.parseColor("#FFFFFF"));

        arrowMatrix = new Matrix();
        arrowMatrix.postRotate(180);

        arrowPath = new Path();
        arrowBounds = new RectF();

        arrowBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.ic_left_arrow);
        rotatedBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), arrowMatrix, true);
        // Clears the will-not-draw flag so that the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    public int getAnimWidth() {
        return animWidth;
    }

    public int getAnimHeight() {
        return animHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (status) {
        case NORMAL:
            drawNormal(canvas);
            break;
        case PULL:
            drawPull(canvas);
            break;
        case RELEASE:
            drawRelease(canvas);
            break;
        }
    }

    /**
     * Left circle radius, recomputed by drawBezierPull on each frame.
     */
    private float normalRadius;

    private float rightCircleX;
    private float rightCenterY;
    private float leftCircleX;
    private float leftCenterY;
    /**
     * Right circle radius: startRadius in NORMAL, interpolated toward endRadius in the stretched
     * modes.
     */
    private float rightRadius;

    /**
     * Resting look: a full-size circle centered at x = animWidth, halfway down, with the unrotated
     * arrow.
     */
    private void drawNormal(Canvas canvas) {

        /* 画右圆 */
        rightRadius = startRadius;
        rightCenterY = animHeight / 2;
        rightCircleX = animWidth;
        canvas.drawCircle(rightCircleX, rightCenterY, rightRadius, circlePaint);
        drawArrow(canvas, arrowBitmap);
    }

    private void drawPull(Canvas canvas) {
        // 下拉
        float ratio = drawBezierPull(canvas);
        // 画箭头
        drawArrowScaled(canvas, ratio, arrowBitmap);
    }

    private void drawRelease(Canvas canvas) {
        float ratio = drawBezierPull(canvas);
        // 画箭头
        drawArrowScaled(canvas, ratio, rotatedBitmap);
    }

    private float drawBezierPull(Canvas canvas) {
        arrowPath.reset();
        // The ratio is how far animWidth exceeds normalWidth over how far the measured width does.
        // initView sets animWidth and normalWidth from the same 13 dp, so with those values the
        // ratio is 0 and both circles keep their start radii.
        float ratio = (animWidth - normalWidth) * 1.0f / (getMeasuredWidth() - normalWidth);
        // Linear interpolation: at ratio 0.5 and density 1, the left radius is 7 + 6 * 0.5 = 10.
        normalRadius = minRadius + (maxRadius - minRadius) * ratio;
        leftCircleX = normalRadius;
        leftCenterY = animHeight / 2;
        canvas.drawCircle(leftCircleX, leftCenterY, normalRadius, circlePaint);
        // The right circle interpolates the opposite way: 13 - 6 * 0.5 = 10 at the same ratio.
        rightRadius = startRadius + (endRadius - startRadius) * ratio;
        rightCircleX = animWidth;
        rightCenterY = animHeight / 2;
        canvas.drawCircle(rightCircleX, rightCenterY, rightRadius, circlePaint);

        float off_set_x = normalRadius;
        float x_left_up = leftCircleX;
        float y_left_up = leftCenterY - normalRadius;
        float x_left_down = leftCircleX;
        float y_left_down = leftCenterY + normalRadius;

        float x_right_down = rightCircleX;
        float y_right_down = rightCenterY + rightRadius;
        float x_right_up = rightCircleX;
        float y_right_up = rightCenterY - rightRadius;

        // The control points pull toward the center line by at most half a radius, reached at
        // ratio 0.5.
        float offset_control_y_down = (ratio < 0.5 ? (float) ratio : 0.5f);
        // Both control points lie 2.5 left radii from x = 0.
        float x_control_down = off_set_x * 5 / 2;
        float y_control_down = y_left_down - normalRadius * offset_control_y_down;
        float offset_control_y_up = (ratio < 0.5 ? (float) ratio : 0.5f);
        float x_control_up = off_set_x * 5 / 2;
        float y_control_up = y_left_up + normalRadius * offset_control_y_up;

        // The outline goes down the left diameter, curves to the right circle's bottom, goes up
        // its diameter and curves back to the start.
        arrowPath.moveTo(x_left_up, y_left_up);
        arrowPath.lineTo(x_left_down, y_left_down);
        arrowPath.quadTo(x_control_down, y_control_down, x_right_down, y_right_down);
        arrowPath.lineTo(x_right_up, y_right_up);
        arrowPath.quadTo(x_control_up, y_control_up, x_left_up, y_left_up);
        canvas.drawPath(arrowPath, circlePaint);
        return (float) ratio;
    }

    /**
     * The unscaled arrow box is arrowWidth by arrowHeight and ends arrowPadding left of x =
     * animWidth. At density 1 it spans x 4 to 11 and y 8 to 18, with the halves taken in integers.
     */
    private void drawArrow(Canvas canvas, Bitmap bitmap) {
        arrowBounds.set(animWidth - arrowWidth - arrowPadding, animHeight / 2 - arrowHeight / 2, animWidth - arrowPadding, (animHeight / 2 + arrowHeight / 2));
        canvas.drawBitmap(bitmap, null, arrowBounds, arrowPaint);
    }

    /**
     * Shrinks the arrow by the ratio, capped at 0.2, and centers it within the startRadius-wide
     * span ending at rightCircleX and vertically within animHeight. At density 1 and ratio 0.2 the
     * box is 5.6 by 8.8 px, with its left edge at 13 - 5.6 - 3.7 = 3.7 and its top at 8.6.
     */
    private void drawArrowScaled(Canvas canvas, float ratio, Bitmap bitmap) {
        ratio = ratio > 0.2 ? 0.2f : ratio;
        float scaleWidth = arrowWidth * (1 - ratio);
        float scaleHeight = arrowHeight * (1 - ratio);
        float left = rightCircleX - scaleWidth - (startRadius - scaleWidth) / 2;
        float top = (animHeight - scaleHeight) / 2;
        arrowBounds.set(left, top, left + scaleWidth, top + scaleHeight);
        canvas.drawBitmap(bitmap, null, arrowBounds, arrowPaint);
    }

    /**
     * Package-visible flag, initially false.
     */
    boolean animating = false;

    /**
     * Sets the length in ms of the spring-back window.
     */
    public void setBezierBackDur(long bezierBackDur) {
        this.bezierBackDuration = bezierBackDur;
    }

    /**
     * Scales bezierMaxDelta by the elapsed fraction and truncates to int.
     */
    private int getBezierDelta() {
        bezierRatio = getBezierBackRatio();
        int bezierDelta = (int) (bezierMaxDelta * bezierRatio);
        return bezierDelta;
    }

    public void setBgColor(int color) {
        circlePaint.setColor(color);
    }

    /**
     * Returns the elapsed time over bezierBackDuration, clamped to 1. Once the end time is reached
     * it returns 1 without dividing.
     */
    private float getBezierBackRatio() {
        if (System.currentTimeMillis() >= animEndTime) {
            return 1f;
        } else {
            return Math.min(1f, ((float) (System.currentTimeMillis() - animStartTime)) / bezierBackDuration);
        }
    }

    /**
     * Converts dp to px with the display density, truncating.
     */
    private static int dpToPx(Context context, int value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private enum AnimatorStatus {
        NORMAL, PULL, RELEASE;
    }

    /**
     * Returns the shared static normalWidth in px, 13 dp at the density of the last constructed
     * instance.
     */
    public int getNormalWidth() {
        return normalWidth;
    }
}

/*
 * Draws a filled circle with an arrow on the view's right edge and, as the view widens, stretches
 * it into two circles joined by a quadratic bezier band. onLayout picks the NORMAL, PULL or
 * RELEASE state by comparing the measured width with baseRadius and the show-more distance read
 * from PullLeftRefreshLayout, and onDraw dispatches on that state. In PULL and RELEASE,
 * drawBezierPull turns the width into a stretch ratio, draws both circles and the band, and hands
 * the ratio to drawArrowScaled, which shrinks the arrow; RELEASE draws the arrow rotated 180
 * degrees. startBackAnimation forces RELEASE and records a timing window that getBezierBackRatio
 * measures against.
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
public class PullingAnimView extends View {

    /**
     * Chosen in onLayout from the width whenever the bounds change; startBackAnimation also sets
     * it to RELEASE.
     */
    private AnimatorStatus status = AnimatorStatus.NORMAL;
    // 默认状态下，左右圆的半径
    private static int baseRadius;
    // 开始偏移距离
    private static int startOffset;
    // 圆最大拉伸距离
    private float pullMaxDistance;
    /**
     * Pull distance in px, copied from PullLeftRefreshLayout at construction. drawBezierPull
     * divides the width beyond baseRadius by it, so it must be nonzero when drawing. Like the
     * other static sizes here, every instance shares the value last written by a constructor.
     */
    private static int pullMaxDimen;
    // 圆最大能拉伸到的宽度
    private static int pullMaxWidth;
    // 右圆半径
    private float drawRadius;
    // 左圆半径
    private float currentRadius;
    // 算出左圆最大半径和左圆最小半径值之差，用于计算x值与左圆半径的对应关系
    private float radiusDelta;
    // 绘制背景圆的画笔
    private Paint circlePaint;
    // 绘制箭头的画笔
    private Paint arrowPaint;
    /** 测量 **/
    private int measuredWidth;
    /**
     * Cached from getMeasuredWidth/Height in onLayout only when the bounds change. The circle code
     * uses these, while the arrow methods read getMeasuredWidth directly.
     */
    private int measuredHeight;

    // 绘制的右圆与左圆的中心点的Y值
    private float circleCenterY;
    /**
     * Y of the left circle's center, set to half the measured height in drawBezierPull.
     */
    private float arrowCenterY;
    /**
     * Set to currentRadius so that the left circle touches x = 0.
     */
    private float leftCircleX;
    /**
     * Set to the measured width, so the right circle's center sits on the right edge and only its
     * left half is visible.
     */
    private float rightCircleX;

    // 贝塞尔曲线回弹时长
    private long bezierBackDur;
    /**
     * Start and end of the spring-back window in wall-clock ms, set by startBackAnimation; the end
     * is the start plus bezierBackDur.
     */
    private long animStartTime;
    private long animEndTime;
    // 默认进入引导界面能做的动画
    private static int showMoreDistance = 0;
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
    private Bitmap rotatedArrowBitmap;
    // 箭头的尺寸
    private static int arrowHeight;
    /**
     * Width of the arrow box in drawArrow, and the base from which drawArrowScaled shifts its left
     * edge.
     */
    private static int arrowMarginEnd;
    // 箭头的padding
    private static int arrowPadding;

    /**
     * 180-degree rotation, used once in initView to build rotatedArrowBitmap.
     */
    private Matrix arrowMatrix;
    /**
     * Reused for every arrow draw so that onDraw allocates no rectangle.
     */
    private RectF arrowBounds;

    public PullingAnimView(Context context) {
        this(context, null);
    }

    public PullingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and initView runs after super so that getResources is available
     * for decoding the arrow.
     */
    public PullingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Reads the pull and show-more distances from PullLeftRefreshLayout's statics and converts the
     * fixed dp sizes with the current display density. It then prepares the paints, the path and
     * both arrow bitmaps; the values read here are not refreshed later.
     */
    private void initView(Context context) {
        pullMaxDimen = (int) PullLeftRefreshLayout.sPullMaxDimen;
        showMoreDistance = (int) PullLeftRefreshLayout.sShowMoreDimen;

        startOffset = dpToPx(context, 20);
        pullMaxWidth = dpToPx(context, 200);
        baseRadius = dpToPx(context, 20);
        // Integer halving: at density 1 baseRadius is 20, so the left circle starts at 10 and
        // radiusDelta becomes 10.
        currentRadius = baseRadius / 2;

        arrowHeight = dpToPx(context, 14);
        arrowMarginEnd = dpToPx(context, 10);
        arrowPadding = dpToPx(context, 2);

        radiusDelta = baseRadius - currentRadius;
        pullMaxDistance = pullMaxDimen;
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#FFCA00"));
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
        // The rotated copy is made once, with bitmap filtering on, so RELEASE frames never rotate
        // the bitmap.
        rotatedArrowBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), arrowMatrix, true);

    }

    /**
     * Caps the width at pullMaxWidth + startOffset (220 px at density 1) while keeping the
     * parent's mode; smaller widths and the height pass through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSize > pullMaxWidth + startOffset) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(pullMaxWidth + startOffset, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Status follows the width only when the bounds changed. With baseRadius 20 and a show-more
     * distance of 60, a width of 20 stays NORMAL, 50 is PULL, and 80 or more is RELEASE.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
            status = AnimatorStatus.NORMAL;
            // A width of baseRadius or less stays NORMAL unless the show-more distance is 0, in
            // which case the second test makes a width equal to baseRadius RELEASE.
            if (measuredWidth > baseRadius && measuredWidth < baseRadius + showMoreDistance) {
                status = AnimatorStatus.PULL;
            } else if (measuredWidth >= baseRadius + showMoreDistance) {
                status = AnimatorStatus.RELEASE;
            }
        }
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
     * Resting look: a full-size circle centered on the right edge, with the unrotated arrow inside
     * its visible half.
     */
    private void drawNormal(Canvas canvas) {

        /* 画右圆 */
        drawRadius = baseRadius;
        circleCenterY = measuredHeight / 2;
        rightCircleX = measuredWidth;
        canvas.drawCircle(rightCircleX, circleCenterY, drawRadius, circlePaint);
        drawArrow(canvas, arrowBitmap);
    }

    /**
     * PULL and RELEASE share the stretched shape and differ only in which arrow bitmap is drawn.
     */
    private void drawPull(Canvas canvas) {
        // 下拉
        float ratio = drawBezierPull(canvas);
        // 画箭头
        drawArrowScaled(canvas, ratio, arrowBitmap);
    }

    private void drawRelease(Canvas canvas) {
        float ratio = drawBezierPull(canvas);
        // 画箭头
        drawArrowScaled(canvas, ratio, rotatedArrowBitmap);
    }

    private float drawBezierPull(Canvas canvas) {
        arrowPath.reset();
        // Stretch ratio is the width beyond baseRadius over pullMaxDimen; for example, width 70,
        // baseRadius 20 and pullMaxDimen 100 give 0.5. It is not clamped, so a width past
        // baseRadius + pullMaxDimen yields a ratio above 1.
        float ratio = (float) (1.0 * (measuredWidth - baseRadius) / pullMaxDimen);
        // The left circle grows from baseRadius/2 by half of baseRadius*ratio: ratio 0.5 with
        // baseRadius 20 gives 10 + 5 = 15.
        currentRadius = baseRadius / 2 + ((float) baseRadius * (float) ratio) / 2;
        leftCircleX = currentRadius;
        arrowCenterY = measuredHeight / 2;
        canvas.drawCircle(leftCircleX, arrowCenterY, currentRadius, circlePaint);
        // The right circle shrinks by the same amount, 20 - 10 * 0.5 = 15, so at ratio 1 the radii
        // have traded places at 20 and 10.
        drawRadius = baseRadius - (baseRadius / 2) * (float) ratio;
        circleCenterY = measuredHeight / 2;
        rightCircleX = measuredWidth;
        canvas.drawCircle(rightCircleX, circleCenterY, drawRadius, circlePaint);

        // The band's corners are the top and bottom points of each circle's vertical diameter.
        float off_set_x = currentRadius;
        float x_left_up = leftCircleX;
        float y_left_up = arrowCenterY - currentRadius;
        float x_left_down = leftCircleX;
        float y_left_down = arrowCenterY + currentRadius;

        float x_right_down = rightCircleX;
        float y_right_down = circleCenterY + drawRadius;
        float x_right_up = rightCircleX;
        float y_right_up = circleCenterY - drawRadius;

        // The control point's pull toward the center grows with the ratio but stops at half a
        // radius, so the band's waist narrows until ratio 0.5 and then keeps its shape.
        float offset_control_y_down = (ratio < 0.5 ? (float) ratio : 0.5f);
        // Both control points sit 2.5 left radii from x = 0, for example at 37.5 for a radius of
        // 15.
        float x_control_down = off_set_x * 5 / 2;
        float y_control_down = y_left_down - currentRadius * offset_control_y_down;
        float offset_control_y_up = (ratio < 0.5 ? (float) ratio : 0.5f);
        float x_control_up = off_set_x * 5 / 2;
        float y_control_up = y_left_up + currentRadius * offset_control_y_up;

        // The outline runs down the left diameter, curves to the right circle's bottom, goes up
        // its diameter and curves back to the start, giving one closed filled shape.
        arrowPath.moveTo(x_left_up, y_left_up);
        arrowPath.lineTo(x_left_down, y_left_down);
        arrowPath.quadTo(x_control_down, y_control_down, x_right_down, y_right_down);
        arrowPath.lineTo(x_right_up, y_right_up);
        arrowPath.quadTo(x_control_up, y_control_up, x_left_up, y_left_up);
        canvas.drawPath(arrowPath, circlePaint);
        return (float) ratio;
    }

    /**
     * The arrow box is arrowMarginEnd wide and arrowHeight tall, ends arrowPadding from the right
     * edge and is centered vertically; at density 1 that is 10 by 14 px.
     */
    private void drawArrow(Canvas canvas, Bitmap bitmap) {
        arrowBounds.set(getMeasuredWidth() - arrowMarginEnd - arrowPadding, measuredHeight / 2 - arrowHeight / 2,
                getMeasuredWidth() - arrowPadding, (measuredHeight / 2 + arrowHeight / 2));
        canvas.drawBitmap(bitmap, null, arrowBounds, arrowPaint);
    }

    /**
     * Shrinks the box with the ratio, capped at 0.8. The left edge moves right by arrowMarginEnd/4
     * times the ratio, and the top and bottom move in by arrowHeight/8 times the ratio, with both
     * divisions done in integers. At density 1 and ratio 0.8 that is 1.6 px and 0.8 px.
     */
    private void drawArrowScaled(Canvas canvas, float ratio, Bitmap bitmap) {
        ratio = ratio > 0.8 ? 0.8f : ratio;
        arrowBounds.set(getMeasuredWidth() - arrowMarginEnd - arrowPadding + (arrowMarginEnd / 4) * ratio,
                measuredHeight / 2 - arrowHeight / 2 + (arrowHeight / 8) * ratio, getMeasuredWidth() - arrowPadding, (measuredHeight / 2 + arrowHeight / 2) - arrowHeight / 8
                        * ratio);
        canvas.drawBitmap(bitmap, null, arrowBounds, arrowPaint);
    }

    /**
     * Package-visible flag; startBackAnimation clears it.
     */
    boolean animating = false;

    /**
     * Forces RELEASE, opens a timing window of bezierBackDur ms from now, and sets the spring-back
     * span to the width minus startOffset. requestLayout then starts a layout pass, in which
     * onLayout replaces the status only if the bounds changed.
     */
    public void startBackAnimation() {
        status = AnimatorStatus.RELEASE;
        animStartTime = System.currentTimeMillis();
        animEndTime = animStartTime + bezierBackDur;
        bezierMaxDelta = measuredWidth - startOffset;
        animating = false;
        requestLayout();
    }

    /**
     * Set this before startBackAnimation, which reads it to compute the end time.
     */
    public void setBezierBackDur(long bezierBackDur) {
        this.bezierBackDur = bezierBackDur;
    }

    /**
     * Scales bezierMaxDelta by the elapsed fraction and truncates to int: a 200 px span at
     * fraction 0.25 gives 50.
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
     * Returns the elapsed time over bezierBackDur, clamped to 1. Once the end time has passed it
     * returns 1 without dividing, which also covers a duration of 0.
     */
    private float getBezierBackRatio() {
        if (System.currentTimeMillis() >= animEndTime) {
            return 1f;
        } else {
            return Math.min(1f, ((float) (System.currentTimeMillis() - animStartTime)) / bezierBackDur);
        }
    }

    /**
     * Converts dp to px with the display density and truncates; for example, 20 dp at density 2.75
     * gives 55.
     */
    private static int dpToPx(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private enum AnimatorStatus {
        NORMAL, PULL, RELEASE;
    }
}

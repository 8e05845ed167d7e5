/*
 * Draws a vertical exposure slider: a ring whose position down the view tracks exposureValue (0
 * near the top, 1 near the bottom), a bar above and below it, and up to eight ticks around it.
 * onDraw reads exposureValue through four draw helpers that all use the same 88-pixel margin rule.
 * onTouchEvent changes the value from vertical drags measured against the value captured on
 * ACTION_DOWN, and reports it through ExposureListener. The view hides itself with a delayed
 * runnable that scheduleHide posts; a new touch cancels it, and lifting or cancelling the gesture
 * restarts it.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class AlaLiveExposureView extends View {

    /**
     * 竖条画笔
     */
    private Paint barPaint;
    /**
     * 竖条线宽
     */
    private int barStrokeWidth = 5;

    /**
     * 圆圈画笔
     */
    private Paint circlePaint;

    /**
     * Ring stroke width; it is read only once, in initPaints, so a later change would not reach
     * circlePaint.
     */
    private int circleStrokeWidth = 4;

    /**
     * 刻度画笔
     */
    private Paint tickPaint;
    /**
     * 刻度线宽
     */
    private int tickStrokeWidth = 4;

    /**
     * 曝光值
     */
    private float exposureValue = 0.5f;
    /**
     * 初始曝光值
     */
    private float startValue = 0.5f;
    /**
     * 隐藏延迟（毫秒）
     */
    private static final int hideTime = 3 * 1000;

    /**
     * Id of the pointer that started the current drag, or -1 for none; while it is -1, calcDeltaX
     * and calcDeltaY return 0.
     */
    private int activePointerId = -1;
    /**
     * Touch position on ACTION_DOWN, the origin that every drag delta is measured from.
     */
    private float downX;
    private float downY;

    private ExposureListener exposureListener;

    /**
     * Posted by scheduleHide; it uses INVISIBLE rather than GONE, so the view keeps its place in
     * the layout.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public AlaLiveExposureView(Context context) {
        super(context);
        initPaints(context);
    }

    public AlaLiveExposureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public AlaLiveExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void initPaints(Context context) {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.parseColor("#ffffffff"));
        barPaint.setStrokeWidth(barStrokeWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(circleStrokeWidth);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(tickStrokeWidth);

    }

    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Stores the value without clamping and without notifying the listener; only touch drags clamp
     * to [0, 1] and fire onExposureChanged.
     */
    public void setExposureValue(float exposureValue) {
        this.exposureValue = exposureValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawTicks runs last because it rotates the canvas and does not restore it, so anything
        // drawn after it would come out rotated.
        drawUpperBar(canvas);
        drawLowerBar(canvas);
        drawCircle(canvas);
        drawTicks(canvas);
    }

    private void drawUpperBar(Canvas canvas) {
        final int marginTopAndBottom = 88;
        // The bars share a track of getHeight() - 88 pixels, and the ring center sits 44 pixels
        // below the track position. Example: a height of 240 gives a length of 152, so at 0.5 the
        // upper bar runs from y 0 to 76.
        int length = getHeight() - marginTopAndBottom;
        int upperLength = (int) (length * exposureValue);
        // Segments of 3 pixels or less are not drawn, so no stub shows at the ends of the range.
        if (upperLength > 3) {
            int x = getWidth() / 2;
            canvas.drawLine(x, 0, x, 0 + upperLength, barPaint);
        }
    }

    private void drawLowerBar(Canvas canvas) {
        final int marginTopAndBottom = 88;
        int length = getHeight() - marginTopAndBottom;
        // Taken as the complement of the truncated upper length, so the two bars always add up to
        // the track length; with 152 and 0.5 it is 76, drawn upward from the bottom edge.
        int lowerLength = length - (int) (length * exposureValue);
        if (lowerLength > 3) {
            int x = getWidth() / 2;
            canvas.drawLine(x, getHeight(), x, getHeight() - lowerLength, barPaint);
        }
    }

    private void drawTicks(Canvas canvas) {
        final int marginTopAndBottom = 88;
        int length = getHeight() - marginTopAndBottom;
        int circleTranslationY = (int) (length * exposureValue);
        int length1 = 8;
        // The tick count falls as the value rises: 8 - round(8 * value) gives 8 at 0, 4 at 0.5 and
        // 0 at 1.
        int ticksUpLength = length1 - Math.round(length1 * exposureValue);
        final int ciecleRadius = 18;
        final int ticksLength = 8;
        // Ticks start at radius 26, just outside the 18-pixel ring, and each one is a 4-pixel
        // radial segment above the center.
        final int tickRadius = ciecleRadius + ticksLength;
        final int tickCenterX = getWidth() / 2;
        final int tickCenterY = marginTopAndBottom / 2 + circleTranslationY;
        final int ticksTopY = tickCenterY - tickRadius;
        final int ticksLowerY = tickCenterY - tickRadius - ticksLength / 2;
        // Each pass draws one tick straight above the center and then rotates the canvas 45
        // degrees about the ring center, so the ticks step around the circle; eight passes would
        // close it.
        for (int i = 0; i < ticksUpLength; i++) {
            canvas.drawLine(tickCenterX, ticksTopY,
                    tickCenterX, ticksLowerY, tickPaint);
            canvas.rotate(45, tickCenterX, tickCenterY);
        }
    }

    private void drawCircle(Canvas canvas) {
        final int marginTopAndBottom = 88;
        int length = getHeight() - marginTopAndBottom;
        // Rounds the offset. Example: a length of 152 at 0.3 gives 46 (from 45.6), which puts the
        // center at 44 + 46 = 90.
        int circleTranslationY = Math.round(length * exposureValue);
        int circleCenterX = getWidth() / 2;
        int circleCenterY = marginTopAndBottom / 2 + circleTranslationY;
        final int circleRadius = 18;
        RectF oval = new RectF(circleCenterX - circleRadius,
                circleCenterY - circleRadius, circleCenterX + circleRadius, circleCenterY + circleRadius);
        // A 360-degree sweep without the center draws a full ring; a start angle of 360 is the
        // same as 0.
        canvas.drawArc(oval, 360, 360, false, circlePaint);
    }

    /**
     * Removing the runnable before posting it restarts the 3-second countdown, so repeated calls
     * leave only one pending hide.
     */
    public void scheduleHide() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, hideTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Masking strips the pointer-index bits; secondary-pointer down and up actions match no
        // case and go only to super.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (exposureListener != null) {
                    exposureListener.onExposureStart();
                }
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                activePointerId = pointerId;

                // Here break leaves the switch and skips the return true below, so the event goes
                // to super; onExposureStart has already fired by this point.
                if (isInvalidPointer(ev, pointerIndex, pointerId)) {
                    break;
                }

                downX = MotionEventCompat.getX(ev, pointerIndex);
                downY = MotionEventCompat.getY(ev, pointerIndex);
                // Each MOVE recomputes the value from this baseline plus the total drag, instead
                // of adding up per-move steps.
                startValue = exposureValue;
                removeCallbacks(hideRunnable);
            }
            // Returning true on down is what makes the view receive the MOVE and UP events that
            // follow.
            return true;
            case MotionEvent.ACTION_MOVE: {
                //左右不做动作
                int visibilityDeltaX = calcDeltaX(ev);
                //从上往下滑动的距离为正
                int difY = calcDeltaY(ev);
                // A drag over the full track length moves the value by 1. Example: a track of 152
                // and a 38-pixel drag downward from 0.5 give 0.75; the result is then clamped to
                // [0, 1].
                float movePercent = 1.0f * difY / (getHeight() - 88);
                float value = startValue + movePercent;
                if (value >= 1f) {
                    value = 1f;
                }
                if (value <= 0f) {
                    value = 0f;
                }
                // The listener hears only real changes, so dragging past an end stops the
                // callbacks once the value is pinned at 0 or 1.
                if (value != exposureValue) {
                    exposureValue = value;
                    if (exposureListener != null) {
                        exposureListener.onExposureChanged(exposureValue);
                    }
                }

                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Lifting or cancelling the gesture starts the 3-second hide.
                scheduleHide();
                break;
            }
        }
        // DOWN returns true above; MOVE, UP and CANCEL end here with the View default.
        return super.onTouchEvent(ev);
    }

    /**
     * 根据触摸事件和pointerId获取pointIndex，这里需要检测是否有效，无效则重置activePointerId
     *
     * @param ev        触摸事件
     * @param pointerId pointerId
     * @return pointIndex，无效时为-1
     */
    private int findActivePointerIndex(MotionEvent ev, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        // Clearing the id makes later delta calls return 0 until the next ACTION_DOWN sets a new
        // one.
        if (pointerIndex == -1) {
            activePointerId = -1;
        }
        return pointerIndex;
    }

    /**
     * 触摸事件水平方向滑动距离
     *
     * @param ev 触摸事件
     * @return 触摸事件水平方向滑动距离
     */
    private int calcDeltaX(MotionEvent ev) {
        final int pointerId = activePointerId;
        final int pointerIndex = findActivePointerIndex(ev, pointerId);
        if (isInvalidPointer(ev, pointerIndex, pointerId)) {
            return 0;
        }
        return (int) (MotionEventCompat.getX(ev, pointerIndex) - downX);
    }

    /**
     * 触摸事件垂直方向滑动距离
     *
     * @param ev 触摸事件
     * @return 触摸事件垂直方向滑动距离， 从上往下滑动的距离为正数
     */
    private int calcDeltaY(MotionEvent ev) {
        final int pointerId = activePointerId;
        final int pointerIndex = findActivePointerIndex(ev, pointerId);
        if (isInvalidPointer(ev, pointerIndex, pointerId)) {
            return 0;
        }
        // The cast truncates toward zero, so sub-pixel movement is dropped.
        return (int) (MotionEventCompat.getY(ev, pointerIndex) - downY);
    }

    /**
     * Treats a null event, a cleared id, an index that was not found, or an index past the event's
     * pointer count as invalid.
     */
    private boolean isInvalidPointer(MotionEvent ev, int pointerIndex, int pointerId) {
        if (ev == null) return true;
        return pointerId == -1 || pointerIndex == -1 || pointerIndex >= ev.getPointerCount();
    }

    /**
     * onExposureStart fires on every ACTION_DOWN, before the pointer is checked; onExposureChanged
     * carries the clamped value in [0, 1].
     */
    interface ExposureListener {
        void onExposureStart();

        void onExposureChanged(float value);
    }

}

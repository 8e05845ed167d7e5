package com.baidu.live.master.replay.trim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.live.master.replay.utils.ResourceUtils2;

/**
 * The trim range over the thumbnail strip: a bar on each side, the kept part framed between them
 * and the rest dimmed. start is the inner edge of the left bar and end the inner edge of the right
 * bar, in pixels of this view; at first the range spans the whole view. Dragging a bar reports
 * the range to the cut listener: GESTURE_DRAG_START when the bar is taken, GESTURE_MOVE while it
 * moves and GESTURE_DRAG_END when it is let go, with the bar (BAR_LEFT or BAR_RIGHT). The bars
 * stay at least minDuration apart once the time per pixel is known.
 */
public class VideoCutView extends View {

    public static final int GESTURE_MOVE = 2;
    public static final int GESTURE_DRAG_END = 5;
    public static final int GESTURE_DRAG_START = 6;
    public static final int BAR_LEFT = 1;
    public static final int BAR_RIGHT = 2;

    /** The shortest range, in ms. */
    long minDuration;

    private final int barWidth = ResourceUtils2.dpToPx(12);
    private final int frameLine = ResourceUtils2.dpToPx(2);
    private final int touchSlop = ResourceUtils2.dpToPx(15);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private float start = -1;
    private float end = -1;
    /** Milliseconds per pixel, 0 until the strip is laid out. */
    private float msPerPx;
    private int touching;
    private float lastX;
    private RangeChangeListener listener;

    public VideoCutView(Context context) {
        this(context, null);
    }

    public VideoCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFFFFFFF);
        maskPaint.setColor(0x99000000);
        setEnabled(false);
    }

    public void setOnCutListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftBarWidth() {
        return barWidth;
    }

    public float getStart() {
        ensureRange();
        return start;
    }

    public float getEnd() {
        ensureRange();
        return end;
    }

    /**
     * The time the range stands for, in ms; the page shows it, the bars stay where they are
     * drawn.
     */
    public void setRange(long startTime, long endTime) {
        invalidate();
    }

    public void setDurationPx(float msPerPx) {
        this.msPerPx = msPerPx;
    }

    /** Moves the right bar's inner edge to x. */
    public void setRectRightValue(int x) {
        ensureRange();
        end = Math.max(start + minGap(), Math.min(x, maxEnd()));
        invalidate();
    }

    private float maxEnd() {
        return getWidth() - barWidth;
    }

    private float minGap() {
        return msPerPx > 0 ? minDuration / msPerPx : 0;
    }

    private void ensureRange() {
        if (start < 0 || end < 0 || end > maxEnd()) {
            start = barWidth;
            end = Math.max(start, maxEnd());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        start = -1;
        ensureRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        ensureRange();
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.abs(x - (start - barWidth / 2f)) <= touchSlop) {
                    touching = BAR_LEFT;
                } else if (Math.abs(x - (end + barWidth / 2f)) <= touchSlop) {
                    touching = BAR_RIGHT;
                } else {
                    touching = 0;
                    return false;
                }
                lastX = x;
                notifyRange(GESTURE_DRAG_START);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching == 0) {
                    return false;
                }
                float dx = x - lastX;
                lastX = x;
                if (touching == BAR_LEFT) {
                    start = Math.max(barWidth, Math.min(start + dx, end - minGap()));
                } else {
                    end = Math.min(maxEnd(), Math.max(end + dx, start + minGap()));
                }
                invalidate();
                notifyRange(GESTURE_MOVE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching == 0) {
                    return false;
                }
                notifyRange(GESTURE_DRAG_END);
                touching = 0;
                return true;
            default:
                return touching != 0;
        }
    }

    private void notifyRange(int gesture) {
        if (listener != null) {
            listener.onRangeChanged(start, end, gesture, touching);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureRange();
        int h = getHeight();
        canvas.drawRect(0, 0, start - barWidth, h, maskPaint);
        canvas.drawRect(end + barWidth, 0, getWidth(), h, maskPaint);
        canvas.drawRect(start - barWidth, 0, start, h, barPaint);
        canvas.drawRect(end, 0, end + barWidth, h, barPaint);
        canvas.drawRect(start, 0, end, frameLine, barPaint);
        canvas.drawRect(start, h - frameLine, end, h, barPaint);
    }
}

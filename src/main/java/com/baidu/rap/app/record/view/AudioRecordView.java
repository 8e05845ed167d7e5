/*
 * Draws a round record button and flips a recording flag on each tap, calling the listener's
 * onStart or onStop. onPause ends a running take with onCancel instead. The flag also picks the
 * fill color. The progress from setmCurrentProgress is drawn as an arc clockwise from the top.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record button of the smart record studio: a tap starts a take, the next tap stops it; the
 * ring around it shows the take's progress (0-100). Pausing the screen cancels a running take.
 */
public class AudioRecordView extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnButtonStatusChangeListener listener;
    private boolean recording;
    private int mCurrentProgress;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnStatusChangeListener(OnButtonStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Progress is clamped to 0-100, so 150 draws a full ring and -5 draws none.
     */
    public void setmCurrentProgress(int progress) {
        mCurrentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener is checked, so a tap with no listener still changes
        // state.
        recording = !recording;
        if (listener == null) {
            return;
        }
        if (recording) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void onPause() {
        // Only a running take is cancelled; a stopped button gives no callback.
        if (recording) {
            recording = false;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width and the oval is inset by it, so a 120 px wide view
        // gets a 10 px ring on an oval spanning 10 to 110.
        float stroke = getWidth() / 12f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? Color.RED : Color.WHITE);
        canvas.drawOval(ring, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.YELLOW);
        // Each percent is 3.6 degrees, starting at -90 (the top), so 25 draws a quarter arc to the
        // right side.
        canvas.drawArc(ring, -90, mCurrentProgress * 3.6f, false, paint);
    }

    public interface OnButtonStatusChangeListener {
        void onStart();

        void onStop();

        void onCancel();
    }
}

/*
 * Widens the vertical touch target of a RapSeekBar. Touches whose y lies within 500 px of the hit
 * rect are rewritten to the bar's vertical centre, with x shifted by the thumb offset and clamped
 * to the bar width. Only the coordinates of the rewritten copy are changed before it goes to the
 * base class.
 */
package com.baidu.rap.app.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OptimizeSeekBar extends RapSeekBar {

    public OptimizeSeekBar(Context context) {
        this(context, null);
    }

    public OptimizeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptimizeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Rect rect = new Rect();
        this.getHitRect(rect);

        // Touches farther away than this margin are passed through unchanged.
        if (ev.getY() < (rect.top - 500) || ev.getY() > (rect.bottom + 500)) {
            // We are not in the right area.
            return super.onTouchEvent(ev);
        } else {
            // Modify the y coordinate.
            float y = rect.top + rect.height() / 2;

            // Example: width 400, thumb offset 20 and touch x 430 gives 410, which is clamped to
            // 400.
            float x = ev.getX() - getThumbOffset();
            if (x < 0) {
                x = 0;
            } else if (x > rect.width()) {
                x = rect.width();
            }

            // Copies the time, action and meta state into a new event, so the base class sees the
            // adjusted coordinates.
            return super.onTouchEvent(MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), x, y, ev.getMetaState()));
        }
    }
}

/*
 * A TextView that dims itself while pressed and restores full opacity on release or cancel. Touch
 * handling itself is still left to AppCompatTextView.
 */
package com.baidu.live.master.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 触摸时改变透明度的TextView
 *
 */

public class SelectorTextView extends AppCompatTextView {

    private boolean pressHighlight = false;

    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置textview触摸时的透明度, true为0.5，false为0.4
     */
    public void setMode(boolean pressHighlight) {
        this.pressHighlight = pressHighlight;
    }

    // 获取touch事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view keeps its current alpha and gets only the default handling.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("ACTION_DOWN", "ACTION_DOWN");
                if (pressHighlight) {
                    this.setAlpha(0.5f);
                } else {
                    this.setAlpha(0.4f);
                }
                break;
            // CANCEL falls through to UP so that a gesture taken over by a parent also restores
            // alpha. Other actions, such as MOVE, leave the dimmed alpha as it is.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.d("ACTION_UP", "ACTION_UP");
                this.setAlpha(1.0f);
        }
        // The superclass result is always returned, so clicks and long-presses behave as in a
        // plain TextView.
        return super.onTouchEvent(event);
    }
}

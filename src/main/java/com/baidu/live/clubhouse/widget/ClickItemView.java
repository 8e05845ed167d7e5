/*
 * A text view that gives its own touch feedback: it tints its background while a finger is down
 * and resets it to white on release or cancel.
 */
package com.baidu.live.clubhouse.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ClickItemView extends AppCompatTextView {


    public ClickItemView(Context context) {
        super(context);
    }

    public ClickItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The color changes before normal touch handling, so the tint appears whether or not a
        // listener consumes the event. Moves and other actions leave the color as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setBackgroundColor(Color.parseColor("#15000000"));
                break;
            case MotionEvent.ACTION_UP:
                this.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case MotionEvent.ACTION_CANCEL:
                this.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }
        // The event is always passed on, so clicks still reach the standard TextView handling.
        return super.dispatchTouchEvent(event);
    }
}

/*
 * Draws a text view at half opacity while it is pressed and fully opaque otherwise.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that dims while it is pressed.
 */
public class PressTextView extends AppCompatTextView {

    public PressTextView(Context context) {
        super(context);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The system calls this on touch down, release and cancel, so the alpha follows each
        // press.
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}

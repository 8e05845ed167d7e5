package com.baidu.live.master.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed; the touch goes on to the view, so its click still fires.
 */
public class ViewPressListener implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.5f;
    private final View view;

    public ViewPressListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}

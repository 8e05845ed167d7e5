/*
 * Dims a touched view to half opacity on press and restores full opacity on release or cancel.
 */
package com.baidu.searchbox.live.audio.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时半透明，抬起或取消时恢复
 */

public class CustomOnTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5F);
        } else if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1.0F);
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs.
        return false;
    }
}

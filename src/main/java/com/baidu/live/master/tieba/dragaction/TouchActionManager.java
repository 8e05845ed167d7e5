/*
 * Adds pinch detection to the swipe detector: each touch event goes first to a
 * ScaleGestureDetector and then to the swipe logic. The pinch listener reports at most one zoom
 * direction per scale gesture to a ScaleCallback, based on the first scale factor that differs
 * from 1.
 */
package com.baidu.live.master.tieba.dragaction;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/***
 * 拖拽和缩放手势控制
 * 拖动参考 {@link SwipeDetector}
 * 
 */
public class TouchActionManager extends SwipeDetector {

    public interface ScaleCallback {

        public void onZoomChanged(boolean isZoomUp);
    }

    private ScaleCallback listener; // pinch事件的监听

    private ScaleGestureDetector scaleDetector;

    public TouchActionManager(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new PinchListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any exception from either detector is swallowed, and the event is reported as not
        // consumed.
        try {
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        } catch (Exception e) {

        }
        return false;
    }

    private final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private boolean scaling = false;

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = false;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            if (detector != null && listener != null) {
                // 获取当前缩放的系数。
                float scaleFactor = detector.getScaleFactor();
                // scaling latches after the first report. A factor of exactly 1 reports nothing
                // and leaves the latch open; for example, factors 1.0 then 1.03 report a zoom in
                // on the second step.
                if (!scaling && scaleFactor > 1) {
                    // 变大。
                    scaling = true;
                    listener.onZoomChanged(true);
                } else if (!scaling && scaleFactor > 0 && scaleFactor < 1) {
                    // 变小。
                    scaling = true;
                    listener.onZoomChanged(false);
                }
            }
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            // The latch stays closed until the next onScaleBegin clears it.
            scaling = true;
        }
    }
}

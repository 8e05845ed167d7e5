/*
 * Routes raw touches on one view through a GestureDetector and turns its single-tap, double-tap
 * and long-press callbacks into calls on optional listeners. attachGestureListeners builds the
 * detector, then installs a touch listener that passes every event to it. Any listener may be
 * null, and that gesture then falls back to the detector's default handling.
 */
package common.adapter.touch;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchGestures {
    public static void attachGestureListeners(final View view, final SingleTapListener singleTapListener, final DoubleTapListener doubleTapListener, final LongPressListener longPressListener) {
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap(view);
                    return true;
                }
                // With no listener the default returns false, so the tap counts as unhandled.
                return super.onSingleTapConfirmed(e);
            }

            public boolean onDoubleTap(final MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap2(view, e);
                    return true;
                }
                return super.onDoubleTap(e);
            }

            /***
             * Consumes all events within a double-tap gesture.
             */
            public boolean onDoubleTapEvent(final MotionEvent e) {
                return true;
            }

            /***
             * Every ACTION_DOWN event begins with an onDown() message.
             * Returning true keeps the rest of the gesture coming to this detector.
             */
            public boolean onDown(final MotionEvent e) {
                return true;
            }

            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
                // Scrolls are marked as consumed but trigger nothing.
                return true;
            }

            public void onLongPress(final MotionEvent e1) {
                // Long press returns nothing, so it cannot consume the event; the listener runs
                // after the default step.
                super.onLongPress(e1);
                if (longPressListener != null) {
                    longPressListener.onLongPress2(view, e1);
                }
            }
        });
        // This replaces any touch listener already set on the view, so a second call keeps only
        // the newest detector.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(final View v, final MotionEvent event) {
                // Events the detector consumes, including every down since onDown returns true,
                // never reach the view's own onTouchEvent.
                return detector.onTouchEvent(event);
            }
        });
    }

    public interface SingleTapListener {
        void onSingleTap(final View view);
    }

    public interface DoubleTapListener {
        void onDoubleTap2(final View view, final MotionEvent e);
    }

    public interface LongPressListener {
        void onLongPress2(final View view, final MotionEvent e1);
    }
}

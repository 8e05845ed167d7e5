/*
 * Sends every touch through a gesture detector before the image view's own handling, and always
 * claims the event so the detector sees the whole tap sequence. A confirmed single tap goes to the
 * optional listener with the tap's coordinates in the view. A double tap flips the view's scale
 * between 1 and 2.
 */
package com.pridatec.imagebrowser.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a browser page: a single tap goes to the view-tap listener, a double tap zooms in
 * to twice the size and back.
 */
public class PhotoView extends AppCompatImageView {

    private OnViewTapListener viewTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The current horizontal scale decides the toggle: exactly 1 goes to 2, and any
                // other value goes back to 1.
                float scale = getScaleX() == 1f ? 2f : 1f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}

package com.pridatec.imagebrowser.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that shows the whole image at its own aspect ratio: a single tap goes to the view-tap
 * listener, a double tap zooms in to twice the size and back.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private OnViewTapListener viewTapListener;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = scale == 1f ? 2f : 1f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * The loaded image's size: the view keeps its aspect ratio.
     */
    public void setImageSize(int width, int height) {
        if (width > 0 && height > 0) {
            setAspectRatio(width / (float) height);
        }
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}

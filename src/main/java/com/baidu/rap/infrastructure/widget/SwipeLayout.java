package com.baidu.rap.infrastructure.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-to-close for a screen: attach wraps the activity's content; dragging it to the right (from
 * the left edge, or from anywhere when swipeAnyWhere is set) moves the content with the finger,
 * and letting go past a third of the width slides it out and finishes the activity.
 */
public class SwipeLayout extends FrameLayout {

    /** True once a swipe has slid the content out and finished the activity. */
    public boolean swipeFinished = false;

    private final int touchSlop;
    private final int edgeSize;
    private Activity activity;
    private View content;
    private boolean swipeEnabled = true;
    private boolean swipeAnyWhere = false;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void setSwipeAnyWhere(boolean swipeAnyWhere) {
        this.swipeAnyWhere = swipeAnyWhere;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Moves the activity's decor content into this layout.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) {
            return;
        }
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Slides the content out to the right, as when the screen closes.
     */
    public void scrollOut() {
        if (content != null) {
            content.animate().translationX(getWidth()).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                boolean fromEdge = swipeAnyWhere || downX < edgeSize;
                if (fromEdge && dx > touchSlop && dx > dy) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled && content != null && !dragging) {
            onInterceptTouchEvent(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && (swipeAnyWhere || downX < edgeSize)) {
                return true;
            }
        }
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content.getTranslationX() > getWidth() / 3f && activity != null) {
                    swipeFinished = true;
                    scrollOut();
                    activity.finish();
                } else {
                    content.animate().translationX(0).setDuration(150).start();
                }
                return true;
            default:
                return true;
        }
    }
}

package com.baidu.live.master.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.master.liveroom.callback.ClearModeListener;
import com.baidu.live.sdk.res.R;

/**
 * The anchor room's layer over the video: it holds the room's pendants, bars, chat and gift views.
 * With swipe-clear on, a horizontal swipe to the right clears the layer (clear mode) and one to the
 * left brings it back; the listener is told each change. Touches above the top swipe margin (the
 * status bar) do not swipe.
 */
public class AlaLiveView extends RelativeLayout {

    /** While true a child (e.g. the sticker layer) takes the touches itself; no swipe starts. */
    public boolean needCustomHandleTouchEvent = false;

    private ClearModeListener clearModeListener;
    private boolean swipeClearEnable;
    private boolean clearMode;
    private int topSwipeMargin;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private ViewGroup container;

    public AlaLiveView(Context context) {
        this(context, null);
    }

    public AlaLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeClearEnable(boolean enable) {
        this.swipeClearEnable = enable;
    }

    public void setOnLiveViewScrollListener(ClearModeListener listener) {
        this.clearModeListener = listener;
    }

    public void setTopSwipeMargin(int margin) {
        this.topSwipeMargin = margin;
    }

    public boolean isClearMode() {
        return clearMode;
    }

    /**
     * Clears the layer (true) or brings it back (false), as the swipe does.
     */
    public void setClearMode(boolean clear) {
        if (clearMode == clear) {
            return;
        }
        clearMode = clear;
        if (clearModeListener != null) {
            clearModeListener.onClearModeChanged(clear);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeClearEnable || needCustomHandleTouchEvent) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= topSwipeMargin && isHorizontalSwipe(ev)) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeClearEnable || needCustomHandleTouchEvent) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && downY >= topSwipeMargin && isHorizontalSwipe(ev)) {
                    swiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (swiping || (downY >= topSwipeMargin && isHorizontalSwipe(ev))) {
                    setClearMode(ev.getX() > downX);
                }
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy) * 2;
    }

    /** Puts a view on the layer (leaving any parent it had). */
    public void attachView(View view, ViewGroup.LayoutParams params) {
        if (view == null) {
            return;
        }
        detachView(view);
        addView(view, params);
    }

    /** Takes a view off whatever holds it (this layer or a container on it). */
    public void detachView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Puts a container with this id on the layer (once); addToContainer puts views into it.
     */
    public void addContainer(ViewGroup container, int id, ViewGroup.LayoutParams params) {
        if (container == null) {
            return;
        }
        container.setId(id);
        if (container.getParent() != this) {
            detachView(container);
            addView(container, params);
        } else {
            container.setLayoutParams(params);
        }
        this.container = container;
    }

    /** Puts a view into the container added last (or on the layer when there is none). */
    public void addToContainer(View view, ViewGroup.LayoutParams params) {
        if (view == null) {
            return;
        }
        detachView(view);
        if (container != null) {
            container.addView(view, params);
        } else {
            addView(view, params);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * A close on the layer (e.g. the landscape close strip) works as the room's own close button:
     * the button is pressed.
     */
    public void onCloseClick() {
        View root = getRootView();
        View close = root != null ? root.findViewById(R.id.live_b_unremovable_close_iv) : null;
        if (close != null) {
            close.performClick();
        }
    }
}

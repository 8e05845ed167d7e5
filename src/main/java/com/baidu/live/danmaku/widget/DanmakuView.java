/*
 * A plain View that drives its renderer from onDraw: each draw runs a frame at the current uptime,
 * paints it, and reposts itself while the renderer runs.
 */
package com.baidu.live.danmaku.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.live.danmaku.controller.DanmakuRenderer;

/**
 * Danmakus drawn in the view's own onDraw, a frame each refresh interval while running.
 */
public class DanmakuView extends View implements RendererDisplay {
    private final DanmakuRenderer renderer;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new DanmakuRenderer(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.frame(SystemClock.uptimeMillis(), getWidth(), getHeight());
        renderer.draw(canvas);
        if (renderer.isRunning()) {
            // Rescheduling only while running is what keeps frames going; once paused or stopped,
            // no more are posted, which is why halt does nothing.
            postInvalidateDelayed(renderer.refreshInterval());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clicked(event) || super.onTouchEvent(event);
    }

    @Override
    public DanmakuRenderer renderer() {
        return renderer;
    }

    @Override
    public void redraw() {
        invalidate();
    }

    /** Frames stop by themselves once the renderer stops. */
    @Override
    public void halt() {
    }

    @Override
    public void release() {
        renderer.release();
        // Invalidates so that the cleared screen is drawn at once; the default release would only
        // add halt, which does nothing here.
        invalidate();
    }
}

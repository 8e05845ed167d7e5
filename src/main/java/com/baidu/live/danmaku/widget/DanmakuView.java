package com.baidu.live.danmaku.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.live.danmaku.controller.DanmakuCallbacks;
import com.baidu.live.danmaku.controller.DanmakuDisplay;
import com.baidu.live.danmaku.controller.DanmakuRenderer;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;

/**
 * Danmakus drawn in the view's own onDraw, a frame each refresh interval while running.
 */
public class DanmakuView extends View implements DanmakuDisplay {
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
            postInvalidateDelayed(renderer.refreshInterval());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && renderer.click(event.getX(), event.getY())) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCallback(DanmakuCallbacks.Callback2 callback) {
        renderer.setCallback(callback);
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        renderer.setOnDanmakuClickListener(listener);
        setClickable(listener != null);
    }

    @Override
    public void prepare(DanmakuParser parser, DanmakuContext context) {
        renderer.prepare(parser, context);
    }

    @Override
    public boolean isPrepared() {
        return renderer.isPrepared();
    }

    @Override
    public void setDanmakus(DanmakuList danmakus) {
        renderer.setDanmakus(danmakus);
    }

    @Override
    public void addDanmaku(DanmakuItem item) {
        renderer.addDanmaku(item);
        invalidate();
    }

    @Override
    public void removeAll(boolean clearOnScreen) {
        renderer.removeAll(clearOnScreen);
        invalidate();
    }

    @Override
    public void start() {
        renderer.start(SystemClock.uptimeMillis());
        invalidate();
    }

    @Override
    public void startAt(long millis) {
        renderer.startAt(SystemClock.uptimeMillis(), millis);
        invalidate();
    }

    @Override
    public void pause() {
        renderer.pause(SystemClock.uptimeMillis());
    }

    @Override
    public boolean isPaused() {
        return renderer.isPaused();
    }

    @Override
    public void resume() {
        renderer.resume(SystemClock.uptimeMillis());
        invalidate();
    }

    @Override
    public void stop() {
        renderer.stop();
    }

    @Override
    public void clear() {
        renderer.clear();
        invalidate();
    }

    @Override
    public void release() {
        renderer.release();
        invalidate();
    }

    @Override
    public void setLastFrameEnabled(boolean enabled) {
        renderer.setLastFrameEnabled(enabled);
    }

    @Override
    public void setSkipPrepare(boolean skip) {
        renderer.setSkipPrepare(skip);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }
}

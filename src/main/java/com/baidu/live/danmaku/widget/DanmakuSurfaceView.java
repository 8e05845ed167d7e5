package com.baidu.live.danmaku.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.SurfaceView;

import com.baidu.live.danmaku.controller.DanmakuCallbacks;
import com.baidu.live.danmaku.controller.DanmakuDisplay;
import com.baidu.live.danmaku.controller.DanmakuDrawLoop;
import com.baidu.live.danmaku.controller.DanmakuRenderer;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;

/**
 * Danmakus drawn on a transparent surface laid over the media, a frame each refresh interval
 * while running.
 */
public class DanmakuSurfaceView extends SurfaceView implements DanmakuDisplay {
    private final DanmakuRenderer renderer;
    private final DanmakuDrawLoop loop;

    public DanmakuSurfaceView(Context context) {
        this(context, null);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new DanmakuRenderer(context);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        loop = new DanmakuDrawLoop(renderer, new DanmakuDrawLoop.Surface() {
            @Override
            public Canvas lockCanvas() {
                return getHolder().getSurface().isValid() ? getHolder().lockCanvas() : null;
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                getHolder().unlockCanvasAndPost(canvas);
            }

            @Override
            public int getWidth() {
                return DanmakuSurfaceView.this.getWidth();
            }

            @Override
            public int getHeight() {
                return DanmakuSurfaceView.this.getHeight();
            }
        });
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && renderer.click(event.getX(), event.getY())) {
            return true;
        }
        return super.onTouchEvent(event);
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
        loop.kick();
    }

    @Override
    public void removeAll(boolean clearOnScreen) {
        renderer.removeAll(clearOnScreen);
        loop.kick();
    }

    @Override
    public void start() {
        renderer.start(SystemClock.uptimeMillis());
        loop.kick();
    }

    @Override
    public void startAt(long millis) {
        renderer.startAt(SystemClock.uptimeMillis(), millis);
        loop.kick();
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
        loop.kick();
    }

    @Override
    public void stop() {
        renderer.stop();
        loop.cancel();
    }

    @Override
    public void clear() {
        renderer.clear();
        loop.kick();
    }

    @Override
    public void release() {
        renderer.release();
        loop.cancel();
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

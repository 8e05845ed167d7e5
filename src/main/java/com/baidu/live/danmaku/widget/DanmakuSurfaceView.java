/*
 * A SurfaceView that hosts a renderer and a draw loop, and serves as the loop's Surface by lending
 * and posting the holder's canvas. The RendererDisplay defaults route calls to the renderer, and
 * redraw and halt go to the loop's kick and cancel.
 */
package com.baidu.live.danmaku.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.baidu.live.danmaku.controller.DanmakuDrawLoop;
import com.baidu.live.danmaku.controller.DanmakuRenderer;

/**
 * Danmakus drawn on a transparent surface laid over the media, a frame each refresh interval
 * while running.
 */
public class DanmakuSurfaceView extends SurfaceView implements RendererDisplay, DanmakuDrawLoop.Surface {
    private final DanmakuRenderer renderer;
    private final DanmakuDrawLoop loop;

    public DanmakuSurfaceView(Context context) {
        this(context, null);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new DanmakuRenderer(context);
        // Places the surface above the media's surface while still below the window itself.
        setZOrderMediaOverlay(true);
        // A translucent format lets the media show through wherever no danmaku is painted.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        loop = new DanmakuDrawLoop(renderer, this);
    }

    @Override
    public Canvas lockCanvas() {
        // Returns null instead of locking when the surface doesn't exist yet or has gone.
        return getHolder().getSurface().isValid() ? getHolder().lockCanvas() : null;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public DanmakuRenderer renderer() {
        return renderer;
    }

    @Override
    public void redraw() {
        loop.kick();
    }

    @Override
    public void halt() {
        loop.cancel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clicked(event) || super.onTouchEvent(event);
    }
}

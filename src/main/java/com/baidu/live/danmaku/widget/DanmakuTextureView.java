/*
 * A TextureView that hosts a renderer and a draw loop. TextureView's own lockCanvas and
 * unlockCanvasAndPost serve as the loop's Surface, and redraw and halt go to the loop's kick and
 * cancel.
 */
package com.baidu.live.danmaku.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.baidu.live.danmaku.controller.DanmakuDrawLoop;
import com.baidu.live.danmaku.controller.DanmakuRenderer;

/**
 * Danmakus drawn on a transparent texture, a frame each refresh interval while running (the
 * texture lends its canvas while available).
 */
public class DanmakuTextureView extends TextureView implements RendererDisplay, DanmakuDrawLoop.Surface {
    private final DanmakuRenderer renderer;
    private final DanmakuDrawLoop loop;

    public DanmakuTextureView(Context context) {
        this(context, null);
    }

    public DanmakuTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new DanmakuRenderer(context);
        // Not opaque, so what lies beneath shows through wherever no danmaku is drawn.
        setOpaque(false);
        loop = new DanmakuDrawLoop(renderer, this);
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
        // A tap on a danmaku is consumed; any other touch gets the usual view handling.
        return clicked(event) || super.onTouchEvent(event);
    }
}

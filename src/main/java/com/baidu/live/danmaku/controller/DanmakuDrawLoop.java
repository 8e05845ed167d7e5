package com.baidu.live.danmaku.controller;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Frames for a display that draws on a surface: each refresh interval while running, a frame is
 * drawn on the canvas the surface lends.
 */
public class DanmakuDrawLoop implements Runnable {

    /** The surface side of a display. */
    public interface Surface {
        Canvas lockCanvas();

        void unlockCanvasAndPost(Canvas canvas);

        int getWidth();

        int getHeight();
    }

    private final DanmakuRenderer renderer;
    private final Surface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean posted;

    public DanmakuDrawLoop(DanmakuRenderer renderer, Surface surface) {
        this.renderer = renderer;
        this.surface = surface;
    }

    /** Draws a frame soon (and goes on while the renderer runs). */
    public void kick() {
        if (!posted) {
            posted = true;
            handler.post(this);
        }
    }

    public void cancel() {
        handler.removeCallbacks(this);
        posted = false;
    }

    @Override
    public void run() {
        posted = false;
        renderer.frame(SystemClock.uptimeMillis(), surface.getWidth(), surface.getHeight());
        Canvas canvas = surface.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            renderer.draw(canvas);
            surface.unlockCanvasAndPost(canvas);
        }
        if (renderer.isRunning()) {
            posted = true;
            handler.postDelayed(this, renderer.refreshInterval());
        }
    }
}

/* Stand-in for Fresco's animated-drawable library (com.facebook.fresco:animated-drawable, not served
 * here): an animated image that tells its listener when it starts and stops; it draws no frames. */
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class AnimatedDrawable2 extends Drawable implements Animatable {

    private AnimationListener listener;
    private boolean running;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        if (listener != null) {
            listener.onAnimationStop(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Alpha and the colour filter are ignored in this stub, unlike Fresco, which hands both to the
     * animation backend.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

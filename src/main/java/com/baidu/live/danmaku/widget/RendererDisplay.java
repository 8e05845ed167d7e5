/*
 * Default DanmakuDisplay methods for the danmaku views: each call is handed to the view's
 * renderer, with SystemClock uptime as its clock. redraw() is asked for when danmakus change or
 * play starts or resumes, and halt() when play stops or ends. pause needs no halt, since frames
 * stop once the renderer is no longer running.
 */
package com.baidu.live.danmaku.widget;

import android.os.SystemClock;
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
 * What the danmaku views share: a display that hands its work to a renderer, draws again when the
 * danmakus change and stops drawing on stop and release.
 */
interface RendererDisplay extends DanmakuDisplay {

    DanmakuRenderer renderer();

    /** Draws a frame soon. */
    void redraw();

    /** Draws no more frames. */
    void halt();

    /** The view's touch: a tap on a danmaku goes to the click listener. */
    default boolean clicked(MotionEvent event) {
        // Only the finger's lift counts, taken in view coordinates, the same space the renderer
        // lays danmakus out in.
        return event.getAction() == MotionEvent.ACTION_UP && renderer().click(event.getX(), event.getY());
    }

    @Override
    default void setCallback(DanmakuCallbacks.Callback2 callback) {
        renderer().setCallback(callback);
    }

    @Override
    default void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        renderer().setOnDanmakuClickListener(listener);
        // A clickable view's onTouchEvent takes the down event, so the gesture carries on to
        // ACTION_UP, where clicked() looks for a danmaku.
        getView().setClickable(listener != null);
    }

    @Override
    default void prepare(DanmakuParser parser, DanmakuContext context) {
        renderer().prepare(parser, context);
    }

    @Override
    default boolean isPrepared() {
        return renderer().isPrepared();
    }

    @Override
    default void setDanmakus(DanmakuList danmakus) {
        renderer().setDanmakus(danmakus);
    }

    @Override
    default void addDanmaku(DanmakuItem item) {
        renderer().addDanmaku(item);
        redraw();
    }

    @Override
    default void removeAll(boolean clearOnScreen) {
        renderer().removeAll(clearOnScreen);
        redraw();
    }

    @Override
    default void start() {
        // Passes the current uptime so that play time is measured from now.
        renderer().start(SystemClock.uptimeMillis());
        redraw();
    }

    @Override
    default void startAt(long millis) {
        renderer().startAt(SystemClock.uptimeMillis(), millis);
        redraw();
    }

    @Override
    default void pause() {
        // Needs no halt or redraw: frames stop once isRunning turns false, and resume's redraw
        // starts them again.
        renderer().pause(SystemClock.uptimeMillis());
    }

    @Override
    default boolean isPaused() {
        return renderer().isPaused();
    }

    @Override
    default void resume() {
        renderer().resume(SystemClock.uptimeMillis());
        redraw();
    }

    @Override
    default void stop() {
        renderer().stop();
        halt();
    }

    @Override
    default void clear() {
        renderer().clear();
        redraw();
    }

    @Override
    default void release() {
        renderer().release();
        halt();
    }

    @Override
    default void setLastFrameEnabled(boolean enabled) {
        renderer().setLastFrameEnabled(enabled);
    }

    @Override
    default void setSkipPrepare(boolean skip) {
        renderer().setSkipPrepare(skip);
    }

    @Override
    default View getView() {
        // The cast holds because each implementing class here extends View.
        return (View) this;
    }

    @Override
    default void show() {
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    default void hide() {
        // INVISIBLE keeps the view's space in the layout while hiding it.
        getView().setVisibility(View.INVISIBLE);
    }
}

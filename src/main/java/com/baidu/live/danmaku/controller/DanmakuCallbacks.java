package com.baidu.live.danmaku.controller;

import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer;

/**
 * What a danmaku display tells its owner, on the main thread.
 */
public final class DanmakuCallbacks {

    private DanmakuCallbacks() {
    }

    public interface Callback2 {
        /** The display took its parser's danmakus and can start. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        /** A danmaku came on screen. */
        void danmakuShown(DanmakuItem danmaku);

        /** The last danmaku on screen has run off and none is waiting. */
        void drawingFinished();
    }

    public interface Callback extends Callback2 {
    }
}

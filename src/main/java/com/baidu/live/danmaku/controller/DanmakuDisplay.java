package com.baidu.live.danmaku.controller;

import android.view.View;

import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;

/**
 * A view that shows danmakus: prepared from a parser, then started, paused, resumed and stopped.
 */
public interface DanmakuDisplay {

    interface OnDanmakuClickListener {
        void onDanmakuClick(DanmakuItem danmaku);

        void onDanmakuClick(DanmakuList danmakus);
    }

    void setCallback(DanmakuCallbacks.Callback2 callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void prepare(DanmakuParser parser, DanmakuContext context);

    boolean isPrepared();

    void setDanmakus(DanmakuList danmakus);

    void addDanmaku(DanmakuItem item);

    /** Takes every waiting danmaku off; with clearOnScreen, the ones on screen too. */
    void removeAll(boolean clearOnScreen);

    void start();

    void startAt(long millis);

    void pause();

    boolean isPaused();

    void resume();

    void stop();

    void clear();

    void release();

    void setLastFrameEnabled(boolean enabled);

    void setSkipPrepare(boolean skip);

    View getView();

    boolean isShown();

    void show();

    void hide();
}

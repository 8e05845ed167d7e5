/*
 * Wraps one danmaku display widget and builds and feeds its rendering configuration and parser.
 * The constructor picks the widget type and builds a default configuration sized to the screen
 * refresh rate. load and prepareDanmaku swap in a new configuration or parser, carry the old
 * parser's timer over to the new one, and then prepare the widget or hand it a fresh list.
 * Playback calls such as start, pause, resume and add act only once the widget reports itself
 * prepared. onDestroy releases the widget and drops it, after which every other call does nothing.
 */
package com.baidu.live.danmaku;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.controller.DanmakuCallbacks;
import com.baidu.live.danmaku.controller.DanmakuDisplay;
import com.baidu.live.danmaku.widget.DanmakuSurfaceView;
import com.baidu.live.danmaku.widget.DanmakuTextureView;
import com.baidu.live.danmaku.widget.DanmakuView;

import java.util.HashMap;

public class DanmakuManager {
    private final static int MAX_LINES = 3;
    protected Context mContext;
    protected DanmakuDisplay mDanmakuView;
    private DanmakuParser mParser;
    private DanmakuContext mDanmakuContext;

    /**
     * type 1 gives a DanmakuView and type 3 a DanmakuTextureView; any other value, such as 0 or 2,
     * falls through to a DanmakuSurfaceView.
     */
    public DanmakuManager(Context context, int type) {
        mContext = context;
        if (type == 1) {
            mDanmakuView = new DanmakuView(mContext);
        } else if (type == 3) {
            mDanmakuView = new DanmakuTextureView(mContext);
        } else {
            mDanmakuView = new DanmakuSurfaceView(mContext);
        }
        initDanmaku();
    }

    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 4);
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, false);

        mDanmakuContext = DanmakuContext.create();
        // The frame interval in whole milliseconds comes from the display refresh rate: at 60 Hz,
        // 1000 / 60 = 16.67, which the cast truncates to 16.
        int dt = (int) (1000f / ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate());
        mDanmakuContext.setRefreshInterval(dt);
        mDanmakuContext.setDuplicateMergingEnabled(false).setScaleTextSize(1.32f).
                setCacheEnabled(false).setMaximumLines(maxLinesPair).
                preventOverlapping(overlappingEnablePair);
    }

    public void setCallback(DanmakuCallbacks.Callback2 callback) {
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(callback);
        }
    }

    /**
     * A null context or parser keeps the current one. If there is no parser at all, nothing
     * happens.
     */
    public void load(DanmakuContext contextWrapper, DanmakuParser parser, boolean newPosition) {
        if (contextWrapper != null) {
            mDanmakuContext = contextWrapper;
        }
        DanmakuTimer oldTimer = null;
        if (mParser != null) {
            // The timer is read before mParser is replaced, so the new parser can take it over and
            // keep the same playback clock.
            oldTimer = mParser.getTimer();
        }
        if (parser != null) {
            mParser = parser;
        }
        if (mParser != null) {
            mParser.setConfig(contextWrapper);

            if (oldTimer != null) {
                mParser.setTimer(oldTimer);
            }

            // With newPosition set, the widget is stopped and cleared before it is prepared again,
            // so no old items remain on screen.
            if (newPosition == true) {
                if (mDanmakuView != null) {
                    mDanmakuView.stop();
                    mDanmakuView.clear();
                }
                prepareDanmaku();
            } else if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                // An already prepared widget only gets the new parser's list, without being
                // prepared again.
                DanmakuList lists = mParser.getDanmakus();
                mDanmakuView.setDanmakus(lists);
            } else {
                prepareDanmaku();
            }
        }
    }

    /**
     * Does the same swap of context, parser and timer as load, but always prepares the widget
     * again.
     */
    protected void prepareDanmaku(DanmakuContext contextWrapper, DanmakuParser parser) {
        if (contextWrapper != null) {
            mDanmakuContext = contextWrapper;
        }
        DanmakuTimer oldTimer = null;
        if (mParser != null) {
            oldTimer = mParser.getTimer();
        }
        if (parser != null) {
            mParser = parser;
        }
        if (mParser != null) {
            mParser.setConfig(contextWrapper);

            if (oldTimer != null) {
                mParser.setTimer(oldTimer);
            }
            prepareDanmaku();
        }
    }

    private void prepareDanmaku() {
        if (mDanmakuView != null) {
            // Uses the fields, so it must run after any context or parser swap has been stored.
            mDanmakuView.prepare(mParser, mDanmakuContext);
            mDanmakuView.setLastFrameEnabled(false);
            mDanmakuView.setSkipPrepare(false);
        }
    }

    /**
     * If the widget is not prepared, this prepares it once and retries. If the widget is still not
     * prepared after that, the item is dropped.
     */
    public void addDanmaku(DanmakuItem item) {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.addDanmaku(item);
        } else {
            prepareDanmaku();
            if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.addDanmaku(item);
            }
        }
    }

    public void start() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.start();
        }
    }

    public void start(long millis) {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.startAt(millis);
        }
    }


    public void onPause() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void onResume() {
        // Resumes only a widget that is both prepared and paused; other states are left unchanged.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    public void onDestroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            // Clearing the field turns every later call into a no-op, and getDanmakuView then
            // returns null.
            mDanmakuView = null;
        }
    }

    public View getDanmakuView() {
        if (mDanmakuView != null) {
            return mDanmakuView.getView();
        }
        return null;
    }

    public boolean isDanmakuShown() {
        if (mDanmakuView != null) {
            return mDanmakuView.isShown();
        }
        return false;
    }

    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    /**
     * 删除屏幕上的弹幕
     */
    public void removeAllDanmakus(boolean isScrollDanmaku) {
        // The flag is passed through unchanged to the widget's removeAll.
        if (mDanmakuView != null) {
            mDanmakuView.removeAll(isScrollDanmaku);
        }
    }
}

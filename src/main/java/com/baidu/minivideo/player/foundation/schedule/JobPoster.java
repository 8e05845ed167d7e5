/*
 * Runs work on the player job thread, whose looper comes from the MiniVideoManager singleton.
 * schedule runs inline when already on that thread and posts otherwise; delayed posts and removals
 * always go through the handler.
 */
package com.baidu.minivideo.player.foundation.schedule;

import android.os.Handler;
import android.os.Looper;

import com.baidu.minivideo.player.foundation.MiniVideoManager;

/**
 * 播放器异步线程的消息管理
 */
public class JobPoster {

    private Handler mJobHandler;

    public JobPoster() {
        mJobHandler =
            new Handler(MiniVideoManager.getInstance().getPlayerJobLooper());
    }

    public void schedule(Runnable runnable) {
        if (Looper.myLooper() != mJobHandler.getLooper()) {
            mJobHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public void scheduleDelay(Runnable runnable, long delayTime) {
        mJobHandler.postDelayed(runnable, delayTime);
    }

    public void removeCallbacks(Runnable runnable) {
        mJobHandler.removeCallbacks(runnable);
    }
}

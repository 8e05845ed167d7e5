/*
 * Notifies a listener when the current video is fully cached and pauses preloading when the
 * visible video starts buffering. On start, completion or info code 904, the listener is called if
 * the player library reports a cache file for the original path. It is called once at once and
 * again 200 ms later, always on the main thread. destroy and onReuse drop the path and pending
 * posts, and the listener is not called while the path is empty.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.minivideo.player.foundation.cache.MiniVideoPreloadManager;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.utils.PlayerUtils;

/**
 * callback for video data download completed
 */
public class SegmentPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    private Handler mHandler;
    private String mOriginalPath;
    private OnDownloadCompleteListener mOnDownloadCompleteListener;
    /**
     * Written by notifyShow and read in onInfo, which may run on another thread.
     */
    private volatile boolean isVisible;

    public SegmentPlugin(OnDownloadCompleteListener onDownloadCompleteListener) {
        mOnDownloadCompleteListener = onDownloadCompleteListener;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setVideoPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            mOriginalPath = path;
        }
    }

    @Override
    public void ensureVideoPath(String path) {
        if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(mOriginalPath)) {
            mOriginalPath = path;
        }
    }

    @Override
    public void onInfo(int what, int extra, boolean fromPlayer) {
        // 904: proxy download finished, 701: buffering start, 702: buffering end
        if (what == 904) {
            downloadCompleted();
        }
        if (isVisible && (what == 904
                || (fromPlayer && (what == 701
                || extra == 701
                || what == 702
                || extra == 702)))) {
            // While visible, a player-reported buffering start, 701 in either what or extra,
            // pauses preloading.
            if (fromPlayer && (what == 701
                    || extra == 701)) {
                MiniVideoPreloadManager.getInstance().pausePreload();
            }
        }
    }

    @Override
    public void start() {
        downloadCompleted();
    }

    @Override
    public void onCompletion() {
        downloadCompleted();
    }

    @Override
    public void destroy() {
        // Clearing the path stops later listener calls, and pending delayed calls on the main
        // handler are removed.
        mOriginalPath = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReuse() {
        destroy();
    }

    @Override
    public void notifyShow(boolean isVisible, boolean hasChanged) {
        this.isVisible = isVisible;
    }

    private void downloadCompleted() {
        if (CyberPlayerManager.hasCacheFile(mOriginalPath)) {
            downloadComplete();
        }
    }

    private static final long DELAY_DOWNLOAD_COMPLETED = 200L;

    /**
     * Calls the listener now and again after 200 ms; removing the earlier delayed call first means
     * several quick triggers leave a single pending repeat.
     */
    private void downloadComplete() {
        invokeDownloadCompleteListener();
        mHandler.removeCallbacks(mDownloadCompleteDelayRunnable);
        mHandler.postDelayed(mDownloadCompleteDelayRunnable, DELAY_DOWNLOAD_COMPLETED);
    }

    private Runnable mDownloadCompleteDelayRunnable = new Runnable() {

        @Override
        public void run() {
            invokeDownloadCompleteListener();
        }

    };

    /**
     * Off the main thread, it re-posts itself to the main handler, so the listener runs only on
     * the main thread and only while a path is set.
     */
    private void invokeDownloadCompleteListener() {
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    invokeDownloadCompleteListener();
                }

            });
            return;
        }
        if (mOnDownloadCompleteListener != null && !TextUtils.isEmpty(mOriginalPath)) {
            mOnDownloadCompleteListener.onProxyCompleted();
        }
    }

    public interface OnDownloadCompleteListener {
        void onProxyCompleted();
    }

}

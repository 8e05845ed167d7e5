/*
 * Shows a loading indicator while the player buffers or starts, and hides it once playback runs.
 * Buffering start and targetStart before rendering lead to a show, while buffering end, info 904,
 * pause, clear and a final error lead to a hide. Showing is delayed by 300 ms when the player is
 * at its start, and the delayed show is dropped if the position moves in the meantime. Show and
 * hide are two shared runnables posted through mMainPoster, and each new request cancels a pending
 * show first.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.view.View;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewHideListener;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewShowListener;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LoadingViewPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    /**
     * Delay in ms used when showLoadingView finds the player idle, preparing, prepared or
     * completed, or at position 0.
     */
    public static final int LOADING_DELAY_SHOW_TIME = 300;

    /**
     * Set by info 904 and cleared by clear(); once set, targetStart hides instead of shows.
     */
    private volatile boolean mIsRendered;
    private View mLoadingProgressBar;
    private IMediaPlayerStateCallback mPlayerListener;
    private OnLoadingStateListener mLoadingStateListener;
    /**
     * True while the pending show was scheduled with the delay; the runnable then checks
     * mCurrentPosition before showing.
     */
    private volatile boolean mDelayShowLoading;
    /**
     * The playback position read when the show was scheduled.
     */
    private volatile int mCurrentPosition;

    /**
     * Set by notifyShow and true at first; when false, showLoadingView schedules nothing and a
     * running show hides instead.
     */
    private volatile boolean isVisible = true;

    private static final String TAG = "LoadingViewPlugin";

    public LoadingViewPlugin(View loading, OnPluginViewShowListener showListener, OnPluginViewHideListener hideListener) {
        mLoadingProgressBar = loading;
        mShowListener = showListener;
        mHideListener = hideListener;
        mMainPoster = new MainPoster();
    }

    /**
     * Same as the other constructor, plus a listener that receives every info event.
     */
    public LoadingViewPlugin(View loading, OnPluginViewShowListener showListener, OnPluginViewHideListener hideListener, OnLoadingStateListener loadingStateListener) {
        mLoadingProgressBar = loading;
        mShowListener = showListener;
        mHideListener = hideListener;
        mMainPoster = new MainPoster();
        mLoadingStateListener = loadingStateListener;
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlaying) {
        Logger2.debug(TAG, "onInfo,what:" + what + ",extra:" + extra + ",isPlaying:" + isPlaying);
        // The listener gets each event before the view logic runs.
        if (mLoadingStateListener != null) {
            mLoadingStateListener.onInfo(what, extra, isPlaying);
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                showLoadingView();
                break;
            case 904:
                mIsRendered = true;
                hideLoadingView();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                hideLoadingView();
                break;
        }
    }

    @Override
    public void targetStart() {
        // Shows only when visible and before the first 904 event; any other start hides the
        // indicator.
        if (isVisible && !mIsRendered) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void pause() {
        hideLoadingView();
    }

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback stateMachine) {
        mPlayerListener = stateMachine;
    }

    @Override
    protected void clear() {
        mIsRendered = false;
        hideLoadingView();
    }

    /**
     * Does nothing, so release keeps the rendered flag and the view state.
     */
    @Override
    public void release() {

    }

    private void showLoadingView() {
        // Cancels any pending show, so at most one delayed show is queued at a time.
        mMainPoster.removeCallbacks(showLoadingRunnable);
        if (!isVisible) return;
        // Position 0 also counts as a start, even in a playing state, so the very start of a video
        // always gets the delay.
        boolean isLoadingStart = MediaPlayerStateIdentifier.isInCompletedState(mPlayerListener)
                || MediaPlayerStateIdentifier.isInPreparingState(mPlayerListener)
                || MediaPlayerStateIdentifier.isInIdleState(mPlayerListener)
                || MediaPlayerStateIdentifier.isInPreparedState(mPlayerListener)
                || MediaPlayerStateIdentifier.getCurrentPosition(mPlayerListener) == 0;
        mCurrentPosition = MediaPlayerStateIdentifier.getCurrentPosition(mPlayerListener);
        mDelayShowLoading = isLoadingStart;
        // Example: scheduled at position 0 with a 300 ms delay; if the position is 120 when the
        // runnable runs, it hides instead of showing.
        mMainPoster.scheduleDelay(showLoadingRunnable, mDelayShowLoading ? LOADING_DELAY_SHOW_TIME : 0);
    }

    public void hideLoadingView() {
        // The pending show is cancelled here, and the hide runnable cancels it again when it runs.
        mMainPoster.removeCallbacks(showLoadingRunnable);
        mMainPoster.schedule(hideLoadingRunnable);
    }

    @Override
    public void notifyShow(boolean visible, boolean start) {
        this.isVisible = visible;
    }

    @Override
    public void onError(IMediaPlayer player, boolean retry, int error, int extra, int extra2) {
        // A final error hides the indicator, and a retried error shows it at once with no delay;
        // while hidden, neither case does anything.
        if (!retry && isVisible) {
            mMainPoster.removeCallbacks(showLoadingRunnable);
            mMainPoster.schedule(hideLoadingRunnable);
        } else if (retry && isVisible) {
            mMainPoster.removeCallbacks(hideLoadingRunnable);
            mMainPoster.schedule(showLoadingRunnable);
        }
    }

    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible) {
                int position = MediaPlayerStateIdentifier.getCurrentPosition(mPlayerListener);
                // The position check applies only to delayed shows; an immediate show (delay 0)
                // always makes the view visible.
                if (mDelayShowLoading && position != mCurrentPosition) {
                    mDelayShowLoading = false;
                    hideLoadingView();
                } else {
                    mLoadingProgressBar.setVisibility(View.VISIBLE);
                    if (mShowListener != null) {
                        mShowListener.onShow();
                    }
                }
            } else
                hideLoadingView();
        }
    };

    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Also cancels any show queued between this hide being scheduled and running.
            mMainPoster.removeCallbacks(showLoadingRunnable);
            if (mLoadingProgressBar != null) {
                mLoadingProgressBar.setVisibility(View.GONE);
            }
            if (mHideListener != null) {
                mHideListener.onHide();
            }
        }
    };

    /**
     * Receives the raw info events passed on by onInfo.
     */
    public interface OnLoadingStateListener {
        void onInfo(int what, int extra, boolean isPlaying);
    }

}

/*
 * Shows an error view once playback fails with no retry to follow, and hides it when playback
 * recovers. isErrorInTheEnd records that final error, and isVisible, set by notifyShow, gates
 * whether the view may appear. Show and hide run as runnables through mMainPoster and call the
 * show and hide listeners. retry and onReuse clear the error flag, and onPrepared, info 904 and
 * resume hide the view.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.view.View;

import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewHideListener;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnPluginViewShowListener;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ErrorViewPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    private View mErrorView;
    /**
     * Set by a final error and cleared by retry or onReuse; notifyShow uses it to show the view
     * again.
     */
    protected boolean isErrorInTheEnd;
    /**
     * Starts true, so an error before any notifyShow call is still shown.
     */
    protected boolean isVisible = true;

    public ErrorViewPlugin(View mErrorView, OnPluginViewShowListener showListener, OnPluginViewHideListener hideListener) {
        this.mErrorView = mErrorView;
        this.mShowListener = showListener;
        this.mHideListener = hideListener;
        this.mMainPoster = new MainPoster();
    }

    @Override
    public void onError(IMediaPlayer player, boolean retry, int error, int extra, int extra2) {
        // An error that will be retried leaves the view as it is.
        if (retry) {
            return;
        }
        isErrorInTheEnd = true;
        showErrorView();
    }

    @Override
    public void onPrepared() {
        hideErrorView();
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlaying) {
        // Info code 904 hides the view, as onPrepared does.
        if (what == 904) {
            hideErrorView();
        }
    }

    protected void showErrorView() {
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                // The conditions are read when the runnable runs, not when it is scheduled, so a
                // retry that clears the flag first keeps the view hidden.
                if (mErrorView != null && isVisible && isErrorInTheEnd) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mErrorView.requestLayout();
                    if (mShowListener != null) {
                        mShowListener.onShow();
                    }
                }
            }
        });
    }

    public void hideErrorView() {
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                    mErrorView.requestLayout();
                }
                // The hide listener is called even when there is no view; the show listener is
                // called only when the view is actually shown.
                if (mHideListener != null) {
                    mHideListener.onHide();
                }
            }
        });
    }

    public void retry() {
        hideErrorView();
        // The flag is cleared here, and the show runnable reads it when it runs, so a show still
        // queued is dropped.
        isErrorInTheEnd = false;
    }

    @Override
    public void notifyShow(boolean visible, boolean replay) {
        this.isVisible = visible;
        // Becoming visible again re-shows a final error; on becoming hidden, the show scheduled
        // here does nothing because isVisible is false.
        if (isErrorInTheEnd) {
            showErrorView();
        }
    }

    @Override
    public void onReuse() {
        isErrorInTheEnd = false;
        hideErrorView();
    }

    @Override
    public void resume() {
        hideErrorView();
    }
}

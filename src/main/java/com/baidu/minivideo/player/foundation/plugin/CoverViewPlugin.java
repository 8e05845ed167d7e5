/*
 * Shows and hides a cover view over the video, driven by player events and a shared rendered flag.
 * The flag is set when info code 3 arrives and cleared by reset, release and
 * onReleaseIrresistible. start() hides the cover only after that flag is set and while the state
 * machine reports play or prepared-first-frame. All view changes are wrapped in runnables handed
 * to mMainPoster.schedule.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;

public class CoverViewPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    protected View mCoverView;
    protected IMediaPlayerStateCallback mVideoStateMachine;
    /**
     * Stays false until the first-frame event, so a start() before any frame leaves the cover in
     * place; the later info 3 event hides it instead.
     */
    protected volatile boolean isRendered;
    private volatile boolean isVisible;

    public CoverViewPlugin(View coverView) {
        this.mCoverView = coverView;
        // mMainPoster is an inherited field; every show and hide below goes through it.
        this.mMainPoster = new MainPoster();
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlaying) {
        // 3: first video frame rendered
        if (what == 3) {
            // The flag is set before hiding so that later start() calls, for example after a
            // pause, can also hide the cover.
            isRendered = true;
            hideCoverImmediately();
        }
    }

    @Override
    public void start() {
        if (isRendered) {
            if (mVideoStateMachine != null){
                // Without a state machine injected through setVideoStateMachine, start() never
                // hides the cover.
                if(MediaPlayerStateIdentifier.isInPlayState(mVideoStateMachine) || MediaPlayerStateIdentifier.isInPreparedFirstFrameState(mVideoStateMachine)){
                    hideCoverImmediately();
                }
            }
        }
    }

    @Override
    public void shareStart(){
        // Hides without checking the rendered flag or the player state.
        hideCoverImmediately();
    }

    @Override
    public void reset() {
        // The flag is cleared first, so the cover stays up until the next info 3 event even if
        // start() is called in between.
        isRendered = false;
        showCover();
    }

    @Override
    public void release() {
        isRendered = false;
    }

    @Override
    public void onReleaseIrresistible() {
        this.isRendered = false;
    }

    public void showCover() {
        // The null check runs here, before scheduling; the hide methods instead check inside the
        // runnable.
        if (this.mCoverView == null) {
            return;
        }
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                // Restores full opacity before showing: an ImageView gets image alpha 255, any
                // other view gets view alpha 1.
                if (mCoverView instanceof ImageView) {
                    ((ImageView) mCoverView).setImageAlpha(255);
                } else {
                    mCoverView.setAlpha(1f);
                }
                mCoverView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideCover() {
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (mCoverView == null) {
                    return;
                }
                // Fades the view alpha from 1 to 0 over 200 ms and then sets GONE, so the faded
                // view also stops taking layout space.
                ObjectAnimator hide = ObjectAnimator.ofFloat(mCoverView, "alpha", 1f, 0f);
                hide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mCoverView.setVisibility(View.GONE);
                    }
                });
                hide.setDuration(200L);
                hide.start();
            }
        });
    }

    public void hideCoverImmediately() {
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (mCoverView == null) {
                    return;
                }
                // Sets GONE directly, with no fade.
                mCoverView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback stateMachine) {
        mVideoStateMachine = stateMachine;
    }

    @Override
    public void notifyShow(boolean visible, boolean start) {
        isVisible = visible;
    }

}

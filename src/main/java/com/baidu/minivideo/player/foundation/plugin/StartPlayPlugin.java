/*
 * Calls StartPlayListener.startPlay once per playback, the first time the player is found in its
 * play state. Info events and start post this check to the main thread through MainPoster, while
 * shareStart runs it directly on the caller's thread. The volatile callbacked flag blocks repeats
 * until completion, reset, release or onReleaseIrresistible clears it. No check passes before
 * setVideoStateMachine supplies the state callback.
 */
package com.baidu.minivideo.player.foundation.plugin;

import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;

public class StartPlayPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    public interface StartPlayListener {
        void startPlay();
    }

    /**
     * Set by the first successful callback and cleared by the end-of-playback hooks so the next
     * playback can fire again.
     */
    private volatile boolean callbacked;
    private StartPlayListener listener;
    protected IMediaPlayerStateCallback mVideoStateMachine;

    public StartPlayPlugin(StartPlayListener listener) {
        mMainPoster = new MainPoster();
        this.listener = listener;
    }

    @Override
    public void onInfo(int what, int extra, boolean fromPlayer) {
        // Every info event re-checks, so the callback follows the first event that finds the
        // player in play state.
        mMainPoster.schedule(startPlayRunnable);
    }

    @Override
    public void start() {
        mMainPoster.schedule(startPlayRunnable);
    }

    @Override
    public void shareStart() {
        if (!callbacked && listener != null && mVideoStateMachine != null) {
            if (MediaPlayerStateIdentifier.isInPlayState(mVideoStateMachine)) {
                callbacked = true;
                listener.startPlay();
            }
        }
    }

    @Override
    public void onCompletion() {
        callbacked = false;
    }

    @Override
    public void reset() {
        callbacked = false;
    }

    @Override
    public void release() {
        callbacked = false;
    }

    @Override
    public void onReleaseIrresistible() {
        callbacked = false;
    }

    private Runnable startPlayRunnable = new Runnable() {

        @Override
        public void run() {
            if (!callbacked && listener != null && mVideoStateMachine != null) {
                if (MediaPlayerStateIdentifier.isInPlayState(mVideoStateMachine)) {
                    callbacked = true;
                    listener.startPlay();
                }
            }
        }

    };

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback videoStateMachine) {
        mVideoStateMachine = videoStateMachine;
    }

    @Override
    public void notifyShow(boolean isVisible, boolean hasChanged) {}

}

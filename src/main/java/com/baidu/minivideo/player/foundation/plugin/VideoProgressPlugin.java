/*
 * Reports the player position to a listener about every 100 ms while progress updates are enabled.
 * The loop runs on a Handler bound to the looper of the thread that built the plugin. Each message
 * reads the position through the state callback, passes it on, and schedules the next one.
 * targetStart starts the loop; pause, completion, release, reset, destroy and clear stop it, and
 * it ends itself once the player is completed or in error. Every hook does nothing unless
 * setNeedVideoProgress(true) was called.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.os.Handler;
import android.os.Message;

import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;

/**
 * get video progress
 */
public class VideoProgressPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {

    public interface ProgressCallBack<T> {
        void call(T t);
    }

    private IMediaPlayerStateCallback mPlayerStateCallback;
    private ProgressCallBack<Integer> mVideoProgressListener;
    /**
     * Off by default; while false every start and stop hook returns without acting.
     */
    private boolean isNeedVideoProgress = false;
    private VideoProgressUpdater mUpdater = new VideoProgressUpdater();

    public VideoProgressPlugin() {

    }

    public void setNeedVideoProgress(boolean isNeed) {
        this.isNeedVideoProgress = isNeed;
    }

    public void setVideoProgressListener(ProgressCallBack<Integer> videoProgressListener) {
        mVideoProgressListener = videoProgressListener;
    }

    @Override
    public void onCompletion() {
        if (checkNull()) {
            return;
        }
        mUpdater.stop();
    }

    /**
     * True when the hooks should do nothing: progress is disabled or no updater exists.
     */
    private boolean checkNull() {
        return !this.isNeedVideoProgress
                        || mUpdater == null;
    }

    @Override
    public void release() {
        if (checkNull()) {
            return;
        }
        mUpdater.stop();
    }

    @Override
    public void targetStart() {
        if (checkNull()) {
            return;
        }
        mUpdater.start();
    }

    @Override
    public void pause() {
        if (checkNull()) {
            return;
        }
        mUpdater.stop();
    }

    @Override
    public void reset() {
        if (checkNull()) {
            return;
        }
        mUpdater.stop();
    }

    @Override
    public void destroy() {
        reset();
    }

    @Override
    protected void clear() {
        reset();
    }

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback payerStateCallback) {
        mPlayerStateCallback = payerStateCallback;
    }

    /**
     * A missing state callback counts as still playing, so polling continues, though
     * updateVideoProgress then skips the listener.
     */
    private boolean isNotPlayingState(IMediaPlayerStateCallback playerStateCallback) {
        if (playerStateCallback == null) {
            return false;
        }
        return MediaPlayerStateIdentifier.isInCompletedState(playerStateCallback)
                || MediaPlayerStateIdentifier.isInErrorState(playerStateCallback);
    }

    /**
     * The listener is called only when both it and the state callback are set.
     */
    public void updateVideoProgress(int progress) {
        if (mVideoProgressListener != null && mPlayerStateCallback != null) {
            mVideoProgressListener.call(progress);
        }
    }

    public int getVideoProgress() {
        return MediaPlayerStateIdentifier.getCurrentPosition(mPlayerStateCallback);
    }

    @Override
    public void notifyShow(boolean isVisible, boolean hasChanged) {

    }

    protected final class VideoProgressUpdater extends Handler {
        /**
         * Guards against a second message chain; calling start twice sends one message.
         */
        private boolean isRunning = false;

        public void start() {
            if (!isRunning) {
                isRunning = true;
                sendEmptyMessage(0);
            }
        }

        public void stop() {
            if (isRunning) {
                removeMessages(0);
                isRunning = false;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (isNotPlayingState(mPlayerStateCallback)) {
                isRunning = false;
                return;
            }
            updateVideoProgress(getVideoProgress());
            sendEmptyMessageDelayed(0, 100);
        }
    }
}

/*
 * Tells a listener when the player has rendered and is ready to show. Info 904 sets
 * isFirstRendered and fires the listener; a later start() fires it again while the flag is set and
 * the state machine reports a playback state. onPrepared and clear() reset the flag. Each callback
 * first checks the thread and reposts itself to a main-looper Handler, so the flag and the
 * listener are touched only on the main thread.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.os.Handler;
import android.os.Looper;

import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.utils.PlayerUtils;

/**
 * 通知播放器已经准备好
 */
public class MediaPlayerPreparedPlugin extends MediaPlayerPluginAdapter {

    public interface OnMediaPlayPreparedListener{
        void onMediaPlayerPrepared();
    }

    private OnMediaPlayPreparedListener mOnMediaPlayPreparedListener;
    /**
     * Set by info 904 and cleared by onPrepared or clear(); it is read and written only on the
     * main thread.
     */
    private boolean isFirstRendered;
    private IMediaPlayerStateCallback mIMediaPlayerStateCallback;
    private Handler mMainHandler;

    public MediaPlayerPreparedPlugin(OnMediaPlayPreparedListener listener){
        this.mOnMediaPlayPreparedListener = listener;
        // Bound to the main looper so the callbacks below can re-run themselves on that thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onPrepared() {
        // Called from another thread, the method posts itself and returns; the reposted call
        // passes this check and runs the body.
        if (!PlayerUtils.isMainThread()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPrepared();
                }
            });
            return;
        }
        // After a new prepare, start() stays silent until the next 904 event.
        isFirstRendered = false;
    }

    @Override
    public void start() {
        if (!PlayerUtils.isMainThread()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
            return;
        }
        // Example: after 904, a pause and a later start() in playback state fire the listener
        // again; before any 904 event, start() fires nothing.
        if(mIMediaPlayerStateCallback!=null && MediaPlayerStateIdentifier.isInPlaybackState(mIMediaPlayerStateCallback) && isFirstRendered){
            if(mOnMediaPlayPreparedListener!=null) {
                mOnMediaPlayPreparedListener.onMediaPlayerPrepared();
            }
        }
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlaying) {
        if (!PlayerUtils.isMainThread()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The anonymous runnable captures the arguments, so the reposted call uses the
                    // same values.
                    onInfo(what, extra, isPlaying);
                }
            });
            return;
        }
        if(what == 904) {
            isFirstRendered = true;
            if(mOnMediaPlayPreparedListener!=null) {
                mOnMediaPlayPreparedListener.onMediaPlayerPrepared();
            }
        }
    }

    @Override
    protected void clear() {
        // Clearing the flag stops start() from firing until the next 904 event.
        isFirstRendered = false;
    }

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback stateMachine) {
        mIMediaPlayerStateCallback = stateMachine;
    }
}

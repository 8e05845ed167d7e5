/*
 * Wraps one platform MediaPlayer behind IMediaPlayer and IPlayer. The constructor routes the
 * player's prepared, completion, error and seek callbacks to listeners set later, and also reports
 * state changes to the single IPlayer listener. A prepared flag gates start, pause, stop, seeking
 * and the position queries, so calls made before preparation do nothing or return 0. The flag is
 * set only by the prepared callback and cleared by stop, reset and release. Calls must go
 * setDataSource, then prepareAsync, then start after the prepared callback. Looping and speed are
 * kept here and applied on completion and on start.
 */
package com.baidu.rap.app.record.player.exoplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.baidu.rap.app.record.player.ijk.IMediaPlayer;
import com.baidu.rap.app.record.player.ijk.IPlayer;

import java.io.IOException;

/**
 * The record screens' audio player: one platform MediaPlayer behind IMediaPlayer, reporting its
 * play state through IPlayer. Looping is done here (the player is not set to loop) so that each
 * loop reaches the OnLoopingListener.
 */
public class QMExoWrapperMediaPlayer implements IMediaPlayer, IPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private boolean looping;
    /**
     * True from the prepared callback until stop, reset or release; the calls that need a prepared
     * platform player are skipped while it is false.
     */
    private boolean prepared;
    /**
     * 1 is normal speed. It is kept so that a speed set before playback takes effect when start
     * runs.
     */
    private float speed = 1f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnLoopingListener onLoopingListener;
    private OnPlayerPlayStateListener stateListener;

    public QMExoWrapperMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            notifyState(STATE_PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        player.setOnCompletionListener(mp -> {
            // With looping on, playback restarts from 0 and the loop listener is called instead of
            // the completion listener, and no COMPLETED state is reported.
            if (looping) {
                player.seekTo(0);
                player.start();
                if (onLoopingListener != null) {
                    onLoopingListener.onLoop();
                }
                return;
            }
            notifyState(STATE_COMPLETED);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        // Returns false when no error listener is set, which lets the platform player go on to
        // call its completion callback.
        player.setOnErrorListener((mp, what, extra) ->
                onErrorListener != null && onErrorListener.onError(this, what, extra));
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    private void notifyState(int state) {
        if (stateListener != null) {
            stateListener.onStateChange(this, state);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        if (!prepared) {
            return;
        }
        player.start();
        // The stored speed is applied again on every start; at 1 no params are set.
        if (speed != 1f) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
        notifyState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (!prepared) {
            return;
        }
        player.pause();
        notifyState(STATE_PAUSED);
    }

    @Override
    public void stop() {
        if (!prepared) {
            return;
        }
        player.stop();
        // A stopped platform player must be prepared again before it plays, so prepared is cleared
        // and a later start does nothing until then.
        prepared = false;
        notifyState(STATE_IDLE);
    }

    @Override
    public void reset() {
        player.reset();
        prepared = false;
        notifyState(STATE_IDLE);
    }

    @Override
    public void release() {
        // Unlike stop and reset, release reports no state change.
        player.release();
        prepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (prepared) {
            // The long position is cast to int milliseconds, so a value above Integer.MAX_VALUE
            // wraps.
            player.seekTo((int) position);
        }
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        // Only the flag is stored; the platform player's own looping is never set, so the
        // completion callback sees the end of every pass.
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        // While the player is not playing, only the value is stored and start applies it later.
        if (prepared && player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnLoopingListener(OnLoopingListener listener) {
        onLoopingListener = listener;
    }

    @Override
    public void setOnPlayerPlayStateListener(OnPlayerPlayStateListener listener) {
        stateListener = listener;
    }
}

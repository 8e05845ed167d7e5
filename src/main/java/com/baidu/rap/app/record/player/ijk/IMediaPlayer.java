/*
 * Declares the player operations and the callbacks a player reports through: prepared, completion,
 * error, seek done and loop restart. Each kind has one setter taking one listener.
 */
package com.baidu.rap.app.record.player.ijk;

/**
 * The media player contract of the record screens: the preview players of the beat and the
 * recorded voice are driven through it.
 */
public interface IMediaPlayer {

    void setDataSource(String path) throws java.io.IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    /**
     * In the MediaPlayer wrapper, positions and durations are milliseconds.
     */
    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setVolume(float volume);

    void setVolume(float left, float right);

    void setLooping(boolean looping);

    boolean isLooping();

    void setScreenOnWhilePlaying(boolean screenOn);

    void setPlaybackSpeed(float speed);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnLoopingListener(OnLoopingListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * The returned value tells whether the error was handled; the MediaPlayer wrapper passes
         * it back to the platform player.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnLoopingListener {
        /**
         * Called each time a looping player starts over, in place of onCompletion.
         */
        void onLoop();
    }
}

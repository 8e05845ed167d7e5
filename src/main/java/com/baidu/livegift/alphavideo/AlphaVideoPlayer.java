package com.baidu.livegift.alphavideo;

import android.view.View;

/**
 * Plays a gift's video (color on the left half of each frame, its alpha on the right half) in a
 * view laid over the room.
 */
public interface AlphaVideoPlayer {

    interface Listener {
        void onVideoStart();

        void onPlaybackComplete();

        void onError(int what, String msg);
    }

    void play(String path);

    void stop();

    void reset();

    void release();

    boolean isReleased();

    /** the playing video's length in milliseconds, 0 while unknown */
    long getDuration();

    View getView();

    void setListener(Listener listener);
}

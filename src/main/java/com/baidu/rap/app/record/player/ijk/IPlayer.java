package com.baidu.rap.app.record.player.ijk;

/**
 * A player whose play state changes are reported to one listener.
 */
public interface IPlayer {

    int STATE_IDLE = 0;

    int STATE_PREPARED = 1;

    int STATE_PLAYING = 2;

    int STATE_PAUSED = 3;

    int STATE_COMPLETED = 4;

    boolean isPlaying();

    void setOnPlayerPlayStateListener(OnPlayerPlayStateListener listener);

    interface OnPlayerPlayStateListener {
        void onStateChange(IPlayer player, int state);
    }
}

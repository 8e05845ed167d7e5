/*
 * Stand-in for the player kernel's IVideoPlayerCallback (an outside SDK that no registry serves): what a player
 * tells its listener as it plays.
 */
package com.baidu.searchbox.player.callback;

public interface IVideoPlayerCallback {
    void onPrepared();

    void onStart();

    void onPause();

    void onResume();

    void onEnd(int result);

    void onError(int what, int extra, String info);

    void onInfo(int what, int extra);

    void onBufferStart();

    void onBufferEnd();

    void onSeekEnd();

    void onUpdateProgress(int position, int buffer, int duration);

    void onVideoSizeChanged(int width, int height);

    void onNetworkSpeedUpdate(int speed);

    void goBackOrForeground(boolean isForeground);
}

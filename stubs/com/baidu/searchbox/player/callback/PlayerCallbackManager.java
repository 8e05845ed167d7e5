/*
 * Stand-in for the player kernel's callback manager (an outside SDK that no registry serves): passes a
 * player's events on to its listener, and is told when a gesture on the player starts or ends.
 */
package com.baidu.searchbox.player.callback;

public class PlayerCallbackManager {
    private IVideoPlayerCallback callback;
    private boolean gestureActive;

    public void setVideoPlayerCallback(IVideoPlayerCallback callback) {
        this.callback = callback;
    }

    public IVideoPlayerCallback getVideoPlayerCallback() {
        return callback;
    }

    public void onGestureActionStart() {
        gestureActive = true;
    }

    public void onGestureActionEnd() {
        gestureActive = false;
    }

    public boolean isGestureActive() {
        return gestureActive;
    }

    /** Drops the listener; the player tells nobody after this. */
    public void release() {
        callback = null;
        gestureActive = false;
    }
}

package com.baidu.live.master.tieba.model;

/**
 * A share request of the room (the SDK shares through the host's panel, message 2913077).
 */
public class ShareModel {

    /** Told how the share request ended. */
    public interface ShareCallback {
    }

    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void release() {
        cancel();
    }
}

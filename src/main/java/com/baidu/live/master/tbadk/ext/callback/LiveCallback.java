package com.baidu.live.master.tbadk.ext.callback;

/**
 * Told by the anchor's room when its live has started.
 */
public interface LiveCallback {
    void onStartLive();
}

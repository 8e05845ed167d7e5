package com.baidu.searchbox.live.broadcast;

/**
 * Told when the user taps the broadcast that is showing.
 */
public interface OnLiveBroadcastClickListener {
    void onClick(LiveBroadcastData data);
}

package com.baidu.searchbox.live.broadcast;

/**
 * What the container manager asks of its owner: the daily show limit, the counting of a show, the
 * container's side margins (to size the slide before it is laid out) and the display report.
 */
public interface OnLiveBroadcastCallback {
    /** True when this broadcast must not be shown any more today. */
    boolean isOutLimit(LiveBroadcastData data);

    /** Called once each time a broadcast is shown, after onShow. */
    void onRecordTimes(LiveBroadcastData data);

    int getLeftMargin();

    int getRightMargin();

    /** Called when a broadcast starts to show, with its material id. */
    void onShow(int radioId);
}

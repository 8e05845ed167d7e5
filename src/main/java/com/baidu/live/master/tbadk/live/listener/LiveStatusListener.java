package com.baidu.live.master.tbadk.live.listener;

/**
 * Told by the SDK when the host's live starts and ends.
 */
public interface LiveStatusListener {
    void onStartLive();

    void onFinishLive(long secsStart, long secsEnd);

    void onFinishLiveError(int code, String text);
}

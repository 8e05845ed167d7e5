package com.baidu.live.master.replay.presenter;

/**
 * Signals that a replay has finished. It carries no result data.
 */
public interface ReplayListener {
    void onFinish();
}

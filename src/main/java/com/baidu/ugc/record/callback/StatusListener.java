/*
 * Callback that reports an audio level value and status text with an allow flag.
 */
package com.baidu.ugc.record.callback;

public interface StatusListener {
    void onLevelChanged(double level);

    void onStatusChanged(String status, boolean allow);
}

/*
 * Callbacks bracketing a trim gesture, reporting times and left/right positions in between.
 */
package com.baidu.live.master.replay.trim;

public interface TrimChangeListener {
    void onTrimStart();
    void onTrimChanged(long duration, long totalDuration, long startTime, int left, int right);
    void onTrimEnd();
}

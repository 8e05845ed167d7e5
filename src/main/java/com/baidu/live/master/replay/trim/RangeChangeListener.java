/*
 * Callback receiving an updated start/end ratio pair, with the touch x and touch id.
 */
package com.baidu.live.master.replay.trim;

public interface RangeChangeListener {

    void onRangeChanged(float startRatio, float endRatio, int touchingX, int touchingId);
}

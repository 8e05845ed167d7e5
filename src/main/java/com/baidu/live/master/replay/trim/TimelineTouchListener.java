/*
 * Callbacks for the down, move and up phases of a timeline touch, each reporting duration and
 * ratios.
 */
package com.baidu.live.master.replay.trim;

public interface TimelineTouchListener {
    void onTouchDown(long duration, float startRatio, float endRatio);
    void onTouchMove(long duration, float startRatio, float endRatio);
    void onTouchUp(long duration, float startRatio, float endRatio);
}

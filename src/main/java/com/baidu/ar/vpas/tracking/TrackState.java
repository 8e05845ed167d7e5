/*
 * Holds one frame's tracking outcome: a timestamp fixed at construction, a pose set afterwards,
 * and whether tracking succeeded. The tracked flag stays false until setTracked(true) is called.
 */
package com.baidu.ar.vpas.tracking;

import com.baidu.ar.algo.PoseData;

public class TrackState {

    private PoseData pose;
    private long mTimestamp;
    private boolean tracked;

    public TrackState(long timeStamp) {
        mTimestamp = timeStamp;
    }

    public void setPose(PoseData pose) {
        this.pose = pose;
    }

    public PoseData getPose() {
        return pose;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
}

/*
 * Detection result that carries one TrackState. The constructor copies that state's timestamp into
 * the base result and leaves the timestamp unset when the state is null.
 */
package com.baidu.ar.vpas.tracking;

import com.baidu.ar.detector.DetectResult;

/**
 * VPAS结果类
 */
public class VpasFrameResult extends DetectResult {

    private TrackState poseData;

    public VpasFrameResult(TrackState poseData) {
        this.poseData = poseData;
        if (poseData != null) {
            setTimestamp(poseData.getTimestamp());
        }
    }

    public TrackState getPoseData() {
        return poseData;
    }
}

/*
 * Passes VoFrame results, together with the current IMU pose, to the owner's SlamTracker. The
 * first three VoFrames after construction or after each setup are dropped. Null results, other
 * result types and results arriving after the tracker is released are ignored.
 */
package com.baidu.ar.vo;

import com.baidu.ar.detector.DetectResult;
import com.baidu.ar.detector.DetectorListener;
import com.baidu.ar.detector.DetectorStatus;
import com.baidu.ar.vo.detector.VoFrame;

class FrameListener implements DetectorListener {
    final VOAR owner;
    private int skipCount;

    FrameListener(VOAR voar) {
        owner = voar;
        skipCount = 0;
    }

    @Override
    public void onRelease(DetectorStatus data) {

    }

    @Override
    public void onSetup(DetectorStatus data) {
        skipCount = 0;
    }

    @Override
    public void onDetected(DetectResult event) {
        if (owner.tracker == null || event == null) {
            return;
        }
        if (event instanceof VoFrame) {
            // 跳过开始的3帧
            if (skipCount >= 3) {
                VoFrame frame = (VoFrame) event;
                owner.tracker.onFrame(frame, owner.getPose());
            } else {
                skipCount++;
            }
        }
    }

}

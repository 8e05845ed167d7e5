package com.baidu.ar.track2d.tracking;

/**
 * Runs on the handler thread. It needs owner.detector to be set, which setupFrameDetector does
 * before posting it.
 */
class DetectorStartTask implements Runnable {
    final FrameDetector owner;
    DetectorStartTask(FrameDetector frameDetector) {
        owner = frameDetector;
    }
    @Override
    public void run() {
        owner.detector.start(owner.config);
    }
}

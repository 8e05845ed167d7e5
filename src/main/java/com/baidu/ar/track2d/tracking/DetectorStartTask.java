package com.baidu.ar.track2d.tracking;

/**
 * Runs on the handler thread. A release that cleared owner.detector before it ran leaves
 * nothing to start.
 */
class DetectorStartTask implements Runnable {
    final FrameDetector owner;
    DetectorStartTask(FrameDetector frameDetector) {
        owner = frameDetector;
    }
    @Override
    public void run() {
        TrackerEngine engine = owner.detector;
        if (engine != null) {
            engine.start(owner.config);
        }
    }
}

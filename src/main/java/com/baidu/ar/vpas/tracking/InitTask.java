/*
 * Runnable that, when run on the detector's worker thread, initializes that detector's tracker.
 */
package com.baidu.ar.vpas.tracking;

class InitTask implements Runnable {
    final VpasDetector detector;

    InitTask(VpasDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.tracker.init();
    }
}

/*
 * Bridges a tracker result to a detector: each VpasFrameResult gets the detector's name and is
 * then passed to the detector's resultListener, whether it arrives through run or onResult.
 */
package com.baidu.ar.vpas.tracking;

import com.baidu.ar.callback.ICallbackWith;

class ResultCallback implements ICallbackWith<VpasFrameResult>{
    final VpasDetector detector;

    ResultCallback(VpasDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run(VpasFrameResult object) {
        onResult(object);
    }

    public void onResult(VpasFrameResult result) {
        result.setDetectorName(detector.getName());
        detector.resultListener.onResult(result);
    }
}

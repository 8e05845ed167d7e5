/*
 * Receives engine results for FrameDetector, casts them to TrackEvent, stamps the detector name on
 * them and forwards them to the owner's result listener.
 */
package com.baidu.ar.track2d.tracking;

import com.baidu.ar.callback.ICallbackWith;

class ResultCallback implements ICallbackWith {
    final FrameDetector owner;
    ResultCallback(FrameDetector frameDetector) {
        owner = frameDetector;
    }
    @Override
    public void run(Object data) {
        onResult((TrackEvent)data);
    }

    public void onResult(TrackEvent event) {
        // Results arriving after release cleared detector are dropped, while a null event is still
        // forwarded.
        if (owner.resultListener != null && owner.detector != null) {
            if (event != null) {
                event.setDetectorName(owner.getName());
            }
            owner.resultListener.onResult(event);
        }
    }

}

/*
 * Wraps a TrackResult as a DetectResult and copies its timestamp into the event when the result is
 * present, while a null result leaves the inherited timestamp untouched.
 */
package com.baidu.ar.track2d.tracking;

import com.baidu.ar.detector.DetectResult;

public class TrackEvent extends DetectResult {
    private TrackResult result;

    public TrackEvent(TrackResult result) {
        this.result = result;
        if (result != null) {
            setTimestamp(result.getTimestamp());
        }
    }

    public TrackResult getResult() {
        return result;
    }
}

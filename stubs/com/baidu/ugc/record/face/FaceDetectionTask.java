/* Stand-in for the face detection of the AR/beauty engine (a native engine that no registry
 * serves): it runs between start and stop and finds no face, so it never calls back. */
package com.baidu.ugc.record.face;

import com.baidu.ugc.record.callback.StatusListener;

public class FaceDetectionTask {

    private StatusListener callback;

    private volatile boolean running;

    public void setCallback(StatusListener callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}

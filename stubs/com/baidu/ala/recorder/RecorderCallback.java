/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder;

import org.json.JSONObject;

/** What a recorder tells the listeners added with addRecorderCallback; each method is optional. */
public abstract class RecorderCallback {

    /** The capture started: isFirstTime is true for the first start of the recorder, with the capture size. */
    public void onVideoCollectionStart(boolean isFirstTime, int videoWidth, int videoHeight) {
    }

    public void onVideoCollectionStop() {
    }

    /** The microphone opened: isFirstTime as for the video capture. */
    public void onAudioOpened(boolean isFirstTime) {
    }

    public void onError(int what, String msg) {
    }

    public void onLogReport(String id, JSONObject content, JSONObject ext) {
    }
}

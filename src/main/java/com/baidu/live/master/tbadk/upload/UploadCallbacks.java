package com.baidu.live.master.tbadk.upload;

import java.util.Map;

/**
 * The callbacks of an upload.
 */
public final class UploadCallbacks {

    private UploadCallbacks() {
    }

    /**
     * Told the urls an upload goes to: responseCode 0 when they came, with the authorisation to
     * send with the file and the urls ("put_url" to send it to, "get_url" it is read from).
     */
    public interface OnUploadUrlListener {
        void onFinished(int responseCode, String msg, String authInfo, String extraInfo, Map<String, String> urls);
    }
}

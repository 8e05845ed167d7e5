package com.baidu.searchbox.live.audio.data;

import org.json.JSONObject;

/**
 * The status part of an audio-room answer: errno (0 is success) and errmsg.
 */
public class LiveBaseModel {

    protected int errno = -1;
    protected String errmsg;

    public LiveBaseModel() {
    }

    public LiveBaseModel(JSONObject json) {
        if (json != null) {
            errno = json.optInt("errno");
            errmsg = json.optString("errmsg");
        }
    }

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}

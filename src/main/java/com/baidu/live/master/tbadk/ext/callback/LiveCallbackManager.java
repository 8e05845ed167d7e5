package com.baidu.live.master.tbadk.ext.callback;

/**
 * Keeps the SDK's live callback for the anchor's room to tell.
 */
public class LiveCallbackManager {

    private static final LiveCallbackManager INSTANCE = new LiveCallbackManager();
    private LiveCallback liveCallback;

    public static LiveCallbackManager getInstance() {
        return INSTANCE;
    }

    public LiveCallback getLiveCallback() {
        return liveCallback;
    }

    public void setLiveCallback(LiveCallback liveCallback) {
        this.liveCallback = liveCallback;
    }
}

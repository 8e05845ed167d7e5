package com.baidu.live.master.tbadk.ext.callback;

import com.baidu.live.master.tbadk.live.listener.LiveStatusListener;

/**
 * Keeps the host's live listener for the room to tell.
 */
public class LiveCallbackManager {

    private static final LiveCallbackManager INSTANCE = new LiveCallbackManager();
    private LiveStatusListener liveCallback;

    public static LiveCallbackManager getInstance() {
        return INSTANCE;
    }

    public LiveStatusListener getLiveCallback() {
        return liveCallback;
    }

    public void setLiveCallback(LiveStatusListener liveCallback) {
        this.liveCallback = liveCallback;
    }
}

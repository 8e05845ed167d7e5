package com.baidu.live.master.callback;

import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.ext.callback.LiveCallback;
import com.baidu.live.master.tbadk.live.listener.LiveStatusListener;

/**
 * Tells the host's live listener (LiveSdk.setLiveListener) that the anchor's live has started.
 */
public class LiveCallbackImpl implements LiveCallback {

    @Override
    public void onStartLive() {
        LiveStatusListener listener = InternalManager.getInstance().getLiveListener();
        if (listener != null) {
            listener.onStartLive();
        }
    }
}

package com.baidu.live.master.im;

import com.baidu.live.master.data.LiveRoomData;

/**
 * The IM handler of a room whose messages need no handling beyond the chat list: it only keeps
 * the room it was told of.
 */
public class ImVoidHandler implements ImMessageHandler {

    private LiveRoomData liveData;

    @Override
    public void setLiveData(LiveRoomData liveData) {
        this.liveData = liveData;
    }

    public LiveRoomData getLiveData() {
        return liveData;
    }

    @Override
    public void release() {
        liveData = null;
    }
}

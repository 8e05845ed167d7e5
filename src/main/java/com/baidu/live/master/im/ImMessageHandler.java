package com.baidu.live.master.im;

import com.baidu.live.master.data.LiveRoomData;

/**
 * Handles the room's IM for the anchor's room: told the room it serves, released with the room.
 */
public interface ImMessageHandler {

    void setLiveData(LiveRoomData liveData);

    void release();
}

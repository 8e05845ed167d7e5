/*
 * Opens the voice rooms: one call starts room creation and the other opens a room.
 */
package com.baidu.searchbox.live.interfaces.entry;

import android.content.Context;

import java.util.Map;

/**
 * Entry to the voice rooms.
 */
public interface ILiveYuYinEntry {
    void startYuYinCreateLiveRoomActivity(Context context, String jsonParams);

    /**
     * scheme names the room to open; otherParams and params carry extras.
     */
    void startYuYinLiveActivity(Context context, String scheme, String otherParams, Map<String, Object> params);
}

/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.listener;

/** The result of creating a signalling room: the room id with status 0, or an error. */
public interface BLMCreateRoomStatusListener {
    void onResult(String roomId, int status, String message);
}

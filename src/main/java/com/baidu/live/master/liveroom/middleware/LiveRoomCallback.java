package com.baidu.live.master.liveroom.middleware;

/**
 * Told how a request sent for the room (e.g. a notice of the given content type) ended.
 */
public interface LiveRoomCallback {

    void onSuccess(String contentType);

    void onFail(String contentType, int errorCode, String errorMessage);
}

/*
 * Callback for room lifecycle events: failed engine join, applicant count updates, create-and-bind
 * results, errors and publish success.
 */
package com.baidu.live.master.rtc.listener;

public interface BIMRtcRoomStatusListener {
    void initJoinEngineRoomFailed();

    void onApplyUserNumUpdate(int num);

    void onCreateBindJoinRoom(String rtcRoomId, boolean isCreateRoomSuccess, boolean isBindSuccess);

    void onError(int i, int i2, String str);

    void onRtcPublishSuccess();
}

package com.baidu.live.master.rtc.listener;

/**
 * Room status callbacks: join failure, applicant count, create-bind-join, errors, publish success.
 */
public interface BIMRtcRoomStatusListener {
    void initJoinEngineRoomFailed();

    void onApplyUserNumUpdate(int num);

    void onCreateBindJoinRoom(String str, boolean z, boolean z2);

    void onError(int i, int i2, String str);

    void onRtcPublishSuccess();
}

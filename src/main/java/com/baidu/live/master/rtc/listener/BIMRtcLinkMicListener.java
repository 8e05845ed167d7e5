/*
 * Callback contract for link-mic sessions. It covers connection-status lists, call-cancel results,
 * and local join and push success. It also covers state changes of local and remote streams,
 * remote users joining or leaving, and invitation accept, reject, timeout and ring events, each
 * tagged with the room id and user.
 */
package com.baidu.live.master.rtc.listener;

import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;

import java.util.List;

import org.json.JSONObject;

public interface BIMRtcLinkMicListener {
    void imRtcB2cRoomCallerConnectStatus(List<LinkMicConnectMsgBean> list);

    /**
     * Reports the cancel outcome as a code and message pair.
     */
    void imRtcCancelCallResult(int code, String msg);

    void leavedForSeconds(BLMStream bLMStream, int seconds);

    void onCurrentJoinRoomSuccess();

    void onCurrentPushSuccess();

    void onCurrentStreamStateChanged(BLMStream bLMStream, BLMStreamState bLMStreamState);

    void onRemoteStreamStateChanged(BLMStream bLMStream, BLMStreamState bLMStreamState);

    void onRemoteUserJoined(String roomId, BLMUser bLMUser);

    void onRemoteUserLeaved(String roomId, BLMUser bLMUser);

    void onRoomReceivedInviteAccept(String roomId, BLMUser bLMUser, JSONObject extra);

    void onRoomReceivedInviteReject(String roomId, BLMUser bLMUser, JSONObject extra);

    void onRoomReceivedInviteTimeout(String roomId, BLMUser bLMUser);

    void onRoomReceivedRing(String roomId, BLMUser bLMUser, JSONObject extra);
}

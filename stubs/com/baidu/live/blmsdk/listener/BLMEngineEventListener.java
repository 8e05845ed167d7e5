/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.listener;

import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import org.json.JSONObject;

public interface BLMEngineEventListener {
    String getLogResId();

    void onReceiveRtcMsgInfo(BLMMessageInfo info);

    void onRoomUserKickoffed(String roomId, BLMUser user, JSONObject ext);

    void onRoomUserShutuped(String roomId, BLMUser user, JSONObject ext);

    void onRoomUserDisshutuped(String roomId, BLMUser user, JSONObject ext);

    void onRoomClosed(String roomId);

    void onRoomUserJoined(String roomId, BLMUser user, JSONObject ext);

    void onRoomReceivedInvite(String roomId, BLMUser user, JSONObject ext);

    void onRoomUserLeaved(String roomId, BLMUser user, JSONObject ext);

    void onRoomReceivedInviteCancel(String roomId, BLMUser user, JSONObject ext);

    void onRoomReceivedInviteReject(String roomId, BLMUser user, JSONObject ext);

    void onRoomReceivedInviteAccept(String roomId, BLMUser user, JSONObject ext);

    void onRoomReceivedInviteTimeout(String roomId, BLMUser user, JSONObject ext);

    void onRoomReceivedRing(String roomId, BLMUser user, JSONObject ext);

    void onStreamStateChanged(BLMStream stream, BLMStreamState state);

    void leavedForSeconds(BLMStream stream, int seconds);

    void onErrorEventUpdated(int error, String message);

    void onLogReport(String eventName, JSONObject message, JSONObject err);
}

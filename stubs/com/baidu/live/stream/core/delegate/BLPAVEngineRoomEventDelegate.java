/* Stand-in for the real-time audio/video engine's room event delegate (an outside SDK that no registry serves): what
 * happens in the video-chat room (applies, invites, users joining and leaving, the room closing). */
package com.baidu.live.stream.core.delegate;

import com.baidu.live.stream.core.model.user.BLPAVUser;

import org.json.JSONObject;

import java.util.ArrayList;

public interface BLPAVEngineRoomEventDelegate {
    void onRemoteUserListSynced(String roomId, String rtcRoomId, ArrayList<BLPAVUser> userList, JSONObject ext);

    void onRoomReceivedApply(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedApplyCancel(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedRing(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedInvite(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedInviteCancel(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedInviteTimeout(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedInviteAccept(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomReceivedInviteReject(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomUserJoined(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomUserLeaved(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomUserKickoffed(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomUserShutuped(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRoomUserDisShutuped(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void onRtcRoomClosed(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext);

    void stateChangedFrom(BLPAVUser user, int from, int to);
}

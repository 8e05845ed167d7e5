package com.baidu.live.clubhouse.data.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A room as the viewer is in it, from the server's answer on entering (and on each change): the room, the viewer,
 * the speakers (memberList), the first page of the audience, the column it belongs to, and the RTC room.
 */
public class ClStateBean {

    public LiveRoomDetailInfo liveRoomDetailInfo;
    /** The viewer. */
    public ClUserBean loginUserInfo;
    /** The viewer, as the bottom bar and the room's roles read it. */
    public ClUserBean userInfo;
    public List<UserInfo> memberList = new ArrayList<>();
    public AudienceListWrapper audienceListWrapper;
    public StatusInfo statusInfo;
    public RaiseHandState raiseHandState;
    public InviteState inviteState;
    public String title;
    public String schemeUrl;
    public String reportId;
    public String userId;
    public String rtcRoomId;
    public String selfPushUrl;

    public static class LiveRoomDetailInfo {
        public String roomId;
        public String title;
    }

    /** The column (series) the room belongs to: its listener count, lock, page, name and subscription. */
    public static class StatusInfo {
        public int count;
        public boolean locked;
        public String url;
        public String name;
        public boolean subscribed;
    }

    public static class RaiseHandState {
        public boolean raised;
    }

    public static class InviteState {
        public boolean canInvite;
    }

    /**
     * Reads room_id, title, scheme_url, report_id, rtc_room_id, push_url, user_info (the viewer), member_list,
     * audience (has_more, audience_cursor, audience_list), status_info, raise_hand and can_invite.
     */
    public static ClStateBean parse(JSONObject data) {
        ClStateBean bean = new ClStateBean();
        bean.liveRoomDetailInfo = new LiveRoomDetailInfo();
        bean.liveRoomDetailInfo.roomId = data.optString("room_id");
        bean.liveRoomDetailInfo.title = data.optString("title");
        bean.title = bean.liveRoomDetailInfo.title;
        bean.schemeUrl = data.optString("scheme_url");
        bean.reportId = data.optString("report_id");
        bean.rtcRoomId = data.optString("rtc_room_id");
        bean.selfPushUrl = data.optString("push_url");
        bean.loginUserInfo = new ClUserBean();
        bean.loginUserInfo.loadFromJSON(data.optJSONObject("user_info"));
        bean.userInfo = bean.loginUserInfo;
        bean.userId = bean.loginUserInfo.uk;
        JSONArray members = data.optJSONArray("member_list");
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject json = members.optJSONObject(i);
            if (json != null) {
                UserInfo member = new UserInfo();
                member.loadFromJSON(json);
                bean.memberList.add(member);
            }
        }
        JSONObject audience = data.optJSONObject("audience");
        if (audience != null) {
            bean.audienceListWrapper = new AudienceListWrapper().parserData(audience);
        }
        JSONObject status = data.optJSONObject("status_info");
        if (status != null) {
            bean.statusInfo = new StatusInfo();
            bean.statusInfo.count = status.optInt("count");
            bean.statusInfo.locked = status.optInt("locked") == 1;
            bean.statusInfo.url = status.optString("url");
            bean.statusInfo.name = status.optString("name");
            bean.statusInfo.subscribed = status.optInt("subscribed") == 1;
        }
        bean.raiseHandState = new RaiseHandState();
        bean.raiseHandState.raised = data.optInt("raise_hand") == 1;
        bean.inviteState = new InviteState();
        bean.inviteState.canInvite = data.optInt("can_invite", 1) == 1;
        return bean;
    }

    public String getRoomId() {
        return liveRoomDetailInfo == null ? null : liveRoomDetailInfo.roomId;
    }

    /** The viewer, by the names the room's parts read it under. */
    public ClUserBean getLoginMember() {
        return loginUserInfo;
    }

    public ClUserBean selfUserInfo() {
        return loginUserInfo;
    }

    public ClUserBean getUserRole() {
        return loginUserInfo;
    }

    public ClUserBean userInfo() {
        return userInfo;
    }
}

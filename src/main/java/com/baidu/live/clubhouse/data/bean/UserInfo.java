package com.baidu.live.clubhouse.data.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A person of the club-house rooms: the viewer, a speaker, a listener, a member of an order or someone the viewer
 * follows. Two infos of the same uk are equal. itemType is the row kind a list shows it as.
 */
public class UserInfo implements Serializable {

    public String uk;
    public String userId;
    public String nickname;
    public String avatar;
    public boolean isHost;
    public boolean isOwner;
    public boolean isAdmin;
    public boolean isSpeaker;
    public boolean onStage;
    public boolean inQueue;
    /** 0 the room's owner, 1 host, 2 speaker, 3 listener. */
    public int role = 3;
    public int raiseHandStatus;
    public int handUpStatus;
    /** 1 when the microphone is muted. */
    public int muteState;
    public String rightTopIcon;
    public boolean hasLabel;
    public String appId;
    public String appVersion;
    public String cuid;
    public String reportInfo;

    /** The row kind of a list (the title and footer rows are infos too). */
    public int itemType;
    public String title;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        uk = json.optString("uk");
        userId = json.optString("user_id", uk);
        nickname = json.optString("nickname");
        avatar = json.optString("avatar");
        isHost = json.optInt("is_host") == 1;
        isOwner = json.optInt("is_owner") == 1;
        isAdmin = json.optInt("is_admin") == 1;
        isSpeaker = json.optInt("is_speaker") == 1;
        onStage = json.optInt("on_stage", isSpeaker || isHost ? 1 : 0) == 1;
        inQueue = json.optInt("in_queue") == 1;
        role = json.optInt("role", isOwner ? 0 : isHost ? 1 : isSpeaker ? 2 : 3);
        raiseHandStatus = json.optInt("raise_hand_status");
        handUpStatus = json.optInt("hand_up_status");
        muteState = json.optInt("mute_state");
        rightTopIcon = json.optString("right_top_icon");
        hasLabel = json.optInt("has_label") == 1;
        appId = json.optString("app_id");
        appVersion = json.optString("app_version");
        cuid = json.optString("cuid");
        reportInfo = json.optString("report_info");
    }

    /** The keys {@link #loadFromJSON} reads. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uk", uk).put("user_id", userId).put("nickname", nickname).put("avatar", avatar)
                    .put("is_host", isHost ? 1 : 0).put("is_owner", isOwner ? 1 : 0).put("is_admin", isAdmin ? 1 : 0)
                    .put("is_speaker", isSpeaker ? 1 : 0).put("on_stage", onStage ? 1 : 0)
                    .put("in_queue", inQueue ? 1 : 0).put("role", role).put("raise_hand_status", raiseHandStatus)
                    .put("hand_up_status", handUpStatus).put("mute_state", muteState)
                    .put("right_top_icon", rightTopIcon).put("has_label", hasLabel ? 1 : 0).put("app_id", appId)
                    .put("app_version", appVersion).put("cuid", cuid).put("report_info", reportInfo);
        } catch (JSONException e) {
            // string and number values cannot fail
        }
        return json;
    }

    /** The nickname under the name the order popup sets it by. */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        nickname = nickName;
    }

    public String getUserName() {
        return nickname;
    }

    public void setUserName(String userName) {
        nickname = userName;
    }

    public String getAvatarUri() {
        return avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) o;
        return !TextUtils.isEmpty(uk) && TextUtils.equals(uk, other.uk);
    }

    @Override
    public int hashCode() {
        return uk == null ? 0 : uk.hashCode();
    }
}

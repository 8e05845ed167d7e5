package com.baidu.live.master.im;

import android.text.TextUtils;

import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener;
import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.data.ImSendMsgData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.livesdk.bjh.api.im.live.LiveMessageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor room's connection to its IM group (the live cast of the IM SDK): joining the group
 * hands over the messages sent since the last one the room knows, then every message the group
 * receives; each is parsed (LiveMessageParser2) and given to the callback as a list (for the chat
 * list) and one by one (for what reacts to single messages). The anchor's own messages are sent
 * into the same group, so they come back like everyone's.
 */
public class ImConnection {

    /** How many of the group's earlier messages are handed over on joining. */
    public static final int HISTORY_COUNT = 50;

    public interface Callback {
        /**
         * @param online false for the messages sent before the room joined
         */
        void onImMessageList(List<ImRoomData> msgList, boolean online);

        void onImMessage(ImRoomData imMsg);

        void onImDisconnected();
    }

    private final BdPageContext<?> pageContext;
    private final boolean quiet;
    private final Callback callback;
    private LiveRoomData liveRoomData;
    private List<AlaLiveMarkData> markInfo;
    private String castId;
    private String userId;
    private String liveId;
    private String appId;
    private long lastMsgId;
    private ILiveMsgReceiveListener receiver;

    /**
     * @param quiet true when the room only listens (no history is handed over on joining)
     */
    public ImConnection(BdPageContext<?> pageContext, boolean quiet, Callback callback) {
        this.pageContext = pageContext;
        this.quiet = quiet;
        this.callback = callback;
    }

    public void setLiveRoomData(LiveRoomData liveRoomData) {
        this.liveRoomData = liveRoomData;
    }

    /** The marks (badges) the anchor's own messages carry. */
    public void setMarkInfo(List<AlaLiveMarkData> markInfo) {
        this.markInfo = markInfo;
    }

    /**
     * Joins the room's group (its cast); a group already joined is left first. lastMsgId is the
     * newest message the room already knows ("0" for none).
     */
    public void joinGroup(String groupId, String lastMsgId, String userId, String liveId, String appId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (castId != null && !castId.equals(groupId)) {
            closeConnection();
        }
        this.userId = userId;
        this.liveId = liveId;
        this.appId = appId;
        this.lastMsgId = Math.max(this.lastMsgId, JavaTypesHelper.toLong(lastMsgId, 0L));
        boolean rejoin = groupId.equals(castId);
        castId = groupId;
        McastManager.getInstance().join(castId);
        if (!rejoin || receiver == null) {
            receiver = new ILiveMsgReceiveListener() {
                @Override
                public void onReceiveMessage(int code, JSONArray messages) {
                    if (receiver == this && code == 0) {
                        deliver(parse(messages, false), true);
                    }
                }
            };
            McastManager.getInstance().registerReceiver(castId, receiver);
        }
        if (!quiet) {
            JSONArray history = McastManager.getInstance().fetch(castId, this.lastMsgId + 1, Long.MAX_VALUE,
                    HISTORY_COUNT);
            List<ImRoomData> list = parse(history, true);
            if (!list.isEmpty()) {
                deliver(list, false);
            }
        }
    }

    /**
     * The group's messages (JSON) as chat messages, oldest first; reverse is true for the newest
     * first order of a fetch. Messages already handed over are skipped.
     */
    private List<ImRoomData> parse(JSONArray messages, boolean reverse) {
        List<ImRoomData> list = new ArrayList<>();
        if (messages == null) {
            return list;
        }
        int n = messages.length();
        for (int k = 0; k < n; k++) {
            JSONObject json = messages.optJSONObject(reverse ? n - 1 - k : k);
            LiveMessageBean bean = toBean(json);
            if (bean == null || (bean.msgId > 0 && bean.msgId <= lastMsgId)) {
                continue;
            }
            lastMsgId = Math.max(lastMsgId, bean.msgId);
            List<ChatMessage2> parsed = LiveMessageParser2.parseMessages(bean);
            if (parsed != null) {
                list.addAll(parsed);
            }
        }
        return list;
    }

    private void deliver(List<ImRoomData> list, boolean online) {
        if (list.isEmpty() || callback == null) {
            return;
        }
        callback.onImMessageList(new ArrayList<>(list), online);
        if (online) {
            for (ImRoomData data : list) {
                callback.onImMessage(data);
            }
        }
    }

    /**
     * Reads a cast message: {"type", "msg_id", "room_id", "time", "user": {"uid", "name",
     * "portrait"}, "to_uid", "message_body": {"txt": {"text"}}, "data": {...}, "expand"}.
     */
    static LiveMessageBean toBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveMessageBean bean = new LiveMessageBean();
        bean.type = json.optString("type", "0");
        bean.msgId = json.optLong("msg_id");
        bean.room_id = json.optString("room_id");
        bean.time = json.optLong("time");
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            bean.uid = user.optString("uid");
            bean.name = user.optString("name");
            bean.portrait = user.optString("portrait");
        }
        bean.to_uid = json.optString("to_uid", "0");
        JSONObject body = json.optJSONObject("message_body");
        JSONObject txt = body == null ? null : body.optJSONObject("txt");
        bean.content = txt != null ? txt.optString("text") : json.optString("content", null);
        bean.expand = json.optString("expand", null);
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            LiveMessageBean.Data data = new LiveMessageBean.Data();
            data.dataJson = dataJson;
            data.feedback = dataJson.optInt("feedback");
            data.totaluser = dataJson.optInt("totaluser", dataJson.optInt("total_users"));
            data.duration = dataJson.optString("duration_format");
            data.closeExt = dataJson.optString("close_ext");
            data.noticeTitle = dataJson.optString("notice_title");
            data.noticeContent = dataJson.optString("notice_content");
            data.mcaseId = dataJson.optLong("mcast_id");
            bean.data = data;
        }
        return bean;
    }

    /**
     * Sends the anchor's chat message (or paid barrage) into the room's group.
     *
     * @param customFlag the message's effect flags (e.g. "guard_seat_effect")
     */
    public void sendImMessage(ImSendMsgData data, boolean isOfficial, boolean isAdmin, int level,
                              String extraInfo, String[] customFlag) {
        if (data == null || TextUtils.isEmpty(data.text)) {
            return;
        }
        JSONObject expand = new JSONObject();
        try {
            expand.put("level_id", level);
            expand.put("is_official", isOfficial ? 1 : 0);
            expand.put("is_admin", isAdmin ? 1 : 0);
            if (!TextUtils.isEmpty(extraInfo)) {
                expand.put("extra", extraInfo);
            }
            if (customFlag != null) {
                JSONArray flags = new JSONArray();
                for (String flag : customFlag) {
                    if (flag != null) {
                        flags.put(flag);
                    }
                }
                expand.put("custom_flag", flags);
            }
            if (markInfo != null && !markInfo.isEmpty()) {
                JSONArray marks = new JSONArray();
                for (AlaLiveMarkData mark : markInfo) {
                    if (mark != null) {
                        marks.put(new JSONObject().put("type", mark.type).put("mark_pic", mark.mark_pic));
                    }
                }
                expand.put("mark_info", marks);
            }
            if (data.msgType == 126) {
                expand.put("barrage_id", data.barrageId);
                expand.put("barrage_type", data.barrageType);
            }
        } catch (JSONException e) {
            // the values above are plain
        }
        send(data.msgType == 126 ? "126" : "0", data.text, expand.toString());
    }

    /**
     * Sends a message of the given type (e.g. 13, a notice) with this content into the group.
     */
    public void sendMsg(int type, String content, String expand) {
        send(String.valueOf(type), content, expand);
    }

    private void send(String type, String content, String expand) {
        if (castId == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            message.put("room_id", liveId);
            JSONObject user = new JSONObject();
            String account = TbadkCoreApplication.getCurrentAccount();
            user.put("uid", TextUtils.isEmpty(account) ? userId : account);
            if (TbadkCoreApplication.getCurrentAccountInfo() != null) {
                user.put("name", TbadkCoreApplication.getCurrentAccountInfo().getAccountNameShow());
                user.put("portrait", TbadkCoreApplication.getCurrentAccountInfo().getPortrait());
            }
            message.put("user", user);
            message.put("message_body", new JSONObject().put("txt", new JSONObject().put("text", content)));
            if (expand != null) {
                message.put("expand", expand);
            }
            if (McastManager.getInstance().send(castId, message) == null && callback != null) {
                callback.onImDisconnected();
            }
        } catch (JSONException e) {
            // the values above are plain
        }
    }

    /** Leaves the room's group. */
    public void closeConnection() {
        if (castId != null) {
            receiver = null;
            McastManager.getInstance().quit(castId);
        }
        castId = null;
    }

    public String getCastId() {
        return castId;
    }

    public String getAppId() {
        return appId;
    }
}

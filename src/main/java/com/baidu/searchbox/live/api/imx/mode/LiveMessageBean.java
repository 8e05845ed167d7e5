package com.baidu.searchbox.live.api.imx.mode;

import com.baidu.searchbox.live.author.AuthorLevel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a room's cast: its type (0 chat, 101 room data, 102 room closed, 103 notice,
 * 104 stream change, 105 stick, 106 delete, 107 business, 109 task), its id, the user who sent it
 * and the data its type carries. The message JSON is read by loadFromJSON.
 */
public class LiveMessageBean {
    public String type = "";
    /** the kind of a chat message's body ("0" plain text, the kind a message made here has) */
    public String message_type = "0";
    public long msgId;
    public long castId;
    public String roomId;
    public long time;
    /** Widths of the medal and gift pictures drawn in the line, for laying out its background. */
    public int medalWidth;
    public int giftWidth;
    /** The comment-area notice this message shows, if any. */
    public CommentNotice commentNotice;
    public String uid;
    public String name;
    public String portrait;
    public String content;
    public String expand;
    public boolean isColorBarrage;
    public Data data;
    public MessageBody message_body;
    /** What the room attached to the message (e.g. the gift message it shows). */
    public Object extObj;
    /** Made on this device (a gift the viewer sent), not received from the server. */
    public boolean localMsg;
    /** The raw text of the message as received (empty for a message the viewer starts, e.g. an @). */
    public String originMsgStr;
    /** The user a chat message mentions (@). */
    public String at_name;
    public String at_uid;
    /** Sent by the room's anchor, and the anchor's level, as the chat marks them. */
    public boolean isLiveAuthor;
    public AuthorLevel authorLevel;
    /** The bottom banner this message shows (entries and free gifts), a date room's line, a one-to-one card. */
    public IMEnterMessage imEnterMessage;
    public DateMessage dateMessage;
    public OneToOneMessage oneToOneMessage;
    /** Whether the chat line already reported its guide or envelope, so a rebind reports once. */
    public boolean hasGaokaoPrayGuideReported;
    public boolean hasFollowGuideReported;
    public boolean hasShareGuideReported;
    public boolean hasRedEnvelopeGrabClickReported;
    public boolean hasRedEnvelopeDisplayReported;

    /**
     * Reads {"type", "message_type", "msg_id", "room_id", "time", "user": {"uid", "name", "portrait"},
     * "message_body": {"txt": {"text"}}, "data": {...}, "expand", "color_barrage"}.
     */
    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.optString("type");
        message_type = json.optString("message_type", null);
        msgId = json.optLong("msg_id", msgId);
        roomId = json.optString("room_id", roomId);
        time = json.optLong("time", time);
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            uid = user.optString("uid");
            name = user.optString("name");
            portrait = user.optString("portrait");
        }
        JSONObject body = json.optJSONObject("message_body");
        if (body != null) {
            message_body = new MessageBody();
            message_body.loadFromJSON(body);
            if (message_body.txt != null) {
                content = message_body.txt.text;
            }
        }
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new Data();
            data.loadFromJSON(dataJson);
        }
        expand = json.optString("expand", null);
        isColorBarrage = json.optInt("color_barrage") == 1;
    }

    /**
     * The message as JSON, in the form loadFromJSON reads.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.putOpt("message_type", message_type);
            json.put("msg_id", msgId);
            json.putOpt("room_id", roomId);
            json.put("time", time);
            JSONObject user = new JSONObject();
            user.putOpt("uid", uid);
            user.putOpt("name", name);
            user.putOpt("portrait", portrait);
            json.put("user", user);
            if (content != null) {
                json.put("message_body", new JSONObject().put("txt", new JSONObject().put("text", content)));
            }
            if (data != null && data.raw != null) {
                json.put("data", data.raw);
            }
            json.putOpt("expand", expand);
            json.put("color_barrage", isColorBarrage ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The data of a service message: the channel it came on (1 player, 2 SEI), its service type and
     * info, and the room values some types carry.
     */
    public static class Data {
        public Integer serviceChannel;
        /** The room's like count a room-data message (type 101) carries ("feedback"). */
        public int feedback;
        public Integer serviceType;
        public String serviceInfo;
        public String totalUsers;
        /** The room's closing summary (type 102): its length and message count, formatted. */
        public String durationFormat;
        public String msgNumFormat;
        /** The ids of the messages a delete message (type 106) takes back ("msgids"). */
        public long[] delMsgIds;
        public String liveRTMPUrl;
        public String liveFLVUrl;
        public JSONObject raw;
        /** An enter message's (type 101) online count and its audience list, ranked in date rooms. */
        public int onlineusercnt;
        public List<LiveOnlineAudienceInfo> onlineUserInfos;
        public List<LiveOnlineAudienceInfo> onlineUserRankList;
        /** The service info as the task and pay messages read it (the same "service_info"). */
        public String taskServiceInfo;
        /** What a task message (service type 10013) tells, as the chat parsed it. */
        public Object taskService;
        /** An enter message's (type 101) latest entrants, names and uids in the same order. */
        public List<String> lastUserNames;
        public List<Long> lastUserUids;
        /** The service info read as JSON (null when it isn't), and the user and room a guide is for. */
        public JSONObject serviceInfoContent;
        public String userId;
        public String roomId;

        public void loadFromJSON(JSONObject json) {
            raw = json;
            serviceChannel = json.has("service_channel") ? json.optInt("service_channel") : null;
            feedback = json.optInt("feedback");
            serviceType = json.has("service_type") ? json.optInt("service_type") : null;
            serviceInfo = json.optString("service_info", null);
            taskServiceInfo = serviceInfo;
            if (serviceInfo != null) {
                try {
                    serviceInfoContent = new JSONObject(serviceInfo);
                } catch (org.json.JSONException e) {
                    serviceInfoContent = null;
                }
            }
            userId = json.optString("user_id", null);
            roomId = json.optString("room_id", null);
            totalUsers = json.optString("total_users", null);
            durationFormat = json.optString("duration_format", null);
            msgNumFormat = json.optString("msg_num_format", null);
            JSONArray msgIds = json.optJSONArray("msgids");
            if (msgIds != null) {
                delMsgIds = new long[msgIds.length()];
                for (int i = 0; i < msgIds.length(); i++) {
                    delMsgIds[i] = msgIds.optLong(i);
                }
            }
            liveRTMPUrl = json.optString("rtmp_url", null);
            liveFLVUrl = json.optString("flv_url", null);
            onlineusercnt = json.optInt("onlineusercnt");
            onlineUserInfos = audienceList(json.optJSONArray("online_user_infos"));
            onlineUserRankList = audienceList(json.optJSONArray("online_rank_list"));
            JSONArray names = json.optJSONArray("last_user_names");
            JSONArray uids = json.optJSONArray("last_user_uids");
            if (names != null && uids != null) {
                lastUserNames = new ArrayList<>();
                lastUserUids = new ArrayList<>();
                for (int i = 0; i < names.length(); i++) {
                    lastUserNames.add(names.optString(i));
                    lastUserUids.add(uids.optLong(i));
                }
            }
        }

        private static List<LiveOnlineAudienceInfo> audienceList(JSONArray array) {
            if (array == null) {
                return null;
            }
            List<LiveOnlineAudienceInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(LiveOnlineAudienceInfo.loadFromJson(item));
                }
            }
            return list;
        }
    }

    public static class MessageBody {
        public Txt txt;

        public void loadFromJSON(JSONObject json) {
            JSONObject txtJson = json.optJSONObject("txt");
            if (txtJson != null) {
                txt = new Txt();
                txt.text = txtJson.optString("text");
            }
        }
    }

    public static class Txt {
        public String text;

        /** The chat reads and sets the text as its word. */
        public String getWord() {
            return text;
        }

        public void setWord(String word) {
            text = word;
        }
    }

    /** A bottom banner of the chat: type 1 someone entered (content is the name shown), 2 a free gift. */
    public static class IMEnterMessage {
        public int type;
        public String content;
        public String uid;
        public String uName;

        public IMEnterMessage(int type, String content, String uid, String uName) {
            this.type = type;
            this.content = content;
            this.uid = uid;
            this.uName = uName;
        }
    }

    /** A date room's connect line: the text before the name, and the message. */
    public static class DateMessage {
        public String beforeText;
        public String msg;

        public DateMessage(String beforeText, String msg) {
            this.beforeText = beforeText;
            this.msg = msg;
        }
    }

    /** A one-to-one consult card: its name, the buy button's text, the scheme it opens and its icon. */
    public static class OneToOneMessage {
        public String name;
        public String buyText;
        public String url;
        public String iconUrl;

        public OneToOneMessage(String name, String buyText, String url, String iconUrl) {
            this.name = name;
            this.buyText = buyText;
            this.url = url;
            this.iconUrl = iconUrl;
        }
    }

    /**
     * A notice shown on the comment area: its text, title, link, type, sub type and whether it may
     * be hidden.
     */
    public static class CommentNotice {
        public String text;
        public String title;
        public String url;
        public int type;
        public int subType;
        public int isButtonShield;

        /** The notice's text. */
        public String getContent() {
            return text;
        }

        /** The button's text (the notice's title). */
        public String getBtnText() {
            return title;
        }

        /** Where the button leads. */
        public String getBtnUrl() {
            return url;
        }

        public CommentNotice(String text, String title, String url, int type, int subType, int isButtonShield) {
            this.text = text;
            this.title = title;
            this.url = url;
            this.type = type;
            this.subType = subType;
            this.isButtonShield = isButtonShield;
        }
    }

    /**
     * A viewer of the online list: uid, name, avatar and rank value.
     */
    public static class LiveOnlineAudienceInfo {
        public String uid;
        public String name;
        public String portrait;
        public String score;

        public static LiveOnlineAudienceInfo loadFromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            LiveOnlineAudienceInfo info = new LiveOnlineAudienceInfo();
            info.uid = json.optString("uid");
            info.name = json.optString("name");
            info.portrait = json.optString("portrait");
            info.score = json.optString("score");
            return info;
        }
    }
}

/* Stand-in for the media platform's live SDK (an outside SDK that no registry serves): one message of a live
 * room's IM cast, as its IM API hands it over (the fields the anchor side reads). */
package com.baidu.livesdk.bjh.api.im.live;

import org.json.JSONObject;

public class LiveMessageBean {
    /** "0" chat, "101" room data, "102" room closed, "103" notice, "104" stream change, "105" stick,
     *  "106" delete, "107" business, "109" upward service */
    public String type;
    public long msgId;
    public String room_id;
    public long time;
    public String uid;
    public String name;
    public String portrait;
    public String to_uid;
    public String content;
    public String expand;
    public Data data;

    /** The data a message of a type other than chat carries. */
    public static class Data {
        public int feedback;
        public int totaluser;
        public String duration;
        public String closeExt;
        public String noticeTitle;
        public String noticeContent;
        public long mcaseId;
        /** the data object itself, for the values the fields above do not hold */
        public JSONObject dataJson;
    }
}

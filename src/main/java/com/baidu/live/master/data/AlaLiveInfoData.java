/*
 * Holds a live's fields, which parserJson fills from one JSON object that it also keeps as the
 * source. The fields are public and mostly read directly, with getters and setters for only a few.
 * getJsonString starts from a copy of the source and writes a fixed set of keys over it with the
 * current field values. Keys this class never reads therefore survive, while the listed fields
 * carry any edits made since parsing.
 */
package com.baidu.live.master.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live's facts as the server gives them (its "live_info"): ids, title, cover, push address,
 * template, vote and consult state.
 */
public class AlaLiveInfoData {
    public long live_id;
    public long room_id;
    public String feed_id = "";
    public long group_id;
    public long user_id;
    public String user_name = "";
    public long last_msg_id;
    public String appId = "";
    public String description = "";
    public String cover = "";
    public String verticalCover = "";
    public String share_url = "";
    public String room_schema = "";
    public String push_url = "";
    public String close_reason = "";
    public long thread_id;
    public long forum_id;
    public String forum_name = "";
    public int live_type;
    public int clarity;
    public String game_id = "";
    public String game_label = "";
    public int screen_direction;
    public long start_time;
    public int template_id;
    public int is_pay_live;
    public int unhandle_consult;
    public String host_rank = "";
    /**
     * Read from the "host_rank_url" key, despite the field's spelling.
     */
    public String host_rank_rul = "";
    public boolean showRank;
    public boolean isTestLive;
    public int isAudioOnPrivate;
    public boolean isAskAnswerEnable;
    public boolean hasSpeechConnect;
    public boolean isHasVote;
    public int voteNum;
    public int consultingCount;
    public int linkMicCount;
    /**
     * Stays null until a parse finds an im_effect array.
     */
    public String[] imEffect;
    public DateResumeInfo dateResumeInfo;
    private String levelDescH5 = "";
    private JSONObject source;

    public void parserJson(JSONObject json) {
        if (json == null) {
            // A null object leaves every field unchanged, including the defaults.
            return;
        }
        // The caller's own object is stored, not a copy, so later changes to it appear in
        // getJsonString.
        source = json;
        live_id = json.optLong("live_id");
        room_id = json.optLong("room_id");
        // Missing keys give empty strings for the string fields and 0 for the number fields.
        feed_id = json.optString("feed_id");
        group_id = json.optLong("group_id");
        user_id = json.optLong("user_id");
        user_name = json.optString("user_name");
        last_msg_id = json.optLong("last_msg_id");
        appId = json.optString("app_id");
        description = json.optString("description");
        cover = json.optString("cover");
        verticalCover = json.optString("vertical_cover");
        share_url = json.optString("share_url");
        room_schema = json.optString("room_schema");
        push_url = json.optString("push_url");
        close_reason = json.optString("close_reason");
        thread_id = json.optLong("thread_id");
        forum_id = json.optLong("forum_id");
        forum_name = json.optString("forum_name");
        live_type = json.optInt("live_type");
        clarity = json.optInt("clarity");
        game_id = json.optString("game_id");
        game_label = json.optString("game_label");
        screen_direction = json.optInt("screen_direction");
        start_time = json.optLong("start_time");
        template_id = json.optInt("template_id");
        is_pay_live = json.optInt("is_pay_live");
        unhandle_consult = json.optInt("unhandle_consult");
        host_rank = json.optString("host_rank");
        host_rank_rul = json.optString("host_rank_url");
        levelDescH5 = json.optString("level_desc_h5");
        // Each of these flags is true only when the value is exactly 1; for example, 2 or a
        // missing key gives false.
        showRank = json.optInt("show_rank") == 1;
        isTestLive = json.optInt("is_test_live") == 1;
        isAudioOnPrivate = json.optInt("is_audio_on_private");
        isAskAnswerEnable = json.optInt("ask_answer") == 1;
        hasSpeechConnect = json.optInt("speech_connect") == 1;
        isHasVote = json.optInt("vote_status") == 1;
        voteNum = json.optInt("vote_num");
        consultingCount = json.optInt("consulting_count");
        linkMicCount = json.optInt("link_mic_count");
        JSONArray effects = json.optJSONArray("im_effect");
        // When there is no array, any earlier imEffect is kept; otherwise a new array is built,
        // with each item stored as its string form.
        if (effects != null) {
            imEffect = new String[effects.length()];
            for (int i = 0; i < effects.length(); i++) {
                imEffect[i] = effects.optString(i);
            }
        }
        // Called whatever the key holds, including null, and its result always replaces
        // dateResumeInfo.
        dateResumeInfo = DateResumeParser.INSTANCE.parse(json.optJSONObject("date_resume"));
    }

    public long getLiveID() {
        return live_id;
    }

    public long getGroupID() {
        return group_id;
    }

    public long getLastMsgID() {
        return last_msg_id;
    }

    public long getUserID() {
        return user_id;
    }

    /**
     * The page that explains the anchor levels (its address; empty when the room has none).
     */
    public String getLevelDescH5() {
        return levelDescH5;
    }

    public String getLiveTitle() {
        return description;
    }

    public void setLiveTitle(String title) {
        description = title;
    }

    public String getLiveCover() {
        return cover;
    }

    public void setLiveCover(String cover) {
        this.cover = cover;
    }

    public String getPushUrl() {
        return push_url;
    }

    public int getTemplateId() {
        return template_id;
    }

    /**
     * Only the value 1 counts as a paid live; 0, 2 and any other value do not.
     */
    public boolean isPayLive() {
        return is_pay_live == 1;
    }

    public int getUnHandleConsult() {
        return unhandle_consult;
    }

    public DateResumeInfo getDateResumeInfo() {
        return dateResumeInfo;
    }

    /**
     * The live as the JSON it was read from (with later changes of title, cover and counts), for
     * the end page.
     */
    public String getJsonString() {
        JSONObject json = new JSONObject();
        try {
            if (source != null) {
                // Re-parsing the string gives an independent copy, so the puts below leave source
                // untouched; without a source, only the listed keys go out.
                json = new JSONObject(source.toString());
            }
            // These fields are written over the copy; for example, after setLiveTitle("A") the
            // "description" key is "A" whatever the source held.
            json.put("live_id", live_id);
            json.put("room_id", room_id);
            json.put("feed_id", feed_id);
            json.put("group_id", group_id);
            json.put("user_id", user_id);
            json.put("user_name", user_name);
            json.put("description", description);
            json.put("cover", cover);
            json.put("vertical_cover", verticalCover);
            json.put("share_url", share_url);
            json.put("close_reason", close_reason);
            json.put("live_type", live_type);
            json.put("screen_direction", screen_direction);
            json.put("start_time", start_time);
            json.put("template_id", template_id);
            // A field outside this list, such as push_url, goes out with the source's value even
            // if the field has changed since parsing.
            json.put("vote_num", voteNum);
        } catch (JSONException e) {
            // a put of these values does not fail
        }
        return json.toString();
    }
}

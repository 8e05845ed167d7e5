/*
 * Models one replay video in a list, tagged with list type 2. parse reads a server JSON object
 * into public fields, turning the tag and query-word arrays into string lists and pulling out the
 * goods title. toJson writes the same keys back, so an instance can be stored and rebuilt.
 * getVideoUrl and isVerticalVideo derive playback choices from the parsed fields.
 */
package com.baidu.live.master.replay.data.list;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveReplayListVideoInfo extends ListItem implements Serializable {
    public boolean canDownload;
    public String cover;
    public String cutId;
    public String des;
    /**
     * Neither parse nor toJson touches this field, so it stays null until it is assigned from
     * outside.
     */
    public DownloadStatus downloadStatus;
    public String downloadUrl;
    public long duration;
    public JSONObject goods_info;
    public String goods_info_title;
    public String liveStartTime;
    public long momentPoint;
    public String playUrl;
    /**
     * The raw arrays are kept alongside the string lists because toJson writes these arrays, not
     * the lists.
     */
    public JSONArray queryJsonArr;
    public List<String> query_words;
    public int screen;
    public long segmentEndTime = 0;
    public long segmentStartTime = 0;
    public String streamUrl;
    public List<String> tags;
    public JSONArray tagsJsonArr;
    public int template_id;
    public String title;
    public int videoType;

    /**
     * Holds a progress value and a state among the four STATUS_ constants, where 0 means none.
     */
    public static class DownloadStatus {
        public static final int STATUS_COMPLETE = 3;
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_NONE = 0;
        public static final int STATUS_PAUSE = 2;
        public int progress;
        public int status;
    }

    public LiveReplayListVideoInfo() {
        super(2);
    }

    public LiveReplayListVideoInfo(int videoType) {
        super(2);
        this.videoType = videoType;
    }

    /**
     * Decodes the string, fills the fields, and then adds video_type, which the JSONObject
     * overload does not read. Invalid JSON is printed and changes nothing.
     */
    public void parse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            parse(jsonObject);
            this.videoType = jsonObject.optInt("video_type");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Null input is ignored. Missing keys become "" for strings and 0 for numbers, so an absent
     * screen counts as vertical.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.cutId = jsonObject.optString("cut_id");
        this.title = jsonObject.optString("title");
        this.des = jsonObject.optString("description");
        this.cover = jsonObject.optString("cover_url");
        this.liveStartTime = jsonObject.optString("live_start_time");
        this.duration = jsonObject.optLong("duration");
        // Only the value 1 means downloadable, so 0, 2 or a missing key all give canDownload
        // false.
        int isDownloadValue = jsonObject.optInt("download_status");
        boolean downloadable = true;
        if (1 != isDownloadValue) {
            downloadable = false;
        }
        this.canDownload = downloadable;
        this.streamUrl = jsonObject.optString("m3u8_url");
        this.downloadUrl = jsonObject.optString("mp4_url");
        this.playUrl = jsonObject.optString("play_url");
        this.segmentStartTime = jsonObject.optLong("start_time");
        this.segmentEndTime = jsonObject.optLong("end_time");
        this.momentPoint = jsonObject.optLong("point");
        this.screen = jsonObject.optInt("screen");
        this.template_id = jsonObject.optInt("template_id");
        // The lists are rebuilt on each call, so repeated parsing never appends to old entries. A
        // missing array leaves its list empty but non-null.
        this.tags = new ArrayList<>();
        this.tagsJsonArr = jsonObject.optJSONArray("tags");
        if (this.tagsJsonArr != null) {
            for (int i = 0; i < this.tagsJsonArr.length(); i++) {
                this.tags.add(this.tagsJsonArr.optString(i));
            }
        }
        this.query_words = new ArrayList<>();
        this.queryJsonArr = jsonObject.optJSONArray("query_words");
        if (this.queryJsonArr != null) {
            for (int i = 0; i < this.queryJsonArr.length(); i++) {
                this.query_words.add(this.queryJsonArr.optString(i));
            }
        }
        // goods_info_title is assigned only when goods_info exists, so a later parse without goods
        // keeps the earlier title.
        this.goods_info = jsonObject.optJSONObject("goods_info");
        JSONObject goodsInfo = this.goods_info;
        if (goodsInfo != null) {
            this.goods_info_title = goodsInfo.optString("title");
        }
    }

    /**
     * Mirrors parse key by key, so parse(toJson().toString()) restores the parsed fields. With
     * org.json, a null value such as an absent tags array removes the key instead of writing null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video_type", this.videoType);
            jsonObject.put("cut_id", this.cutId);
            jsonObject.put("title", this.title);
            jsonObject.put("description", this.des);
            jsonObject.put("cover_url", this.cover);
            jsonObject.put("live_start_time", this.liveStartTime);
            jsonObject.put("duration", this.duration);
            // Written as an int, matching how parse reads this key.
            jsonObject.put("download_status", this.canDownload ? 1 : 0);
            jsonObject.put("m3u8_url", this.streamUrl);
            jsonObject.put("mp4_url", this.downloadUrl);
            jsonObject.put("play_url", this.playUrl);
            jsonObject.put("start_time", this.segmentStartTime);
            jsonObject.put("end_time", this.segmentEndTime);
            jsonObject.put("point", this.momentPoint);
            jsonObject.put("screen", this.screen);
            jsonObject.put("tags", this.tagsJsonArr);
            jsonObject.put("query_words", this.queryJsonArr);
            jsonObject.put("template_id", this.template_id);
            jsonObject.put("goods_info", this.goods_info);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * A screen of 0, including a missing key, means vertical; any other value means not vertical.
     */
    public boolean isVerticalVideo() {
        return this.screen == 0;
    }

    /**
     * Prefers the mp4 URL, falls back to the m3u8 stream, and returns null when both are empty.
     * For example, an mp4 URL of "" with an m3u8 URL set returns the m3u8 URL.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(this.downloadUrl)) {
            return this.downloadUrl;
        }
        if (TextUtils.isEmpty(this.streamUrl)) {
            return null;
        }
        return this.streamUrl;
    }
}

/*
 * Collects key/value parameters for one log record in a single JSONObject through chained with*
 * calls, each writing a fixed key via put. EventLogger uses it for page navigation fields,
 * StayTimeLogger for the session id, and toJson hands the same object to a LogEntry as its ext.
 * Later writes to a key replace earlier ones, so call order decides which value is kept.
 */
package common.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log参数构造器
 */
public class LogParamBuilder {
    /**
     * Owned by the builder but shared once toJson is called; callers that store it keep mutating
     * the same object.
     */
    private JSONObject params = new JSONObject();

    /**
     * Each call returns a fresh, empty builder, so builders are never shared between events.
     */
    public static LogParamBuilder create() {
        return new LogParamBuilder();
    }


    public LogParamBuilder withSid(String sid) {
        put("sid", sid);
        return this;
    }

    public LogParamBuilder withVid(String vid) {
        put("vid", vid);
        return this;
    }

    /**
     * 作品id，写入时带 mv_ 前缀
     */
    public LogParamBuilder withMvId(String id) {
        // The prefix is always added, so a null id is written as "mv_null" rather than removing
        // the key.
        put("id", "mv_" + id);
        return this;
    }

    public LogParamBuilder withPd(String pd) {
        put("pd", pd);
        return this;
    }

    public LogParamBuilder withTypeId(String typeId) {
        put("type_id", typeId);
        return this;
    }

    /**
     * 房间id
     */
    public LogParamBuilder withRoomId(String roomId) {
        put("room_id", roomId);
        return this;
    }

    public LogParamBuilder withDramaId(String dramaId) {
        put("drama_id", dramaId);
        return this;
    }

    public LogParamBuilder withEpisodeId(String episodeId) {
        put("episode_id", episodeId);
        return this;
    }

    public LogParamBuilder withStyle(String style) {
        put("style", style);
        return this;
    }


    public LogParamBuilder withScheme(String scheme) {
        put("scheme", scheme);
        return this;
    }

    public LogParamBuilder withMsgFrom(String msgFrom) {
        put("msg_from", msgFrom);
        return this;
    }

    public LogParamBuilder withPasteboard(String pasteboard) {
        put("pasteboard", pasteboard);
        return this;
    }

    /**
     * 上级PageName
     */
    public LogParamBuilder withPrePage(String prePage) {
        // Read by EventLogger as the previous page of a page-view event.
        put("prepage", prePage);
        return this;
    }

    /**
     * subPage
     */
    public LogParamBuilder withSubPage(String subPage) {
        put("subpage", subPage);
        return this;
    }

    /**
     * 上级subPageName
     */
    public LogParamBuilder withPreSubPage(String preSubPage) {
        put("presubpage", preSubPage);
        return this;
    }

    public LogParamBuilder withLoc(String loc) {
        put("loc", loc);
        return this;
    }

    /**
     * 位置信息
     */
    public LogParamBuilder withPos(String pos) {
        put("pos", pos);
        return this;
    }

    public LogParamBuilder withPositionId(String positionId) {
        put("position_id", positionId);
        return this;
    }

    public LogParamBuilder withAudioPath(String audioPath) {
        put("audio_path", audioPath);
        return this;
    }

    public LogParamBuilder withMediaId(String mediaId) {
        put("media_id", mediaId);
        return this;
    }

    public LogParamBuilder withVideoPath(String videoPath) {
        put("video_path", videoPath);
        return this;
    }

    public LogParamBuilder withItem(JSONArray item) {
        put("item", item);
        return this;
    }

    public LogParamBuilder withUrl(String url) {
        put("url", url);
        return this;
    }

    public LogParamBuilder withName(String name) {
        put("name", name);
        return this;
    }

    public LogParamBuilder withSource(String source) {
        put("source", source);
        return this;
    }

    public LogParamBuilder withPlatform(String platform) {
        put("platform", platform);
        return this;
    }

    public LogParamBuilder withVideoTitle(String videoTitle) {
        put("videoTitle", videoTitle);
        return this;
    }

    public LogParamBuilder withVideoInfo(String videoInfo) {
        put("videoinfo", videoInfo);
        return this;
    }

    /**
     * 网络状态
     */
    public LogParamBuilder withNetwork(String network) {
        put("network", network);
        return this;
    }

    public LogParamBuilder withIsCircle(String isCircle) {
        put("isCircle", isCircle);
        return this;
    }

    public LogParamBuilder withFromPage(String fromPage) {
        put("fromPage", fromPage);
        return this;
    }

    public LogParamBuilder withErrorCode(String errorCode) {
        put("errorcode", errorCode);
        return this;
    }

    /**
     * 跳转类型
     */
    public LogParamBuilder withJumpType(String errorCode) {
        // Writes the given value under "jumpType".
        put("jumpType", errorCode);
        return this;
    }

    /**
     * 是否来自缓存
     */
    public LogParamBuilder withFromCache(Boolean fromCache) {
        // A null Boolean removes "fromCache" instead of storing a value.
        put("fromCache", fromCache);
        return this;
    }

    /**
     * 进度
     */
    public LogParamBuilder withProgress(long progress) {
        // Stored as a string, so 1500 is written as "1500", not a number.
        put("progress", String.valueOf(progress));
        return this;
    }

    /**
     * Wraps the object as {"gr_ext": gr_ext} under "ext"; if both this and withExt are called, the
     * later call replaces the other's value.
     */
    public LogParamBuilder withGrExt(JSONObject gr_ext) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("gr_ext", gr_ext);
            put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * Stores a plain string under "ext", replacing any object written by withGrExt.
     */
    public LogParamBuilder withExt(String ext) {
        put("ext", ext);
        return this;
    }


    public LogParamBuilder withIsRole(String isRole) {
        put("is_role", isRole);
        return this;
    }


    public LogParamBuilder withTopicId(String topicId) {
        put("topic_id", topicId);
        return this;
    }

    public LogParamBuilder withPageFrom(String pageFrom) {
        put("page_from", pageFrom);
        return this;
    }

    public LogParamBuilder withVideoDuration(String videoDuration) {
        put("video_duration", videoDuration);
        return this;
    }

    public LogParamBuilder withContactedDuration(String contactedDuration) {
        put("contacted_duration", contactedDuration);
        return this;
    }

    public LogParamBuilder withContactDuration(String contactDuration) {
        put("contact_duration", contactDuration);
        return this;
    }

    public LogParamBuilder withErrorValue(String errorValue) {
        put("error_value", errorValue);
        return this;
    }

    public LogParamBuilder withOriginDuration(String originDuration) {
        put("origin_duration", originDuration);
        return this;
    }

    public LogParamBuilder withTurnValue(String turnValue) {
        put("turn_value", turnValue);
        return this;
    }


    /**
     * 添加自定义Key-Value键值对
     */
    public LogParamBuilder put(String key, Object object) {
        // With org.json a null value removes the key, and a JSONException (such as a NaN number)
        // is swallowed, leaving the builder unchanged for that key.
        try {
            params.put(key, object);
        } catch (JSONException e) {
            //忽略
        }
        return this;
    }

    /**
     * True only for keys whose last write had a non-null value.
     */
    public boolean has(String key) {
        return params.has(key);
    }

    /**
     * Returns the live params object, not a copy; UbcHelper later adds "sid" into it when the
     * event is logged.
     */
    public JSONObject toJson() {
        return params;
    }
}

/*
 * Holds the data for one list item (it implements IAdapterData). The abstract ImRoomData carries
 * timing values, display flags, texts, links and references to nested payload objects, mostly
 * through plain setters and getters, while the static nested classes model those payloads. ImUser
 * and AssessInfo build themselves from org.json objects through static fromJson factories that
 * return null for a null item. RankInfo instead fills an existing instance in parseFromJson.
 * LiveActivityInfo keeps an optional raw JSONObject and reads keys on demand, falling back to
 * empty or zero values when it has none.
 */
package com.baidu.live.master.im.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.widget.listview.IAdapterData;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.data.CommentNoticeBean;
import com.baidu.live.master.data.UserData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no abstract methods of its own, so subclasses inherit every accessor and may override
 * onAttach, onDetach and isSame, whose base versions do nothing or answer false.
 */
public abstract class ImRoomData implements IAdapterData {
    private CastMsgs castMsgs;
    /**
     * Despite its name this field holds the single ServiceEntry exposed by getServiceData and
     * setServiceData; the ImUser list is kept in users2 instead.
     */
    private ServiceEntry users;
    private UpwardService upwardService;
    public boolean hasRepeat;
    private long autoPlay2 = -1;
    private long createTime;
    private long displayDuration;
    private long endTime;
    private long expireTime;
    private BarrageCard barrageCard;
    private UserData extraDetail;
    private UserData extraInfo;
    private String[] tags;

    private CommentNoticeBean syncData;
    private Object payload;
    private StreamUrls streamUrls;

    /**
     * Auto play starts on, while enabled, hidden and visible start false and roomType starts at 0;
     * fields below without an initializer start at zero, false or null.
     */
    private boolean autoPlay = true;
    private boolean enabled = false;
    private boolean hidden = false;
    private boolean selected;
    private boolean visible = false;
    private int priority;
    private int roomType = 0;
    private int status;
    private long lastUpdate;
    private List<Long> ids;
    private long sortOrder;
    private long startTime;
    private long updateTime;
    private LiveRoomStats roomStats;
    private RankInfo rankInfo;
    private LiveSummary summary;
    private Headline headline;
    private String bgText;
    private String hint;
    private String notice;
    private String iconUrl;
    private String linkUrl;
    private String subtitle;
    private String title;
    private StickInfo stickInfo;
    /**
     * Backs getUsers and setUsers; it can be null until getUsers first runs, or after
     * setUsers(null).
     */
    private List<ImUser> users2;

    public void setNotice(String notice){
        this.notice = notice;
    }

    /**
     * Unlike the other text getters, this one never returns null: an unset or null notice comes
     * back as an empty string, so callers can use it without a null check.
     */
    public String getNotice() {
        return notice == null ? "" : notice;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }

    public void setDisplayDuration(long displayDuration) {
        this.displayDuration = displayDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public UserData getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(UserData extraInfo) {
        this.extraInfo = extraInfo;
    }

    public UserData getExtraDetail() {
        return extraDetail;
    }

    public void setExtraDetail(UserData extraDetail) {
        this.extraDetail = extraDetail;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public CommentNoticeBean getSyncData() {
        return syncData;
    }

    public void setSyncData(CommentNoticeBean syncData) {
        this.syncData = syncData;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Empty hooks; calling them on an instance that does not override them has no effect.
     */
    public void onAttach() {

    }

    public void onDetach() {

    }

    /**
     * The base version reports false for any argument, even this same instance, so two items count
     * as the same only where a subclass overrides it.
     */
    public boolean isSame(ImRoomData obj) {
        return false;
    }

    /**
     * Creates the id list on first use and appends without checking for duplicates, so adding 5
     * twice stores [5, 5]; each id is boxed to a Long.
     */
    public void addId(long imId) {
        if (this.ids == null) {
            this.ids = new ArrayList<>();
        }
        this.ids.add(imId);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBgText() {
        return bgText;
    }

    public void setBgText(String bgText) {
        this.bgText = bgText;
    }

    public BarrageCard getBarrageCard() {
        return barrageCard;
    }

    public void setBarrageCard(BarrageCard barrageCard) {
        this.barrageCard = barrageCard;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to its elements are
     * seen by this object too.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public LiveRoomStats getRoomStats() {
        return roomStats;
    }

    public void setRoomStats(LiveRoomStats roomStats) {
        this.roomStats = roomStats;
    }

    /**
     * Lazily creates and keeps an empty list, so the result is never null and items a caller adds
     * to it stay in this object; after setUsers(null), the next call creates a fresh empty list.
     */
    public List<ImUser> getUsers() {
        if (users2 == null) {
            users2 = new ArrayList<>();
        }
        return users2;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getUsers.
     */
    public void setUsers(List<ImUser> users) {
        this.users2 = users;
    }

    public RankInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(RankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public LiveSummary getSummary() {
        return summary;
    }

    public void setSummary(LiveSummary summary) {
        this.summary = summary;
    }

    public void setHeadline(Headline headline) {
        this.headline = headline;
    }

    public void setStreamUrls(StreamUrls streamUrls) {
        this.streamUrls = streamUrls;
    }

    public void setStickInfo(StickInfo stickInfo) {
        this.stickInfo = stickInfo;
    }

    public void setCastMsgs(CastMsgs castMsgs) {
        this.castMsgs = castMsgs;
    }

    public ServiceEntry getServiceData() {
        return this.users;
    }

    public void setServiceData(ServiceEntry serviceData) {
        this.users = serviceData;
    }

    public void setUpwardService(UpwardService upwardService) {
        this.upwardService = upwardService;
    }


    public static class StickInfo {
        public String stickMsgs;
        public String mCastId;
        public int opreation;
    }

    public static class CastMsgs {
        public String mCastId;
        public List<String> msgIds;
    }

    public static class StreamUrls {
        public String liveHlsUrl;
        public String liveRtmpUrl;
        public int screen;
    }

    public static class ImUser {
        public String uid;
        public String avatar;
        public String name;
        public String nick_name;
        public String gender;
        private double score;

        /**
         * Builds a user only when the item exists and has a non-empty uid, and otherwise returns
         * null. The other string fields take optString's value, so a missing avatar or name
         * becomes an empty string.
         */
        @Nullable
        public static ImUser fromJson(JSONObject item) {
            if (item != null) {
                String uid = item.optString("uid");
                if (!TextUtils.isEmpty(uid)) {
                    ImUser user = new ImUser();
                    user.uid = uid;
                    user.avatar = item.optString("avatar");
                    user.name = item.optString("name");
                    user.nick_name = item.optString("nick_name");
                    user.gender = item.optString("gender");
                    // The score falls back to 0 when the key is missing or cannot be read as a
                    // number, e.g. {"uid":"7"} gives a score of 0.0.
                    user.score = item.optDouble("score", 0);
                    return user;
                }
            }
            return null;
        }

        public double getScore() {
            return score;
        }
    }

    public static class ServiceEntry {

        public String serviceType;
        public LiveActivityInfo serviceInfo;
    }

    public static class UpwardInfo {
        public String name;
        public String portrait;
        public String emoji_type;
        public String num;
    }

    public static class UpwardService {
        public String serviceType;
        public UpwardInfo ServiceUpwardInfo;
    }

    /**
     * Can be used in two ways: public fields filled by a caller, or a raw JSONObject passed to the
     * constructor and read through the get methods. The get methods read only json, never the
     * public fields.
     */
    public static class LiveActivityInfo {
        public AssessInfo assessInfo;
        public String uid;
        public String hostId;
        public String nickname;
        public String avatar;
        public int voteStatus;
        public int type;
        public String content;
        public String roomId;
        public long display_duration;
        public int voteNum;
        public JSONObject activityConfig;
        public ArrayList<ActiveBannerInfo> liveActivityInfos;

        /**
         * Stays null with the no-argument constructor, in which case every accessor below returns
         * its default instead of failing.
         */
        @Nullable
        private JSONObject json = null;

        public LiveActivityInfo() {
        }

        public LiveActivityInfo(@Nullable JSONObject json) {
            this.json = json;
        }

        /**
         * Returns an empty string when there is no JSON; with JSON, optString also gives an empty
         * string for an absent key.
         */
        public String getString(@NonNull String key) {
            return json == null ? "" : json.optString(key);
        }

        /**
         * With no JSON the default is returned as given; with JSON, optString returns defValue
         * only when the key is absent, e.g. getStringOrDefault("k", "x") on {} gives "x".
         */
        public String getStringOrDefault(@NonNull String key, String defValue) {
            return json == null ? defValue : json.optString(key, defValue);
        }

        /**
         * Returns 0 without JSON, and optInt also gives 0 for an absent or non-numeric value, so a
         * result of 0 cannot tell a stored zero from a missing key.
         */
        public int getInt(@NonNull String key) {
            return json == null ? 0 : json.optInt(key);
        }

        @Nullable
        public JSONObject getJson() {
            return json;
        }

        /**
         * Both container getters return null when there is no JSON or when the key does not hold
         * an object or array of that kind.
         */
        @Nullable
        public JSONObject getJsonObject(@NonNull String key) {
            return json == null ? null : json.optJSONObject(key);
        }

        @Nullable
        public JSONArray getJsonArray(@NonNull String key) {
            return json == null ? null : json.optJSONArray(key);
        }
    }

    public static class LiveRoomStats {
        public int onlineusercnt;
        public int linkMicCount;
        public int consultingCount;
        public int totaluser;
        public int feedbacks;
        public List<String> lastestuser;
        public UserSummary lastestUserSum;
        public List<OnlineUser> onlineUsers;
    }

    public static class AssessInfo {
        public boolean mHasAssess;
        public int mAssessCount;
        public String mAssessJump1;
        public String mAssessJump2;
        public String mBgBig;
        public String mBgSmall;
        public ArrayList<AssessUser> mAssessUserList;

        /**
         * Returns null only for a null item; any other object yields an AssessInfo, with missing
         * keys read as 0 or an empty string.
         */
        @Nullable
        public static AssessInfo fromJson(JSONObject item) {
            if (item != null) {
                AssessInfo assessInfo = new AssessInfo();
                int hasAssess = item.optInt("has_assess");
                // Only the exact value 1 means true: 0, 2 or a missing has_assess all give false.
                assessInfo.mHasAssess = hasAssess == 1;
                assessInfo.mAssessCount = item.optInt("assess_count");
                assessInfo.mAssessJump1 = item.optString("count_jump");
                assessInfo.mAssessJump2 = item.optString("user_jump");
                assessInfo.mBgBig = item.optString("bg_assess_big_android");
                assessInfo.mBgSmall = item.optString("bg_assess_small_android");

                // The list stays null when assess_list is absent or not an array, and is an empty
                // list when the array is empty, so readers must handle both cases.
                JSONArray array = item.optJSONArray("assess_list");
                if (array != null) {
                    assessInfo.mAssessUserList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject assessUser = array.optJSONObject(i);
                        // Non-object elements are skipped, so [obj, "x", obj] yields two users,
                        // and list indexes need not match the array's.
                        if (assessUser != null) {
                            AssessUser mAssessUser = new AssessUser();
                            mAssessUser.mAvatar = assessUser.optString("avatar_url");
                            mAssessUser.mContent = assessUser.optString("text");
                            assessInfo.mAssessUserList.add(mAssessUser);
                        }
                    }
                }
                return assessInfo;
            }
            return null;
        }

    }

    public static class AssessUser {
        public String mContent;
        public String mAvatar;
    }

    public static class UserSummary {
        public int sum;
        public List<String> users;
    }

    public static class OnlineUser {
        public long uid;
        public String avatar;
    }

    public static class RankInfo {
        public String rank_name;
        public int rank_index;
        public String rank_text;

        /**
         * Overwrites this instance in place. A null item leaves all three fields as they were,
         * while a non-null item with missing keys sets them to an empty string and 0.
         */
        public void parseFromJson(JSONObject item) {
            if (item == null) {
                return;
            }
            rank_name = item.optString("rank_name");
            rank_index = item.optInt("rank_index");
            rank_text = item.optString("rank_text");
        }
    }

    public static class LiveSummary {
        public long duration;
        public String durationFormat;
        public long feedbacks;
        public String feedbacksFormat;
        public long newFans;
        public long totalUsers;
        public String totalUSersFormat;
        public String msgNumFormat;
        public long du_value;
        public long closeFrom;
        public String closeExt;
    }

    public static class Headline {
        public String title;
        public String content;
    }
}

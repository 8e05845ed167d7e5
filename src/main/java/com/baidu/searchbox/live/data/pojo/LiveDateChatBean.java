/*
 * Parses the dating-room feature blocks from JSON. Each nested type has a static loadFromJson that
 * returns null for null input and otherwise builds a new instance from optX reads.
 * EmotionConnectInfo reuses UserInfo for its two sides. DatingVideoInfo builds a list of
 * VideoDetailInfo from the "list" array inside "live_trans". UserInfo alone consults the current
 * login through LiveUtils and can return null even for non-null input.
 */
package com.baidu.searchbox.live.data.pojo;

import android.text.TextUtils;

import com.baidu.searchbox.live.utils.LiveUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveDateChatBean {

    public static class UserInfo {

        public String userId;
        public String avatar;
        public String nickName;
        /**
         * -1 未知
         */
        public int gender;
        public String age;
        public String height;
        public String location;
        public String followId;
        public String followType;
        public Boolean isIntegrity;
        /**
         * 0 未关注 1 已关注
         */
        public int followStatus;

        /**
         * Builds the user and only then checks the id, so a user_id of "0" yields null after all
         * fields are read. A missing user_id gives an empty string, which is not "0", so that user
         * is returned.
         */
        public static UserInfo loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            UserInfo userInfo = new UserInfo();
            userInfo.userId = jsonObject.optString("user_id");
            userInfo.avatar = jsonObject.optString("avatar");
            userInfo.nickName = jsonObject.optString("nickname");
            // A missing "sex" key gives -1, matching the unknown value in the field comment.
            userInfo.gender = jsonObject.optInt("sex", -1);
            userInfo.age = jsonObject.optString("age");
            userInfo.height = jsonObject.optString("height");
            userInfo.location = jsonObject.optString("location");
            // Only the exact value 1 becomes true; a missing key or any other number becomes
            // false.
            userInfo.isIntegrity = jsonObject.optInt("is_integrity") == 1 ? true : false;
            userInfo.followId = jsonObject.optString("third_id");
            userInfo.followType = jsonObject.optString("type");
            // When LiveUtils.isSelfByUid reports the current user, the status is forced to 1
            // whatever the JSON says. Otherwise a missing follow_status also defaults to 1.
            if (LiveUtils.isSelfByUid(userInfo.userId)) {
                userInfo.followStatus = 1;
            } else {
                userInfo.followStatus = jsonObject.optInt("follow_status", 1);
            }
            // userId 为 0 时不返回用户信息
            if (TextUtils.equals(userInfo.userId, "0")) {
                return null;
            }
            return userInfo;
        }
    }

    public static class DateTaskInfo {
        public String activityId;
        public String getTaskStatus;
        public String datingTaskBegin;
        public String datingTaskEnd;
        /**
         * The initial 30 lasts only on instances not filled by loadFromJson, because optInt yields
         * 0 when "poll_time" is absent.
         */
        public int pollTime = 30;
        public int datingTaskLimit;

        public static DateTaskInfo loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            DateTaskInfo dateTaskInfo = new DateTaskInfo();
            dateTaskInfo.activityId = jsonObject.optString("activity_id");
            dateTaskInfo.getTaskStatus = jsonObject.optString("get_task_status");
            dateTaskInfo.datingTaskBegin = jsonObject.optString("dating_task_begin");
            dateTaskInfo.datingTaskEnd = jsonObject.optString("dating_task_end");
            dateTaskInfo.pollTime = jsonObject.optInt("poll_time");
            dateTaskInfo.datingTaskLimit = jsonObject.optInt("dating_task_limit");
            return dateTaskInfo;
        }
    }

    public static class EmotionConnectInfo {
        public UserInfo leftUserInfo;
        public UserInfo rightUserInfo;

        public static EmotionConnectInfo loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            EmotionConnectInfo info = new EmotionConnectInfo();
            // Each side is null when its key is missing, is not an object, or carries a user_id of
            // "0", so callers must check both sides separately.
            info.leftUserInfo = UserInfo.loadFromJson(jsonObject.optJSONObject("user_left_info"));
            info.rightUserInfo = UserInfo.loadFromJson(jsonObject.optJSONObject("user_right_info"));
            return info;
        }
    }

    public static class ShowMySelf {
        public String h5UserCardUrl;

        public static ShowMySelf loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            ShowMySelf showMySelf = new ShowMySelf();
            showMySelf.h5UserCardUrl = jsonObject.optString("h5_user_card_url");
            return showMySelf;
        }
    }

    public static class DateTaskUpInfo {
        public int taskStatus;
        public String warningText;
        public int taskId;
        public int taskValue;
        public int liveConnectTime;
        public int remainingTime;

        /**
         * Only a task_status of 1 counts as complete; a missing status reads as 0.
         */
        private static final int TASK_COMPLETE = 1;

        public static DateTaskUpInfo loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            DateTaskUpInfo dateTaskUpInfo = new DateTaskUpInfo();
            dateTaskUpInfo.taskStatus = jsonObject.optInt("task_status");
            dateTaskUpInfo.warningText = jsonObject.optString("warning_text");
            dateTaskUpInfo.taskId = jsonObject.optInt("task_id");
            dateTaskUpInfo.taskValue = jsonObject.optInt("task_value");
            dateTaskUpInfo.liveConnectTime = jsonObject.optInt("liveconnect_time");
            dateTaskUpInfo.remainingTime = jsonObject.optInt("remaining_time");
            return dateTaskUpInfo;
        }

        public boolean isTaskComplete() {
            return taskStatus == TASK_COMPLETE;
        }
    }

    public static class DatingVideoInfo {
        public List<VideoDetailInfo> mVideoDetailInfoList;
        public String backgroundUrl;
        /**
         * Not read from JSON, so every instance keeps this value unless a caller changes it.
         */
        public float playerStubRatio = 1.1328503f;
        public JSONObject liveTrans;

        public static DatingVideoInfo loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            DatingVideoInfo watchingWithUserInfoModel = new DatingVideoInfo();
            // Holds the whole input object, not its "live_trans" child.
            watchingWithUserInfoModel.liveTrans = jsonObject;
            watchingWithUserInfoModel.backgroundUrl =jsonObject.optString("background_url");

            // The list stays null when "live_trans" or its "list" array is missing, or when the
            // array is empty. It is never an empty list.
            JSONObject videoInfos = jsonObject.optJSONObject("live_trans");
            if (videoInfos != null) {
                JSONArray videos = videoInfos.optJSONArray("list");
                if (videos != null && videos.length() > 0) {
                    watchingWithUserInfoModel.mVideoDetailInfoList = new ArrayList<>();
                    for (int index = 0; index < videos.length(); index++) {
                        JSONObject videoObject = videos.optJSONObject(index);
                        // Non-object entries are skipped, so the list can be shorter than the
                        // array. For example, [obj, 5, obj] gives 2 items.
                        if (videoObject != null) {
                            VideoDetailInfo videoDetailInfo =
                                    VideoDetailInfo.loadFromJson(videoObject);
                            watchingWithUserInfoModel.mVideoDetailInfoList.add(videoDetailInfo);
                        }
                    }
                }

            }
            return watchingWithUserInfoModel;
        }
    }

    public static class VideoDetailInfo {
        public String order;
        public int x;
        public int y;
        public int z;
        public int w;
        public int h;
        public int shape;

        /**
         * Each int field reads as 0 when its key is absent.
         */
        public static VideoDetailInfo loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            VideoDetailInfo videoDetailInfo = new VideoDetailInfo();
            videoDetailInfo.order = jsonObject.optString("order");
            videoDetailInfo.x = jsonObject.optInt("x");
            videoDetailInfo.y = jsonObject.optInt("y");
            videoDetailInfo.z = jsonObject.optInt("z");
            videoDetailInfo.w = jsonObject.optInt("w");
            videoDetailInfo.h = jsonObject.optInt("h");
            videoDetailInfo.shape = jsonObject.optInt("shape");
            return videoDetailInfo;
        }
    }

    public static class DatingUser {
        public int isVerified;
        public int isIntegrity;
        public int sex;
        public int isInWhitelist;
        public int numFreeCoupon;

        public static DatingUser loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            DatingUser datingUser = new DatingUser();
            datingUser.isVerified = jsonObject.optInt("is_verified");
            datingUser.isIntegrity = jsonObject.optInt("is_integrity");
            datingUser.sex = jsonObject.optInt("sex");
            datingUser.numFreeCoupon = jsonObject.optInt("num_free_coupon");
            datingUser.isInWhitelist = jsonObject.optInt("is_in_whitelist");
            return datingUser;
        }

        /**
         * sex 1 is male and 2 is female; any other value, including a missing key read as 0, makes
         * both helpers false.
         */
        public boolean isMale() {
            return sex == 1;
        }

        public boolean isFeMale() {
            return sex == 2;
        }

        public boolean inWhiteList() {
            return isInWhitelist == 1;
        }

        /**
         * True for any positive count; zero or a negative number gives false.
         */
        public boolean hasFreeCoupon() {
            return numFreeCoupon > 0;
        }
    }
}

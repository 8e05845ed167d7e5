package com.baidu.searchbox.live.data.pojo;

import com.baidu.searchbox.live.consult.CouponInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the room, the anchor ("user") or the signed-in viewer ("login_user"): who they are,
 * their avatar, role, follow state and counts.
 */
public class LiveUserInfo implements Cloneable {
    public String uid;
    public String uk;
    public String userId;
    public String userName;
    public String nickname;
    public String nickName;
    public String portrait;
    public PortraitInfo portraitInfo = new PortraitInfo();
    public String avatar;
    public String role;
    public int isAdmin;
    public boolean isAnchor;
    public boolean isHost;
    public boolean isOfficial;
    public boolean isLoggedIn;
    public String followId;
    public String followType;
    public int followStatus;
    public String sex;
    public String gender;
    public String age;
    public String height;
    public String location;
    public String description;
    public AnchorLevel anchorLevel;
    public String levelId;
    public boolean isIntegrity;
    public int fans;
    public String follows;
    public String fansCount;
    public String followCount;
    public String contentNum;
    /** The scheme of the user's home page. */
    public String homePage;
    /** The user's certification line (e.g. their title). */
    public String identification;
    public List<MedalInfo> medalList = new ArrayList<>();
    /** Whether the user has a paid voice-chat order in the room ("is_chat_pay" 1). */
    public boolean chatPay;
    /** Whether the user chats anonymously ("anonymity" 1), and the name shown then. */
    public boolean isAnonymity;
    public String anonymityName;
    /** The audio-chat queue: the user's place, state (2 waiting, 3 in chat) and time waited. */
    public int connectIndex;
    public int connectStatus;
    public String awaitDuration;
    /** The user's fans-group marks ("mark_info"), or null. */
    public JSONArray markInfo;
    /** Whether the user has joined the anchor's fans group ("join_status"), from the user-info update. */
    public String joinStatus;
    /** The anchor's authentications, one text each (the top bar's authentication row). */
    public JSONArray authenInfo;
    /** The adviser's details of a consult room's anchor ("advisory_info"), or null. */
    public AdvisoryInfo advisoryInfo;
    /** The gift panel's pick: the user chosen as the gift's recipient, and the room's gift scene. */
    public boolean isSelected;
    public String sceneFrom = "";
    /** The login user's coupon in a consult room ("coupon_info"), or null. */
    public CouponInfo consultCouponInfo;
    /** The order of the user's paid voice chat ("pay_order_id"), for its refund. */
    public String mpayOrderId;
    /** "1" once the viewer has paid for the audio chat, "0" after a refund; and what was paid. */
    public String isPayedChat;
    public String audioChatPayMoney;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        uid = json.optString("uid");
        uk = json.optString("uk");
        userId = json.optString("user_id", uid);
        userName = json.optString("user_name");
        nickname = json.optString("nickname");
        nickName = nickname;
        portrait = json.optString("portrait");
        portraitInfo = new PortraitInfo();
        portraitInfo.image33 = json.optString("portrait");
        avatar = json.optString("avatar", portrait);
        portraitInfo.image42 = avatar;
        role = json.optString("role");
        isAdmin = json.optInt("is_admin");
        isAnchor = json.optInt("is_anchor") == 1;
        isHost = json.optInt("is_host") == 1;
        isAnonymity = json.optInt("anonymity") == 1;
        anonymityName = json.optString("anonymity_name");
        connectIndex = json.optInt("connect_index");
        connectStatus = json.optInt("connect_status");
        awaitDuration = json.optString("await_duration");
        isOfficial = json.optInt("is_official") == 1;
        isLoggedIn = json.optInt("is_login") == 1;
        followId = json.optString("follow_id");
        followType = json.optString("follow_type");
        followStatus = json.optInt("follow_status");
        sex = json.optString("sex");
        gender = json.optString("gender", sex);
        age = json.optString("age");
        height = json.optString("height");
        location = json.optString("location");
        description = json.optString("description");
        JSONObject level = json.optJSONObject("anchor_level");
        if (level != null) {
            anchorLevel = new AnchorLevel();
            anchorLevel.level = level.optInt("level");
            anchorLevel.icon = level.optString("icon");
        }
        levelId = json.optString("level_id");
        isIntegrity = json.optInt("is_integrity") == 1;
        fans = json.optInt("fans");
        follows = json.optString("follows");
        fansCount = json.optString("fans_count", String.valueOf(fans));
        followCount = json.optString("follow_count", follows);
        contentNum = json.optString("content_num");
        homePage = json.optString("home_page");
        identification = json.optString("identification");
        chatPay = json.optInt("is_chat_pay") == 1;
        markInfo = json.optJSONArray("mark_info");
        authenInfo = json.optJSONArray("authen_info");
        JSONObject advisory = json.optJSONObject("advisory_info");
        if (advisory != null) {
            advisoryInfo = new AdvisoryInfo();
            advisoryInfo.loadFromJSON(advisory);
        }
        mpayOrderId = json.optString("pay_order_id");
        JSONObject couponInfo = json.optJSONObject("coupon_info");
        if (couponInfo != null) {
            consultCouponInfo = new CouponInfo();
            consultCouponInfo.parseJson(couponInfo);
        }
        JSONArray medals = json.optJSONArray("medal_list");
        medalList = new ArrayList<>();
        if (medals != null) {
            for (int i = 0; i < medals.length(); i++) {
                JSONObject medal = medals.optJSONObject(i);
                if (medal != null) {
                    MedalInfo info = new MedalInfo();
                    info.url = medal.optString("url");
                    info.name = medal.optString("name");
                    medalList.add(info);
                }
            }
        }
    }

    public boolean isChatPay() {
        return chatPay;
    }

    /** In the audio chat (connectStatus 3), waiting in its queue (2), or neither. */
    public boolean isInChat() {
        return connectStatus == 3;
    }

    public boolean isInChatQueue() {
        return connectStatus == 2;
    }

    public boolean isInNormal() {
        return !isInChat() && !isInChatQueue();
    }

    /** A copy of the user's fields (the lists and nested objects are shared). */
    @Override
    public LiveUserInfo clone() {
        try {
            return (LiveUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user's avatar in its sizes.
     */
    public static class PortraitInfo {
        public String image33;
        /** the larger picture (the user's avatar) */
        public String image42;
    }

    /**
     * A medal the user wears.
     */
    public static class MedalInfo {
        public String url;
        public String name;

        /** the medal as the medal_list of a message's sender carries it */
        public JSONObject toJsonObj() {
            JSONObject json = new JSONObject();
            try {
                json.put("url", url);
                json.put("name", name);
            } catch (JSONException e) {
                // put fails only for a non-finite number, which neither field is
            }
            return json;
        }
    }

    /**
     * The anchor's level and its icon.
     */
    public static class AnchorLevel {
        public int level;
        public String icon;
    }

    /**
     * The card shown for the user: what the date rooms show of them (age, gender 1 male 2 female,
     * height, location; only when the card is complete), whether they joined the singles group,
     * and where their chat and full card open.
     */
    public static class UserCardInfo {
        public String age;
        public int gender = -1;
        public String height;
        public String location;
        public boolean isIntegrity;
        public boolean isJoinSingleGroup;
        public String chatScheme;
        public String h5UserCardUrl;

        public void loadFromJSON(JSONObject json) {
            if (json == null) {
                return;
            }
            age = json.optString("age");
            gender = json.optInt("gender", -1);
            height = json.optString("height");
            location = json.optString("location");
            isIntegrity = json.optInt("is_integrity") == 1;
            isJoinSingleGroup = json.optInt("is_join_single_group") == 1;
            chatScheme = json.optString("chat_scheme");
            h5UserCardUrl = json.optString("h5_user_card_url");
        }
    }

    /**
     * What a consult room shows of its anchor as an adviser: what they are good at, their
     * signature, their answer count and star rating, their VIP avatar badge and the page of their
     * info card.
     */
    public static class AdvisoryInfo {
        public String beGoodAt;
        public String signInfo;
        public String answerNum;
        public String avatarVip;
        public String infoCard;
        public StarInfo starInfo;

        public void loadFromJSON(JSONObject json) {
            beGoodAt = json.optString("be_good_at");
            signInfo = json.optString("sign_info");
            answerNum = json.optString("answer_num");
            avatarVip = json.optString("avatar_vip");
            infoCard = json.optString("info_card");
            JSONObject star = json.optJSONObject("star_info");
            if (star != null) {
                starInfo = new StarInfo();
                starInfo.isDisplay = star.optInt("is_display");
                starInfo.starRating = star.optString("star_rating");
            }
        }
    }

    /** The adviser's star rating, and whether it is shown (isDisplay 0 hides it). */
    public static class StarInfo {
        public int isDisplay;
        public String starRating;
    }
}

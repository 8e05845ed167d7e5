/*
 * A live-room chat message whose getType sorts it into one of the TYPE_ ids from its priority and,
 * for priority 107, from its service type and content type. Gift messages (priority 107, service
 * type 10024) parse their service info into a GiftItem, and isSame folds a later matching gift
 * into this message by adding its count. The merge state moves in a cycle: mergeGift fills
 * currentGift, onDetach moves it to lastGift, and onAttach compares the two to decide whether to
 * clear contentStringBuilder before dropping lastGift.
 */
package com.baidu.live.master.im;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.data.json.AnonymousInfo;
import com.baidu.live.master.data.json.GiftBenefitInfo;
import com.baidu.live.master.im.data.ImRoomData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统一的消息实体类
 */
public class ChatMessage2 extends ImRoomData {

    /**
     * Each id is generated once when the class loads; getType returns these same instances and
     * buildGiftInfo compares them by reference.
     */
    public static final BdUniqueId TYPE_TXT = BdUniqueId.gen();
    public static final BdUniqueId TYPE_GIFT = BdUniqueId.gen();
    public static final BdUniqueId TYPE_NOTICE = BdUniqueId.gen();
    public static final BdUniqueId TYPE_ZAN = BdUniqueId.gen();
    public static final BdUniqueId TYPE_SHARE = BdUniqueId.gen();
    public static final BdUniqueId TYPE_ENTER = BdUniqueId.gen();

    // 直播间问答消息
    public static final BdUniqueId TYPE_QA = BdUniqueId.gen();

    // 粉丝团消息
    public static final BdUniqueId TYPE_FANS = BdUniqueId.gen();

    // 连麦消息
    public static final BdUniqueId TYPE_DATE_CONNECT = BdUniqueId.gen();

    // 服务类型107的其他消息
    public static final BdUniqueId TYPE_SERVICETYPE107 = BdUniqueId.gen();

    // 消息文本
    public SpannableStringBuilder contentStringBuilder;

    private String summary2;

    public String getSummary2() {
        return summary2;
    }

    public void setSummary2(String summary) {
        summary2 = summary;
    }

    /**
     * Snapshot of currentGift taken by onDetach; onAttach reads it once and then clears it.
     */
    private GiftItem lastGift;

    // 如果当前可以找到一个同类型的礼物，则进行合并
    private GiftItem currentGift;

    /**
     * This message's own gift, parsed lazily by buildGiftInfo and holding only its own count;
     * mergeGift clears it once that item becomes currentGift.
     */
    private GiftItem giftInfoCache;

    public ChatMessage2() {
    }

    /**
     * The 107 switch runs first; a 107 message with no service data or an unlisted service type
     * breaks out, and because no later priority check matches 107 it ends as TYPE_TXT. Example:
     * priority 107, service type 10013 and content_type fans_group_task gives TYPE_FANS.
     */
    @Override
    public BdUniqueId getType() {

        // 先处理可变类型
        if (getPriority() == 107 && getServiceData() != null &&
                getServiceData().serviceType != null) {
            switch (getServiceData().serviceType) {
                case "422":
                case "710":
                case "471":
                    return TYPE_QA;

                case "10024":
                    return TYPE_GIFT;

                case "430":
                case "205":
                case "1021":
                    return TYPE_SERVICETYPE107;

                case "10013":
                    // Only this service type looks inside the content JSON; a missing info, a
                    // missing content object or an unmatched content_type all fall back to
                    // TYPE_SERVICETYPE107.
                    ImRoomData.LiveActivityInfo activityInfo = getServiceData().serviceInfo;

                    if (activityInfo != null) {
                        JSONObject contentJson = activityInfo.getJsonObject("content");
                        if (contentJson != null) {
                            String contentType = contentJson.optString("content_type");

                            if ("fans_group_join".equals(contentType)
                                    || "fans_group_task".equals(contentType)) {
                                return TYPE_FANS;
                            }
                            else if ("dating_apply".equals(contentType)
                                    || "dating_connect".equals(contentType)
                                    || "honoured_guest_punishment".equals(contentType)) {
                                return TYPE_DATE_CONNECT;
                            }
                        }
                    }

                    return TYPE_SERVICETYPE107;
                default:
                    break;

            }
        }

        // Several priorities share TYPE_NOTICE; any priority not listed, such as 0 or 126 from
        // text messages, falls through to TYPE_TXT.
        if (getPriority() == 13) {
            return TYPE_NOTICE;
        }

        if (getPriority() == 26) {
            return TYPE_NOTICE;
        }

        if (getPriority() == 125) {
            return TYPE_ZAN;
        }

        if (getPriority() == 200) {
            return TYPE_NOTICE;
        }

        if (getPriority() == 12) {
            return TYPE_NOTICE;
        }

        if (getPriority() == 28) {
            return TYPE_SHARE;
        }

        if (getPriority() == 101) {
            return TYPE_ENTER;
        }

        return TYPE_TXT;
    }

    /**
     * Maps the bean fields onto the inherited setters as they stand: message id becomes the create
     * time, type the priority, sender id the update time, content goes through setIconUrl and the
     * user data through setExtraInfo. It always returns true.
     */
    public boolean initFromBean(long msgId, int type, long fromId, long toUid, String content,
            long time, UserData userInfo) {
        setCreateTime(msgId);
        setPriority(type);
        setUpdateTime(fromId);
        addId(toUid);
        setIconUrl(content);
        setExtraInfo(userInfo);
        setLastUpdate(time);
        // Must come after setCreateTime because it copies the create time, so the sort order
        // equals msgId.
        setSortOrder(getCreateTime());

        return true;
    }

    /**
     * Moves the merged gift aside so onAttach can tell whether later merges changed its count;
     * with nothing merged, lastGift is left as it was.
     */
    @Override
    public void onDetach() {
        // 当前礼物转为上一个礼物
        if (currentGift != null) {
            lastGift = currentGift;
            currentGift = null;
        }
    }

    /**
     * Not a pure comparison: a true result means mergeGift has already added the other message's
     * gift count to this message's currentGift.
     */
    @Override
    public boolean isSame(ImRoomData roomData) {
        if (!(roomData instanceof ChatMessage2)) {
            return false;
        }
        boolean isMergeGift = mergeGift((ChatMessage2) roomData);
        return isMergeGift;
    }

    /**
     * Clears the assembled text when a first merge happened with no snapshot (no lastGift but a
     * currentGift) or when the merged count differs from the snapshot. Example: detached at count
     * 3, then rebuilt and merged up to 2, so the text is cleared.
     */
    @Override
    public void onAttach() {
        // 合并状态发生变化时清除已拼装的文本
        if (contentStringBuilder != null) {
            if (lastGift == null && currentGift != null) {
                contentStringBuilder = null;
            }
            if (lastGift != null && currentGift != null && lastGift.giftCount != currentGift.giftCount) {
                contentStringBuilder = null;
            }
        }
        lastGift = null;
    }

    /**
     * Returns null for anything but TYPE_GIFT or when the service data or its info is missing;
     * otherwise builds the GiftItem once and returns that cached instance until mergeGift clears
     * the cache.
     */
    @Nullable
    private GiftItem buildGiftInfo() {
        if (getType() != TYPE_GIFT) {
            return null;
        }

        final ServiceEntry serviceEntry = getServiceData();
        if (serviceEntry == null) {
            return null;
        }

        final LiveActivityInfo activityInfo = serviceEntry.serviceInfo;
        if (activityInfo == null) {
            return null;
        }

        if (giftInfoCache == null) {
            giftInfoCache = new GiftItem(activityInfo);
        }

        return giftInfoCache;
    }

    /**
     * Prefers the merged item; before any merge or after onDetach it falls back to this message's
     * own unmerged gift, and gives null for non-gift messages.
     */
    public GiftItem getCurrentGift() {
        return currentGift != null ? currentGift : buildGiftInfo();
    }

    private boolean mergeGift(ChatMessage2 msg) {
        // The first merge adopts this message's own item as the merge target and drops the cache,
        // so the item whose count grows is no longer shared with buildGiftInfo and a later rebuild
        // starts again from this message's own count.
        if (currentGift == null) {
            currentGift = buildGiftInfo();
            if (currentGift == null) {
                return false;
            }

            giftInfoCache = null;
        }

        GiftItem current = currentGift;
        // Built from the other message's service info, so only that message's parsed count is
        // added.
        GiftItem otherGift = msg.buildGiftInfo();

        // 只合并礼物消息
        if (otherGift == null) {
            return false;
        }

        // 同一送礼人，或同一受益人
        String currentBenefitUserId = current.benefitInfo != null ? current.benefitInfo.getBenefitUserId() : null;
        String otherBenefitUserId = otherGift.benefitInfo != null ? otherGift.benefitInfo.getBenefitUserId() : null;
        // A beneficiary match needs both benefit infos; the gifts merge when either the senders'
        // user ids or the beneficiary ids are equal, and TextUtils.equals treats two nulls as
        // equal.
        boolean sameBenefit = current.benefitInfo != null && otherGift.benefitInfo != null
                && TextUtils.equals(currentBenefitUserId, otherBenefitUserId);
        if (!TextUtils.equals(current.userData.userId, otherGift.userData.userId) &&
                !sameBenefit) {
            return false;
        }

        // 同样的礼物
        if (!TextUtils.equals(current.giftId, otherGift.giftId)) {
            return false;
        }

        // Example: this message holds gift g1 with count 2 from sender A and the other carries g1
        // with count 3 from A, so the count becomes 5 and isSame returns true.
        current.giftCount += otherGift.giftCount;
        return true;
    }

    /**
     * Parses one gift from service info: sender fields come from the info itself, gift fields from
     * its content string parsed as JSON.
     */
    public static class GiftItem {
        public UserData userData;
        public GiftBenefitInfo benefitInfo;
        public String giftName;
        public String giftId;
        public String giftUrl;
        public String activityText;
        public int giftCount;
        public boolean isFree = false;
        public int showStyle = 0;

        public GiftItem(LiveActivityInfo info) {
            userData = new UserData();
            userData.userId = info.getString("user_id");
            userData.userName = info.getString("user_name");

            // A parse failure is caught and logged, keeping the fields set before it; benefitInfo
            // then stays null, which rules out a beneficiary match in mergeGift.
            try {
                JSONObject contentJson = new JSONObject(info.getString("content"));
                this.giftId = contentJson.optString("gift_id");
                this.isFree = contentJson.optInt("is_free") == 1;
                this.activityText = contentJson.optString("activity_text");

                // 手绘礼物特殊处理
                final JSONArray GiftMuls = contentJson.optJSONArray("gift_mul");
                // Hand-drawn gifts carry a gift_mul array: the name is fixed, there is no URL, and
                // the count is the sum of the entries' gift_count, e.g. entries of 2 and 3 give 5;
                // non-object entries are skipped.
                if (GiftMuls != null && GiftMuls.length() > 0) {
                    this.giftUrl = null;
                    this.giftName = "手绘礼物";
                    int mulSize = GiftMuls.length();
                    for (int i = 0; i < mulSize; i++) {
                        JSONObject mulObj = GiftMuls.optJSONObject(i);
                        if (mulObj != null) {
                            this.giftCount += mulObj.optInt("gift_count");
                        }
                    }
                } else {
                    this.giftUrl = contentJson.optString("gift_url");
                    this.giftName = contentJson.optString("gift_name");
                    // Defaults to 1 when gift_count is absent.
                    this.giftCount = contentJson.optInt("gift_count", 1);
                }
                userData.setAnonymousInfo(AnonymousInfo.parse(info.getJson()));

                String sendType = contentJson.optString("benefit_usertype");
                String sendUserName = contentJson.optString("benefit_username");
                String sendUserId = contentJson.optString("benefit_userid");
                this.showStyle = contentJson.optInt("show_im_type");
                benefitInfo = new GiftBenefitInfo(sendType, sendUserName, sendUserId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The floor of 1 covers a zero or negative count, a gift_mul sum of 0 and a content
            // that failed to parse.
            if (this.giftCount < 1) {
                this.giftCount = 1;
            }
        }
    }
}

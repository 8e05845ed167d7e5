package com.baidu.live.giftdata;

import com.baidu.livegift.giftmanager.LiveGiftManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift of the room's gift list: its id, name, price (in T-beans, as text) and the URL of its
 * picture.
 */
public class GiftItem {
    private String giftId;
    private String giftName;
    private String price;
    private String giftUrl;
    /** the gift's kind; 6 is the red-envelope entrance */
    private int type;
    private String tag;
    private String tip;
    private String tagText;
    private String toastText;
    private String unavailableTip;
    private String fansLevel;
    private int familyLevel;
    private boolean dynamic, graffiti, combo, batch, stackable, countable, special, disabled, expired, locked, soldOut,
            unavailable, activity, broadcast, broadcastTag, discount, draw, flower, paddle, paint, privilege, isPrivate,
            newGift, freeGift, bearPaw, fansGroupGift, familyLevelGift, followGift, needFollow, throneGift, throneLocked,
            guideHidden, hideHint, keyboard, comboLimit, levelLabel, levelTag, tagType;
    /** the unpacked frame files of a dynamic gift */
    private final List<String> frameFiles = new ArrayList<>();

    /** 0: the user doesn't follow the anchor yet (follow gifts), 1: follows, 2: following just asked */
    public int isFollow;
    public String btnTipsText;
    public String giftTipsText;
    public String activityIcon;
    public String activityJumpUrl;
    public boolean switchOpen;
    public boolean isToastGift;
    public String toastGiftText;
    public String toastGiftJumpUrl;
    public boolean isBearPawGift;
    /** the graffiti's animation kind and picture, for graffiti gifts */
    public int animaType;
    public String drawId;
    public GraffitiData mGraffitiData;
    public DynamicGiftData mAlaDynamicGift;
    /** the price in YY coins (YY-coin rooms), in hundredths as the balance, as text (the template's yy_price) */
    public String yyPrice = "";
    /** the activity line a sent gift shows in the chat */
    public String activityText;
    /** an IM gift's count, its full-screen (shu ping) effect, and the texts and looks it came with */
    private String giftCount;
    private boolean shuPing;
    private ShuPingInfo shuPingInfo;
    private String giftTag, giftIcon, giftDesc, giftColor, giftLevel, giftTheme, giftBadge;
    /** the recipient a gift picked in the panel goes to: shown in IM (1), the user's id, name and type */
    private String showImType, benefitUser, benefitUserName, benefitUserType;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    /** the gift's id under the name the panel reads */
    public String getId() {
        return giftId;
    }

    public String getItemId() {
        return giftId;
    }

    public String getName() {
        return giftName;
    }

    public void setName(String name) {
        this.giftName = name;
    }

    public String getThumbnailUrl() {
        return giftUrl;
    }

    public void setThumbnailUrl(String url) {
        this.giftUrl = url;
    }

    public String getImageUri() {
        return giftUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isRedEnvelope() {
        return type == 6;
    }

    public void setRedEnvelope(boolean redEnvelope) {
        this.type = redEnvelope ? 6 : 0;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public String getTagText() { return tagText; }
    public String getDiscountPrice() { return yyPrice; }
    public String getTdouKey() { return price; }
    public String getYyKey() { return yyPrice; }
    public String getToastText() { return toastText; }
    public String getUnavailableTip() { return unavailableTip; }
    public String getFansLevel() { return fansLevel; }
    public int getFamilyLevel() { return familyLevel; }
    public List<String> getFrameFiles() { return frameFiles; }

    public boolean isDynamic() { return dynamic; }
    public boolean isDynamicGift() { return dynamic; }
    public boolean isGraffiti() { return graffiti; }
    public boolean isCombo() { return combo; }
    public boolean isComboGift() { return combo; }
    public boolean hasComboLimit() { return comboLimit; }
    public boolean isBatch() { return batch; }
    public boolean isStackable() { return stackable; }
    public boolean isCountable() { return countable; }
    public void setCountable(boolean countable) { this.countable = countable; }
    public boolean isSpecial() { return special; }
    public boolean isDisabled() { return disabled; }
    public boolean isExpired() { return expired; }
    public boolean isLocked() { return locked; }
    public boolean isSoldOut() { return soldOut; }
    public boolean isUnavailable() { return unavailable; }
    public boolean isActivity() { return activity; }
    public boolean isBroadcast() { return broadcast; }
    public boolean isBroadcastTag() { return broadcastTag; }
    public boolean isDiscount() { return discount; }
    public boolean isDraw() { return draw; }
    public boolean isPaint() { return paint; }
    public boolean isFlower() { return flower; }
    public boolean isPaddle() { return paddle; }
    public boolean isBearPaw() { return bearPaw; }
    public boolean isBearPawGift() { return isBearPawGift; }
    public boolean isPrivilege() { return privilege; }
    public boolean isPrivate() { return isPrivate; }
    public boolean isNew() { return newGift; }
    public boolean isFreeGift() { return freeGift; }
    public boolean isFansGroupGift() { return fansGroupGift; }
    public boolean isFamilyLevelGift() { return familyLevelGift; }
    public boolean isFollowGift() { return followGift; }
    public boolean needsFollow() { return needFollow; }

    /** the template's kinds (TemplateLoader); the send panel reads a combo gift as stackable and its limit (a combo
     *  only when one is sent) as batch, a bear-paw gift as bearPaw, and a graffiti gift as the one the panel's
     *  placeholder (GiftPanelPlaceholder: isSoldOut) stands over, whose tap opens the graffiti panel */
    public void setComboGift(boolean combo, boolean comboLimit) {
        this.combo = stackable = combo;
        this.comboLimit = batch = comboLimit;
    }
    public void setGraffiti(boolean graffiti) { this.graffiti = soldOut = graffiti; }
    public void setFansGroupGift(boolean fansGroupGift, String fansLevel) {
        this.fansGroupGift = fansGroupGift;
        this.fansLevel = fansLevel;
    }
    public void setFollowGift(boolean followGift) { this.followGift = needFollow = followGift; }
    public void setFreeGift(boolean freeGift) { this.freeGift = freeGift; }
    public void setBearPawGift(boolean bearPaw) { this.bearPaw = isBearPawGift = bearPaw; }
    public boolean isThroneGift() { return throneGift; }
    public boolean isThroneLocked() { return throneLocked; }
    public boolean isGuideHidden() { return guideHidden; }
    public boolean shouldHideHint() { return hideHint; }
    public boolean needsKeyboard() { return keyboard; }
    public boolean hasLevelLabel() { return levelLabel; }
    public boolean hasLevelTag() { return levelTag; }
    public boolean hasTagType() { return tagType; }

    /** the picture's URL (giftUrl) */
    public String getUrl() { return giftUrl; }

    /** the zip of a dynamic gift's resource, or null */
    public String getZipName() {
        return mAlaDynamicGift != null && mAlaDynamicGift.giftZip != null ? mAlaDynamicGift.giftZip.zipName : null;
    }

    /** the downloaded video of a big gift (its resource package's), or null */
    public String getVideoPath() {
        GiftPackage giftPackage = LiveGiftManager.getInstance().findGiftData(giftId);
        return giftPackage == null ? null : giftPackage.getVideoPath();
    }

    /** a plain gift (no animation, no graffiti): the gift show plays it on the small-gift track */
    public boolean isSmallGift() { return !dynamic && !graffiti; }
    public void setDynamic(boolean dynamic) { this.dynamic = dynamic; }

    public void setGiftCount(String giftCount) { this.giftCount = giftCount; }
    public void setShuPing(boolean shuPing) { this.shuPing = shuPing; }
    public void setShuPingInfo(ShuPingInfo shuPingInfo) { this.shuPingInfo = shuPingInfo; }
    public void setGiftTag(String giftTag) { this.giftTag = giftTag; }
    public void setGiftIcon(String giftIcon) { this.giftIcon = giftIcon; }
    public void setGiftDesc(String giftDesc) { this.giftDesc = giftDesc; }
    public void setGiftColor(String giftColor) { this.giftColor = giftColor; }
    public void setGiftLevel(String giftLevel) { this.giftLevel = giftLevel; }
    public void setGiftTheme(String giftTheme) { this.giftTheme = giftTheme; }
    public void setGiftBadge(String giftBadge) { this.giftBadge = giftBadge; }
    public void setShowImType(String showImType) { this.showImType = showImType; }
    public void setBenefitUser(String benefitUser) { this.benefitUser = benefitUser; }
    public void setBenefitUserName(String benefitUserName) { this.benefitUserName = benefitUserName; }
    public void setBenefitUserType(String benefitUserType) { this.benefitUserType = benefitUserType; }

    /** A full-screen (shu ping) gift effect, read from its JSON text: which video and for how long. */
    public static class ShuPingInfo {
        public String videoUrl;
        public long duration;

        /** false for text that is no JSON object or names no video */
        public boolean parse(String text) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(text);
                videoUrl = json.optString("video_url");
                duration = json.optLong("duration");
                return !android.text.TextUtils.isEmpty(videoUrl);
            } catch (org.json.JSONException | NullPointerException e) {
                return false;
            }
        }
    }
}

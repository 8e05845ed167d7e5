package com.baidu.live.giftdata;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift of the room's gift list: its id, name, price (in fen, as text) and the URL of its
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
    private String discountPrice;
    private String tdouKey;
    private String yyKey;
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
    public String getDiscountPrice() { return discountPrice; }
    public String getTdouKey() { return tdouKey; }
    public String getYyKey() { return yyKey; }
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
    public boolean isThroneGift() { return throneGift; }
    public boolean isThroneLocked() { return throneLocked; }
    public boolean isGuideHidden() { return guideHidden; }
    public boolean shouldHideHint() { return hideHint; }
    public boolean needsKeyboard() { return keyboard; }
    public boolean hasLevelLabel() { return levelLabel; }
    public boolean hasLevelTag() { return levelTag; }
    public boolean hasTagType() { return tagType; }
}

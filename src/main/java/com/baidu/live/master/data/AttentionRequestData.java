/*
 * Carries the values of one follow or unfollow request: the target user, their picture, where the
 * request comes from, the follow type, a third-party id and a BdUniqueId. Most fields can be
 * changed through setters after construction. followType and thirdId have no setters and are fixed
 * once built.
 */
package com.baidu.live.master.data;

import com.baidu.live.master.adp.BdUniqueId;

/**
 * A follow request from the room: whom to follow (or unfollow), their picture, where from.
 */
public class AttentionRequestData {
    private String portrait;
    private String toUid;
    private String sourceType;
    private String followType;
    private boolean follow;
    private BdUniqueId uniqueId;
    private String thirdId;

    /**
     * Leaves every field null or false; since followType and thirdId have no setters, they stay
     * null.
     */
    public AttentionRequestData() {
    }

    public AttentionRequestData(String portrait, String toUid, String sourceType, boolean follow, BdUniqueId uniqueId) {
        // Passes an empty follow type and a null card type, so followType ends up as "" and
        // thirdId as null.
        this(portrait, toUid, "", sourceType, follow, uniqueId, null, null);
    }

    /**
     * followType and thirdId: how the user is followed (the user card's follow type, e.g. a
     * third-party account) and that account's id; each may be null.
     */
    public AttentionRequestData(String portrait, String toUid, String followType, String sourceType, boolean follow,
                                BdUniqueId uniqueId, Object cardFollowType, String thirdId) {
        this.portrait = portrait;
        this.toUid = toUid;
        // A non-null card follow type overrides followType through String.valueOf, e.g. an Integer
        // 2 gives "2".
        this.followType = cardFollowType != null ? String.valueOf(cardFollowType) : followType;
        this.sourceType = sourceType;
        this.follow = follow;
        this.uniqueId = uniqueId;
        this.thirdId = thirdId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getFollowType() {
        return followType;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    public BdUniqueId getUniqueId() {
        return uniqueId;
    }
}

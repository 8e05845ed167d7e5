/*
 * Holds a comment writer's profile as plain fields with getters and setters, and exposes several
 * fields again under the names callers use. uk is the id behind getUid and getUserId, and name is
 * behind getUserName. avatar is behind getAvatarUrl, cmd is behind getHomeUrl, and identityLabel
 * is behind both getPlusVUrl and getVipIconUrl. sign is behind getMedalText, and followInfo is
 * behind getRelation and getFollowState. Each alias only reads its field, so setting one field
 * changes every name that reads it.
 */
package com.pridatec.model;

import com.pridatec.follow.FollowInfo;

import common.bean.MedalInfo;

import java.util.List;

/**
 * A comment's author as the comment API gives it (user_info).
 */
public class UserInfo {

    private String uk;
    private String name;
    private String avatar;
    private String sign;
    private String tplName;
    private String cmd;
    private String identityLabel;
    private String inviterNick;
    private FollowInfo followInfo;
    /**
     * Kept as given; no accessor here builds text from this list.
     */
    private List<MedalInfo> medals;

    public String getUk() {
        return uk;
    }

    public void setUk(String uk) {
        this.uk = uk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getIdentityLabel() {
        return identityLabel;
    }

    public void setIdentityLabel(String identityLabel) {
        this.identityLabel = identityLabel;
    }

    public String getInviterNick() {
        return inviterNick;
    }

    public void setInviterNick(String inviterNick) {
        this.inviterNick = inviterNick;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public List<MedalInfo> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalInfo> medals) {
        this.medals = medals;
    }


    public String getUid() {
        return uk;
    }

    public String getUserId() {
        return uk;
    }

    public String getUserName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    /**
     * The scheme that opens the user's page.
     */
    public String getHomeUrl() {
        return cmd;
    }

    /**
     * The identity badge's picture.
     */
    public String getPlusVUrl() {
        return identityLabel;
    }

    public String getVipIconUrl() {
        return identityLabel;
    }

    /**
     * The medal text comes from the sign field, not from the medals list.
     */
    public String getMedalText() {
        return sign;
    }

    public FollowInfo getRelation() {
        return followInfo;
    }

    public FollowInfo getFollowState() {
        return followInfo;
    }
}

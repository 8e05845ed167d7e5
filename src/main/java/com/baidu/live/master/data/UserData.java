/*
 * Holds a room message sender's profile: ids, names, portrait, counters, tag and live marks, with
 * optional anonymity and medal details. Its string fields start as "" and the mark list starts
 * empty rather than null, and the anonymity flag follows whatever anonymity info is set.
 */
package com.baidu.live.master.data;

import android.text.TextUtils;

import com.baidu.live.master.data.json.AnonymousInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sender of a room message as the IM tells it.
 */
public class UserData {
    public String userId = "";
    public String userName = "";
    /** The name shown, when it differs from the account name. */
    public String name_show = "";
    public String portrait = "";
    public String appId = "";
    public int sex;
    public int level_id;
    public int fanNum;
    public int concernNum;
    public int haveConcern;
    public boolean anonymity;
    public String userTag = "";
    public int tagType;
    public List<AlaLiveMarkData> mNewLiveMarkList = new ArrayList<>();
    private AnonymousInfo anonymousInfo;
    private MedalInfo medalInfo;

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the display name, not the account name.
     */
    public String getName() {
        return getDisplayName();
    }

    /**
     * An empty or null name_show falls back to the account name; for example, userName "a" with
     * name_show "" gives "a".
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(name_show) ? userName : name_show;
    }

    public String getTag() {
        return userTag;
    }

    public AnonymousInfo getAnonymousInfo() {
        return anonymousInfo;
    }

    public void setAnonymousInfo(AnonymousInfo anonymousInfo) {
        this.anonymousInfo = anonymousInfo;
        // The flag is true only for non-null info that reports anonymous, so passing null clears
        // it.
        anonymity = anonymousInfo != null && anonymousInfo.isAnonymous();
    }

    public MedalInfo getMedalInfo() {
        return medalInfo;
    }

    /**
     * The sender's fans medal on a gift message.
     */
    public static class MedalInfo {
        public boolean showMedal;

        public boolean isShowMedal() {
            return showMedal;
        }
    }
}

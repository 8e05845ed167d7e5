package com.baidu.live.master.tbadk.core.data;

import android.text.TextUtils;

/**
 * The signed-in user of the anchor side: id, names, portrait, the login's BDUSS and tbs, and the
 * live level the server gives.
 */
public class AccountData {

    private String id;
    private String account;
    private String accountNameShow;
    private String portrait;
    private String bduss;
    private String tbs;
    private int sex;
    private int liveLevel;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** The name shown: the display name, else the account name. */
    public String getAccountNameShow() {
        return TextUtils.isEmpty(accountNameShow) ? account : accountNameShow;
    }

    public void setAccountNameShow(String accountNameShow) {
        this.accountNameShow = accountNameShow;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getBDUSS() {
        return bduss;
    }

    public void setBDUSS(String bduss) {
        this.bduss = bduss;
    }

    public String getTbs() {
        return tbs;
    }

    public void setTbs(String tbs) {
        this.tbs = tbs;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLiveLevel() {
        return liveLevel;
    }

    public void setLiveLevel(int liveLevel) {
        this.liveLevel = liveLevel;
    }
}

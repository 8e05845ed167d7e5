/*
 * Holds the host's signed-in user: session, contact and profile fields. Each getter returns what
 * its setter last stored, null until set.
 */
package com.baidu.searchbox.live.interfaces.data;

/**
 * The signed-in user as the host describes it.
 */
public class UserAccount {
    private String bduss;
    private String displayname;
    private String email;
    private String phone;
    /**
     * The field and its accessors are spelled protrait; renaming it changes the getter and setter
     * names callers use.
     */
    private String protrait;
    private String uid;
    private String uk;
    /**
     * Kept apart from displayname; each has its own accessors.
     */
    private String nickName;

    public String getBduss() {
        return bduss;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProtrait() {
        return protrait;
    }

    public void setProtrait(String protrait) {
        this.protrait = protrait;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUk() {
        return uk;
    }

    public void setUk(String uk) {
        this.uk = uk;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

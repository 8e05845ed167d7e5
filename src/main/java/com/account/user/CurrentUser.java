package com.account.user;

import android.text.TextUtils;

import com.baidu.sapi2.SapiAccountManager;

/**
 * The signed-in user, as the sign-in session holds it: uid and nick name, empty while no one is
 * signed in.
 */
public class CurrentUser {

    public String uid = "";
    public String nick = "";

    public static CurrentUser getInstance() {
        CurrentUser user = new CurrentUser();
        SapiAccountManager accounts = SapiAccountManager.getInstance();
        if (accounts.isLogin()) {
            String uid = accounts.getSession("uid");
            String nick = accounts.getSession("displayname");
            user.uid = TextUtils.isEmpty(uid) ? "" : uid;
            user.nick = TextUtils.isEmpty(nick) ? "" : nick;
        }
        return user;
    }
}

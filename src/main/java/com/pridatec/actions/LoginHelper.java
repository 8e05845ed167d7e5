/*
 * A user counts as logged in only when SapiAccountManager reports a login and its uid session
 * value is non-empty.
 */
package com.pridatec.actions;

import android.text.TextUtils;

import com.baidu.sapi2.SapiAccountManager;

public class LoginHelper {

    public static boolean isLoggedIn() {
        try {
            return SapiAccountManager.getInstance().isLogin()
                    && !TextUtils.isEmpty(SapiAccountManager.getInstance().getSession("uid"));
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static String getDisplayName() {
        return SapiAccountManager.getInstance().getSession("displayname");
    }

}

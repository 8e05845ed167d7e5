package com.baidu.searchbox.ugc.utils;

import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The publisher's login checks, answered by the app's account (UserEntity) and login flow.
 * The listener gets 0 once logged in, -1 when the user backs out.
 */
public class UgcLoginUtils {

    public static boolean isLogin() {
        return UserEntity.get().isLogin();
    }

    /** The app's accounts have no guest kind. */
    public static boolean isGuestLogin() {
        return false;
    }

    public static void login(final ILoginResultListener listener, UserAccountActionItem.UserAccountAction action,
                             UserAccountActionItem.UserAccountType type, String src) {
        LoginFlow.from = src;
        LoginFlow.startLogin(AppRuntime.getAppContext(), new LoginCallback2() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onResult(0);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onResult(-1);
                }
            }
        });
    }

    /** A guest binds a phone through the same login flow. */
    public static void bindPhone(ILoginResultListener listener, UserAccountActionItem.UserAccountAction action,
                                 UserAccountActionItem.UserAccountType type, String src) {
        login(listener, action, type, src);
    }
}

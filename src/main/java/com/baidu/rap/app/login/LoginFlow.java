/*
 * Drives web login through the login SDK and sends the result out to callers. On success,
 * onLoginSuccess syncs the session cookie and refreshes UserEntity. It copies uid and nick into
 * CurrentUser and reports the login. It then notifies the per-call callback and then every
 * registered listener, posts an event carrying from, and reloads config and profile. On failure,
 * the per-call callback and every listener get onCancel. from is shared state: callers may set it
 * before a login, and onLoginSuccess resets it to empty after posting it.
 */
package com.baidu.rap.app.login;

import android.content.Context;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigUpdater;
import com.baidu.rap.app.userprofile.UserProfileLoader;
import com.baidu.rap.app.videoplay.report.ReportApi;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

import com.user.info.CurrentUser;
import common.message.EventData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆流程
 */
public class LoginFlow {

    /**
     * This class has no way to remove a listener. The copy-on-write list lets notifyListeners
     * iterate without a ConcurrentModificationException if a listener is added during iteration.
     */
    private static List<LoginCallback2> listeners = new CopyOnWriteArrayList<>();

    public static String from = "";

    public static void startLogin(Context context, LoginCallback2 callback) {
        if (context == null) {
            return;
        }

        launchWebLogin(context, callback);
    }

    public static void launchWebLogin(final Context context, final LoginCallback2 callback) {

        PassportSDK sdk = PassportSDK.getInstance();
        WebLoginDTO dto = new WebLoginDTO();
        dto.extraParams.add(SapiWebView.EXTRA_SUPPORT_PHONE);

        sdk.startLogin(context, new WebAuthListener() {

            @Override
            public void onSuccess(SapiResult sapiResult) {
                handleSuccess((WebAuthResult) sapiResult);
            }

            public void handleSuccess(WebAuthResult result) {
                // Only the application context is passed on, so nothing run after login keeps a
                // reference to the calling context.
                onLoginSuccess(context.getApplicationContext(), callback);
            }

            @Override
            public void onFailure(SapiResult sapiResult) {
                handleFailure((WebAuthResult) sapiResult);
            }

            public void handleFailure(WebAuthResult result) {
                if (callback != null) {
                    callback.onCancel();
                }
                // Failure is treated as cancellation: the callback and all non-null listeners get
                // onCancel, and no session, cookie or user state is changed.
                notifyListeners(false);
            }

            @Override
            public void beforeSuccess(SapiAccount account) {

            }
        }, dto);

    }

    public static void addListener(LoginCallback2 callback) {
        listeners.add(callback);
    }

    private static void notifyListeners(boolean loginSuccess) {
        for (LoginCallback2 callback : listeners) {
            if (callback == null) {
                continue;
            }

            if (loginSuccess) {
                callback.onSuccess();
            } else {
                callback.onCancel();
            }
        }
    }

    /**
     * Also called with a null callback from the global login-status callback in SapiLoginHelper.
     * Cookies are synced and UserEntity refreshed before any callback runs, so callbacks and
     * listeners read the new uid and nick.
     */
    static void onLoginSuccess(Context appContext, LoginCallback2 callback) {
        if (appContext == null) {
            return;
        }
        SapiLoginHelper.syncCookies(appContext, SapiLoginHelper.getBduss());
        UserEntity.get().login();
        CurrentUser.getInstance().uid = UserEntity.get().uid;
        CurrentUser.getInstance().nick = UserEntity.get().nick;
        if (callback != null) {
            callback.onSuccess();
        }

        ReportApi.Companion.report("", "login", null);

        // 通知所有的callback登录结果
        notifyListeners(true);

        EventBus.getDefault().post(new EventData(10007, from));
        // Reset after posting, so the next login posts an empty value unless a caller sets from
        // again.
        from = "";

        //登录同步一次配置
        ConfigUpdater.getInstance(Application.getApplicationInstance()).requestUpdate();
        UserProfileLoader.INSTANCE.loadUserProfile("");
    }

    /**
     * Logs out through UserEntity, which also clears recent emotions, then shows the re-login hint
     * for 3000 ms.
     */
    public static void handleSessionExpired() {
        UserEntity.get().logoutWhenSessionFail();
        ToastUtil2.showToastWithDuration(com.baidu.rap.R.string.re_login_hint, 3000);
    }
}

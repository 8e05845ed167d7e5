/*
 * Wraps the login account SDK. It covers one-time configuration and a global callback that turns
 * SDK login-status changes into LoginFlow.onLoginSuccess. It also handles session lookups and
 * user-info fetches, and copies the session's bduss into CookieHelper and the WebView cookie
 * store. initSdk and registerGlobalCallback are guarded by static flags, so repeated calls return
 * early. The global callback calls initSdk again when the SDK asks for it. portrait, mobile and
 * email cache the last fetchUserInfo result. A web-to-native login path refreshes UserEntity and
 * posts an event when the login state flips.
 */
package com.baidu.rap.app.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.webview.ZidCookieSync;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.callback.GlobalCallback;
import com.baidu.sapi2.callback.Web2NativeLoginCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.Web2NativeLoginResult;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.Switch;

import common.cookie.CookieHelper;
import common.message.EventData;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description SDK登录相关辅助类 通过此类对sdk进行相应的配置
 */

public class SapiLoginHelper {

    /**
     * Broadcast by the global callback each time the SDK reports a status change and is then
     * logged in.
     */
    public final static String ACTION_SILENT_SHARE = "com.baidu.intent.action.SILENT_SHARE";

    public static final String PASS_DOMAIN = "PASS_DOMAIN";

    /**
     * Each flag is set only after its setup finishes. If init throws, sdkInitialized stays false
     * and a later call tries again.
     */
    private static boolean sdkInitialized = false;
    private static boolean callbackRegistered = false;

    /**
     * Filled by fetchUserInfo. portrait is either empty or the server value with a cdnversion time
     * parameter appended.
     */
    private static String portrait = "";
    private static String mobile = "";
    private static String email = "";

    /**
     * 获取用户信息回调
     */
    public interface UserInfoCallback {
        /**
         * 获取用户信息成功的回调方法
         *
         * @param portrait
         * @param mobile
         * @param email
         */
        void onSuccess2(String portrait, String mobile, String email);

        /**
         * 获取用户信息失败的回调方法
         */
        void onFailure2();
    }

    /**
     * Only the application context is captured, because the SDK keeps the callback after this
     * method returns.
     */
    public static void registerGlobalCallback(Context appContext) {
        if (callbackRegistered) {
            return;
        }
        final Context c = appContext.getApplicationContext();
        SapiAccountManager.setGlobalCallback(new GlobalCallback() {

            @Override
            public void onLogoutSuccess(SapiAccount account) {
                super.onLogoutSuccess(account);
            }

            @Override
            public void onNeedInitPassSdk() {
                SapiLoginHelper.initSdk(c);
            }

            @Override
            public void onLoginStatusChange() {
                // onLoginStatusChange reacts only when the SDK now reports a login. It passes a
                // null callback, so only LoginFlow's registered listeners hear of it.
                if (SapiAccountManager.getInstance().isLogin()) {
                    c.sendBroadcast(new Intent(ACTION_SILENT_SHARE));
                    LoginFlow.onLoginSuccess(c, null);
                }
            }
        });

        callbackRegistered = true;
    }

    public static void initSdk(Context appContext) {
        if (sdkInitialized) {
            return;
        }
        Context applicationContext = appContext.getApplicationContext();
        Domain environment = Domain.DOMAIN_ONLINE;

        // The privacy agreement is read once here. enableDangerousProtocol switches it on later,
        // because initSdk returns early once initialized.
        boolean agreeDangerous = PrivacyHelper.Companion.getInstance().isUserAgreePrivacyProtocol();
        SapiConfiguration config = new SapiConfiguration.Builder(applicationContext)
                .setProductLineInfo("YOUR_TPL", "1", "YOUR_APP_KEY")
                .setAgreeDangerousProtocol(agreeDangerous)
                .wxAppID("YOUR_WX_APP_ID")
                .qqAppID("YOUR_QQ_APP_ID")
                .sinaAppID("YOUR_SINA_APP_ID")
                .enableShare(true).setRuntimeEnvironment(environment)
                .showRegLink(true)
                .customActionBar(true)
                .smsLoginConfig(new SapiConfiguration.SmsLoginConfig(Switch.OFF, Switch.ON, Switch.ON, Switch.OFF, Switch.OFF))
                .skin("file:///android_asset/sapi_theme/sapi-custom-style.css")
                .debug(true)
                .build();

        SapiAccountManager.getInstance().init(config);
        ZidCookieSync.syncZidCookie(appContext);

        SapiAccountManager.getInstance().getConfignation().isDarkMode = true;

        sdkInitialized = true;
    }

    /**
     * Sets the flag on the SDK's current configuration, for the case where initSdk already ran
     * with it false.
     */
    public static void enableDangerousProtocol() {
        SapiAccountManager.getInstance().getConfignation().setAgreeDangerousProtocol(true);
    }

    /**
     * 登出SDK，call为true且登出后不再是登录状态时清除cookie
     *
     * @param call
     *            为true时登出后清除cookie
     * @param clean
     *            未使用
     */
    public static void logout2(Context context, boolean call, boolean clean) {
        SapiAccountManager.getInstance().logout();
        // isLoggedIn is checked after logout, so cookies are cleared only when the SDK no longer
        // reports a login.
        if (call && !isLoggedIn()) {
            clearCookies(context);
        }
    }

    /**
     * 是否已经登录
     * 
     * @return 是否已经登录
     */
    public static boolean isLoggedIn() {
        // An IllegalStateException from the SDK is treated as logged out, so callers get false
        // instead of an exception.
        try {
            return SapiAccountManager.getInstance().isLogin();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 获取cookie
     * 
     * @return Cookie内容
     */
    public static String getCookie() {
        // Built from the current session's bduss with no login check, so it is returned even when
        // logged out.
        return formatBdussCookie(getBduss());
    }

    /**
     * 将bduss格式化为cookie字符串
     * 
     * @param bduss
     * @return
     */
    public static String formatBdussCookie(String bduss) {
        // Example: "abc" yields BDUSS=abc followed by the fixed domain and path=/. There is no
        // check, so an empty bduss gives BDUSS= and null gives the text null.
        return "BDUSS=" + bduss + ";domain=.baidu.com;path=/";
    }

    /**
     * 获取bduss
     * 
     * @return bduss
     */
    public static String getBduss() {
        return getSessionValue("bduss");
    }

    /**
     * 获取用户UID
     * 
     * @return 用户UID
     */
    public static String getUid() {
        return getSessionValue("uid");
    }

    public static String getDisplayName() {
        return getSessionValue("displayname");
    }

    /**
     * 获取用户信息
     * 
     * @param callback
     *            获取用户信息的回调函数
     */
    public static void fetchUserInfo(final UserInfoCallback callback) {
        // When logged out, the cache is reset and callers get onSuccess2 with three empty strings
        // rather than a failure.
        if (SapiLoginHelper.isLoggedIn()) {
            // The session is dereferenced below for its bduss; isLoggedIn has just returned true.
            SapiAccount session = SapiLoginHelper.getSession2();
            SapiAccountManager.getInstance().getAccountService().getUserInfo(new GetUserInfoCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SapiResult sapiResult) {
                    handleSuccess((GetUserInfoResult) sapiResult);
                }

                public void handleSuccess(GetUserInfoResult result) {
                    // A null result is reported as a failure. An empty portrait is cached as an
                    // empty string.
                    if (result == null) {
                        callback.onFailure2();
                        return;
                    }
                    // Example: portrait "p1" fetched at time t becomes "p1?cdnversion=t". Each
                    // fetch gives a new URL, so image caches load it again.
                    portrait = TextUtils.isEmpty(result.portrait) ? ""
                            : result.portrait + "?cdnversion=" + System.currentTimeMillis();
                    mobile = result.secureMobile;
                    email = result.secureEmail;
                    callback.onSuccess2(portrait, mobile, email);

                }

                @Override
                public void onFailure(SapiResult sapiResult) {
                    handleFailure((GetUserInfoResult) sapiResult); 
                }

                public void handleFailure(GetUserInfoResult result) {
                    callback.onFailure2();
                }

                // An expired bduss is handled like a failure: onFailure2 is called and the cached
                // fields keep their previous values.
                @Override
                public void onBdussExpired(SapiResult sapiResult) {
                    handleBdussExpired((GetUserInfoResult) sapiResult);
                }

                public void handleBdussExpired(GetUserInfoResult result) {
                    callback.onFailure2();
                }

                @Override
                public void onFinish() {
                }
            }, session.bduss);
        } else {
            portrait = "";
            mobile = "";
            email = "";
            callback.onSuccess2(portrait, mobile, email);
        }
    }

    /**
     * All session getters go through here; field is an SDK session key such as bduss, uid or
     * displayname.
     */
    public static String getSessionValue(String field) {
        return SapiAccountManager.getInstance().getSession(field);
    }

    public static SapiAccount getSession2() {
        return SapiAccountManager.getInstance().getSession();
    }

    /**
     * Writes bduss to CookieHelper first, then into the WebView cookie store. It returns false for
     * a null context or empty bduss without touching either store. It also returns false if the
     * WebView step throws, though by then CookieHelper already holds the new bduss.
     */
    public static boolean syncCookies(Context app, String bduss) {
        if (app == null || TextUtils.isEmpty(bduss)) {
            return false;
        }

        CookieHelper.setBduss(bduss);
        try {
            String cookie = formatBdussCookie(bduss);

            // CookieSyncManager.getInstance throws unless createInstance has been called first;
            // sync then pushes the change to storage.
            CookieSyncManager.createInstance(app);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            cookieManager.setCookie(".baidu.com", cookie);

            CookieSyncManager.getInstance().sync();

            return true;

        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean clearCookies(Context app) {
        if (app == null) {
            return false;
        }

        // CookieHelper is emptied before the WebView step, so the app's copy is cleared even if
        // that step throws.
        CookieHelper.setBduss("");
        try {
            String cookie = formatBdussCookie("");

            CookieSyncManager.createInstance(app);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            cookieManager.setCookie(".baidu.com", cookie);
            // removeAllCookie removes every WebView cookie, not only BDUSS, so sessions for other
            // sites are cleared too.
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

            return true;

        } catch (Throwable e) {
            return false;
        }
    }

    public static void loginFromWeb() {
        // Captured before the call so handleSuccess can tell whether the web session changed the
        // login state.
        final boolean isLoginBefore = SapiAccountManager.getInstance().isLogin();
        SapiAccountManager.getInstance().getAccountService().web2NativeLogin(new Web2NativeLoginCallback() {
            // Failure, an expired or empty bduss, and start/finish are all ignored, so a failed
            // web sync leaves state as it was.
            @Override
            public void onFailure(SapiResult sapiResult) {
                handleFailure((Web2NativeLoginResult) sapiResult);
            }

            public void handleFailure(Web2NativeLoginResult result) {
            }

            @Override
            public void onSuccess(SapiResult sapiResult) {
                handleSuccess((Web2NativeLoginResult) sapiResult);
            }

            public void handleSuccess(Web2NativeLoginResult result) {
                // UserEntity is refreshed on every success, even when the login state did not
                // change.
                UserEntity.get().login();

                EventData eventData = new EventData();
                boolean isLoginNow = SapiAccountManager.getInstance().isLogin();
                // A change from logged out to logged in posts 10007 with "webview"; the reverse
                // posts 10005. No change posts nothing. Example: before false, now true gives
                // 10007.
                if (!isLoginBefore && isLoginNow) {
                    EventBus.getDefault().post(eventData
                            .setType(10007)
                            .setObject("webview"));
                } else if (isLoginBefore && !isLoginNow) {
                    EventBus.getDefault().post(eventData.setType(10005));
                }
            }

            @Override
            public void onBdussExpired(SapiResult sapiResult) {
                handleBdussExpired((Web2NativeLoginResult) sapiResult);
            }

            public void handleBdussExpired(Web2NativeLoginResult result) {
            }

            @Override
            public void onBdussEmpty(Web2NativeLoginResult result) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}

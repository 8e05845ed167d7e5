/*
 * A process-wide singleton holding the signed-in user's profile and a cached internal login
 * status. The profile comes from the login SDK session and an asynchronous user-info fetch. login
 * refreshes info, marks LOGIN (which uploads the bduss to push), broadcasts a refresh and fetches
 * uk from the profile API. logout signs out of IM and the SDK and marks NO_LOGIN. It then re-reads
 * the session fields, clears the bduss and posts an event. isLoginWithOutRefreshLoginInfo answers
 * from the cached status once isLogin, login or logout has set it.
 */
package com.baidu.rap.app.login;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.pushservice.frequency.UploadDataListener;
import com.baidu.hao123.framework.data.BaseData;
import com.baidu.hao123.framework.handler.LinkageEntity;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.rap.Application;
import com.baidu.rap.app.mine.data.MineDataloaderManager;
import com.baidu.searchbox.SocialEncodeUtils;
import com.baidu.xray.agent.XraySDK;
import com.pridatec.emoji.EmotionManager;
import com.im.impush.push.PushController;

import common.cookie.CookieHelper;
import common.message.EventData;
import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;
import common.utils.LogUtils2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关信息保存的地方
 */
public class UserEntity extends BaseData {

    private static final long serialVersionUID = -7255486381224629144L;

    /**
     * 用户UID
     */
    public String uid;

    /**
     * 用户昵称
     */
    public String nick;

    /**
     * 用户头像
     */
    public String icon;

    /**
     * 用户手机号
     */
    public String telephone;

    /**
     * 用户邮箱
     */
    public String email;

    /**
     * uk
     */
    public String uk;

    /**
     * Monitor for get(); the zero-length array serves only as a lock object.
     */
    private static final byte[] mLock = new byte[0];
    private static UserEntity mInstance = null;

    /**
     * 单例
     * 对外
     *
     * @return
     */
    public static final UserEntity get() {
        // Every call synchronizes, so the constructor, and the refreshInfo it runs, happens once
        // even on concurrent first access.
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new UserEntity();
            }
            return mInstance;
        }
    }

    /**
     * Private, so the only instance comes from get(). Constructing it already loads uid and nick
     * and may start a user-info fetch.
     */
    private UserEntity() {
        refreshInfo();
    }

    /**
     * 更新用户信息
     * 通过登录SDK获取用户数据放到单例中供后续使用
     */
    public void refreshInfo() {

        uid = SapiLoginHelper.getUid();
        LogUtils2.log("用户UID", "uid：" + uid);
        nick = SapiLoginHelper.getDisplayName();
        // Without linkage, only uid and nick are refreshed; icon, telephone and email keep their
        // previous values.
        if (!LinkageEntity.isLinked(Application.getApplicationInstance())) {
            return;
        }
        // The fetch may finish after refreshInfo returns. On failure the three fields stay as they
        // were. When logged out it reports empty strings, which clears them.
        SapiLoginHelper.fetchUserInfo(new SapiLoginHelper.UserInfoCallback() {
            @Override
            public void onSuccess2(String portrait, String mobile, String email) {

                UserEntity.this.icon = portrait;
                UserEntity.this.telephone = mobile;
                UserEntity.this.email = email;
                CookieHelper.setBduss(SapiLoginHelper.getBduss());
                Application.getApplicationInstance().broadcastIntent(new Intent("action_refresh_login"));

                // xray set userId
                try {
                    // Any exception from XraySDK is ignored; the fields, cookie and broadcast have
                    // already been updated.
                    XraySDK.setUserId(UserEntity.this.uid);
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onFailure2() {

            }
        });
    }

    public void getUserInfo() {
        // Stores uk only when errno is 0. A missing errno or data object (JSONException) or a
        // network failure leaves uk unchanged.
        MVideoRequest request = MineDataloaderManager.Companion.userProfileRequest(null, true);
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject data) {
                try {
                    int code = data.getInt("errno");
                    if (code == 0) {
                        JSONObject dataObj = data.getJSONObject("data");
                        String ukTmp = dataObj.optString("uk");
                        uk = ukTmp;
                        // uk is kept in memory as returned, but saved under mine_uk only in
                        // encoded form.
                        String encodeUk = SocialEncodeUtils.getSocialEncryption(ukTmp, "baiduuid_");
                        PreferenceUtils.putString2("mine_uk", encodeUk);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    /**
     * Only the true branch notifies push. The false branch does not, so logout calls
     * uploadBdussAction(false) itself.
     */
    public void updateInternalLoginStatus(boolean isLogin) {
        if (isLogin) {
            uploadBdussAction(isLogin);
            loginStatus = InternalLoginStatus.LOGIN;
        } else {
            loginStatus = InternalLoginStatus.NO_LOGIN;
        }
    }

    private void uploadBdussAction(boolean login) {
        // Push gets 1 for login or 0 for logout, along with the current bduss; the result code is
        // ignored.
        PushController.getInstance().uploadData(login ? 1 : 0,
                SapiLoginHelper.getBduss(), new UploadDataListener() {
                    @Override
                    public void onResult(int errorNo) {

                    }
                });
    }


    /**
     * 同步内部的登录状态
     */
    private enum InternalLoginStatus {
        /**
         * 初始状态，不知是否登录
         */
        UNKNOWN,
        /**
         * 登录状态
         */
        LOGIN,
        /**
         * 没登录
         */
        NO_LOGIN
    }

    /**
     * Starts as UNKNOWN and changes only through updateInternalLoginStatus.
     */
    public static InternalLoginStatus loginStatus = InternalLoginStatus.UNKNOWN;

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean isLoginWithOutRefreshLoginInfo() {
        // 状态未知时通过isLogin判断并更新状态
        if (loginStatus == InternalLoginStatus.UNKNOWN) {
            return isLogin();
        } else {
            // Once known, the status is not checked against the SDK again, so a session ended
            // elsewhere goes unseen until isLogin, login or logout runs.
            return loginStatus == InternalLoginStatus.LOGIN;
        }
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Each call updates the cached status, and a true result uploads the bduss to push again.
        boolean isLogin = SapiLoginHelper.isLoggedIn();
        // 已登录但cookie为空时刷新用户信息
        if (isLogin && TextUtils.isEmpty(CookieHelper.getCookieValue())) {
            refreshInfo();
        }
        updateInternalLoginStatus(isLogin);
        return isLogin;
    }

    /**
     * 用户登录
     */
    public void login() {
        // 登录后更新信息
        refreshInfo();
        updateInternalLoginStatus(true);
        Application.getApplicationInstance().sendLocalBroadcast(new Intent("action_refresh_login"));
        // Runs last, after the session fields are refreshed and the status is set.
        getUserInfo();
    }

    /**
     * 用户登出
     */
    public void logout() {
        logout(false);
    }


    /**
     * 用户登出
     */
    public void logout(boolean clearCookie) {
        // 登出IM
        BIMManager.logout(null);

        // 保存登出的uid
        PreferenceUtils.putString2("logout_uid",
                SocialEncodeUtils.getSocialEncryption(uid, "baiduuid_"));

        // Runs before the SDK logout, so the bduss sent with the logout flag is still the
        // session's. Cookies are then cleared whenever the SDK no longer reports a login, whatever
        // clearCookie is.
        uploadBdussAction(false);
        // 登出
        SapiLoginHelper.logout2(Application.getApplicationInstance(), true, clearCookie);

        updateInternalLoginStatus(false);
        // Re-reads uid and nick from the session after logout; with linkage, fetchUserInfo then
        // sees no login and clears icon, telephone and email.
        refreshInfo();
        // Cleared after refreshInfo, because refreshInfo's success path can set CookieHelper's
        // bduss from the session.
        CookieHelper.setBduss("");
        Application.getApplicationInstance().sendLocalBroadcast(new Intent("action_refresh_login"));

        EventBus.getDefault().post(new EventData().setType(10005));
    }

    /**
     * Uses the no-argument logout, so clearCookie is false, then clears recent emotions.
     */
    public void logoutWhenSessionFail() {
        UserEntity.get().logout();

        // 清除表情记录
        EmotionManager.clearRecentEmotions();
    }

    /**
     * 获取cookie
     *
     * @return
     */
    public String getCookie() {
        return SapiLoginHelper.getCookie();
    }

    /**
     * Unlike getCookie, returns an empty string when there is no bduss, instead of a cookie with
     * an empty value; otherwise the format matches formatBdussCookie.
     */
    public String getCookieIfExist() {
        String bduss = SapiLoginHelper.getBduss();
        if (!TextUtils.isEmpty(bduss)) {
            return "BDUSS=" + bduss + ";domain=.baidu.com;path=/";
        } else {
            return "";
        }
    }
}

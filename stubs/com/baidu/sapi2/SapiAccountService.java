/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the account calls; each answers from the stored session. */
package com.baidu.sapi2;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.callback.SetPortraitCallback;
import com.baidu.sapi2.callback.Web2NativeLoginCallback;
import com.baidu.sapi2.result.CheckUserFaceIdResult;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.SetPortraitResult;
import com.baidu.sapi2.result.Web2NativeLoginResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Each call runs synchronously on the caller's thread: onStart, then exactly one outcome callback,
 * then onFinish. Every call but web2NativeLogin first passes its bduss through sessionFor, so a
 * null, empty or non-matching value counts as expired. setPortrait is the only call that changes
 * stored state, writing the picture file and updating the "portrait" field through the manager.
 */
public class SapiAccountService {
    private final SapiAccountManager manager;

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    private SapiAccount sessionFor(String bduss) {
        SapiAccount account = manager.getSession();
        if (account == null || TextUtils.isEmpty(bduss) || !bduss.equals(account.bduss)) {
            return null;
        }
        return account;
    }

    public void getUserInfo(GetUserInfoCallback callback, String bduss) {
        callback.onStart();
        SapiAccount account = sessionFor(bduss);
        GetUserInfoResult result = new GetUserInfoResult();
        if (account == null) {
            result.setResultCode(SapiResult.ERROR_CODE_BDUSS_EXPIRED);
            result.setResultMsg("session expired");
            callback.onBdussExpired(result);
        } else {
            result.uid = account.uid;
            result.username = account.username;
            result.displayname = account.displayname;
            result.portrait = account.portrait;
            result.secureMobile = account.phone;
            result.secureEmail = account.email;
            callback.onSuccess(result);
        }
        callback.onFinish();
    }

    /**
     * Saves the picture beside the app's files and makes its file URI the account's portrait.
     */
    public void setPortrait(SetPortraitCallback callback, String bduss, byte[] data, String contentType) {
        callback.onStart();
        SetPortraitResult result = new SetPortraitResult();
        SapiAccount account = sessionFor(bduss);
        if (account == null) {
            result.setResultCode(SapiResult.ERROR_CODE_BDUSS_EXPIRED);
            result.setResultMsg("session expired");
            callback.onBdussExpired(result);
        } else if (data == null || data.length == 0) {
            result.setResultCode(-1);
            result.setResultMsg("empty picture");
            callback.onFailure(result);
        } else {
            File file = new File(manager.getSapiConfiguration().context.getFilesDir(), "sapi_portrait_" + account.uid + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                manager.putSessionField("portrait", Uri.fromFile(file).toString());
                callback.onSuccess(result);
            } catch (IOException e) {
                result.setResultCode(-1);
                result.setResultMsg(e.getMessage());
                callback.onFailure(result);
            }
        }
        callback.onFinish();
    }

    /**
     * The stand-in has no face check: a signed-in account is answered as not yet verified.
     */
    public void checkUserFaceId(SapiCallback<CheckUserFaceIdResult> callback, String bduss, Map<String, String> params) {
        callback.onStart();
        CheckUserFaceIdResult result = new CheckUserFaceIdResult();
        if (sessionFor(bduss) == null) {
            result.setResultCode(SapiResult.ERROR_CODE_BDUSS_EXPIRED);
            result.setResultMsg("session expired");
            callback.onFailure(result);
        } else {
            result.status = 0;
            result.setResultMsg("not verified");
            callback.onSuccess(result);
        }
        callback.onFinish();
    }

    /**
     * The web pages share the native session here, so a signed-in session is the web one.
     */
    public void web2NativeLogin(Web2NativeLoginCallback callback) {
        callback.onStart();
        Web2NativeLoginResult result = new Web2NativeLoginResult();
        if (manager.getSession() == null) {
            result.setResultCode(SapiResult.ERROR_CODE_NOT_LOGIN);
            callback.onBdussEmpty(result);
        } else {
            callback.onSuccess(result);
        }
        callback.onFinish();
    }
}

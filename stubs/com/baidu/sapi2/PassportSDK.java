/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the SDK's screens. Sign-in opens the stand-in's own sign-in screen (a name field and a button); the
 * account it makes is kept by SapiAccountManager. */
package com.baidu.sapi2;

import android.content.Context;
import android.content.Intent;

import com.baidu.sapi2.activity.LoginActivity;
import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.callback.AccountRealNameCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.dto.RealNameDTO;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.result.AccountCenterResult;
import com.baidu.sapi2.result.AccountRealNameResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

import java.util.UUID;

public class PassportSDK {
    private static final PassportSDK INSTANCE = new PassportSDK();
    private WebAuthListener pendingListener;

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    public void startLogin(Context context, WebAuthListener listener, WebLoginDTO dto) {
        pendingListener = listener;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called by the sign-in screen: an empty name cancels; any other name signs in as that user.
     */
    public void finishLogin(String username) {
        WebAuthListener listener = pendingListener;
        pendingListener = null;
        WebAuthResult result = new WebAuthResult();
        if (username == null || username.trim().isEmpty()) {
            result.setResultCode(-301);
            result.setResultMsg("cancelled");
            if (listener != null) {
                listener.onFailure(result);
            }
            return;
        }
        SapiAccount account = new SapiAccount();
        account.username = username.trim();
        account.displayname = account.username;
        account.uid = String.valueOf(account.username.hashCode() & 0x7fffffffL);
        account.bduss = UUID.randomUUID().toString().replace("-", "");
        if (listener != null) {
            listener.beforeSuccess(account);
        }
        SapiAccountManager.getInstance().validate(account);
        result.setResultCode(SapiResult.RESULT_CODE_SUCCESS);
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * The stand-in has no account centre: a signed-in caller gets code 0, anyone else -10001 (sign in first).
     */
    public void loadAccountCenter(AccountCenterCallback callback, AccountCenterDTO dto) {
        AccountCenterResult result = new AccountCenterResult();
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        if (account == null || dto.bduss == null || !dto.bduss.equals(account.bduss)) {
            result.setResultCode(SapiResult.ERROR_CODE_NOT_LOGIN);
        }
        callback.onFinish(result);
    }

    /**
     * The stand-in cannot verify a real name: the flow ends unverified.
     */
    public void loadAccountRealName(Context context, AccountRealNameCallback callback, RealNameDTO dto) {
        AccountRealNameResult result = new AccountRealNameResult();
        result.setResultCode(-1);
        result.setResultMsg("real-name verification is not available");
        callback.onFinish(result);
    }

    /**
     * WeChat sign-in is not part of the stand-in: the answer ends the pending sign-in as cancelled.
     */
    public void handleWXLoginResp(android.app.Activity activity, String state, String code, int errCode) {
        finishLogin(null);
    }
}

package com.im.impush.im;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.account.LoginManager;
import com.baidu.rap.app.login.SapiLoginHelper;

/**
 * Signs the signed-in user into the chat before a chat or a share to a chat opens: setting the
 * listener logs in (once per session) and tells it the outcome. Without a signed-in user the
 * login fails with -1.
 */
public class ShareViewModel extends androidx.lifecycle.ViewModel {

    public static final int ERROR_NOT_SIGNED_IN = -1;

    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLoginListener(final LoginStateListener listener) {
        if (LoginManager.getInstance(context).isIMLogined()) {
            listener.loginSuccess();
            return;
        }
        if (!SapiLoginHelper.isLoggedIn()) {
            listener.loginFail(ERROR_NOT_SIGNED_IN);
            return;
        }
        BIMManager.login(context, SapiLoginHelper.getUid(), SapiLoginHelper.getBduss(), 1, new ILoginListener() {
            @Override
            public void onLoginResult(int errno, String errMsg) {
                if (errno == 0) {
                    listener.loginSuccess();
                } else {
                    listener.loginFail(errno);
                }
            }

            @Override
            public void onLogoutResult(int errno, String errMsg, int type) {
            }
        });
    }
}

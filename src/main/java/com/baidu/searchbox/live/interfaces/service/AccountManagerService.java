/*
 * Declares the host account calls the plug-in uses: the signed-in user and uid, sign-in checks and
 * sign-in, text encryption and decryption with a key, and login-state listeners. The outcome of
 * login comes back through LoginResultListener as an Int marked @LoginResult.
 */
package com.baidu.searchbox.live.interfaces.service;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;
import com.baidu.searchbox.live.interfaces.data.UserAccount;

/**
 * The host's account: the signed-in user, sign-in, id encryption and login-state listeners.
 */
public interface AccountManagerService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("accountManager");

    UserAccount getAccount();

    String getSocialDecrypt(String text, String key);

    String getSocialEncryption(String text, String key);

    String getUid();

    boolean isLogin(@LoginType int type);

    void login(Context context, LoginResultListener listener);

    void addLoginStatusChangedListener(AccountStatusChangedListener listener);

    void removeLoginStatusChangedListener(AccountStatusChangedListener listener);

    interface LoginResultListener {
        void onResult(@LoginResult int state);
    }

    interface AccountStatusChangedListener {
        void onAccountStatusChanged(boolean newStatus);
    }
}

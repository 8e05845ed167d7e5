package com.baidu.searchbox.live.master;

import android.content.Context;
import android.util.Log;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.live.master.main.interfaces.AccountCallback;
import com.baidu.live.master.main.interfaces.SdkRuntime;
import com.baidu.live.master.sdk.user.UserAccount2;

/**
 * Signs the host's user in to the IM, which the anchor room's chat and signals run on.
 */
public class LiveImInit {

    private static final String TAG = "LiveImInit";

    private static class Holder {
        private static final LiveImInit INSTANCE = new LiveImInit();
    }

    public static LiveImInit getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Does nothing while the host has no signed-in user, or when the IM is already signed in as
     * that user.
     */
    public void init(Context context) {
        AccountCallback accountCallback = SdkRuntime.getAccountCallback();
        if (accountCallback == null) {
            return;
        }
        UserAccount2 account = accountCallback.getSdkProvider().getAccount();
        if (account == null || !account.isLoggedIn()) {
            return;
        }
        if (String.valueOf(BIMManager.currentUid()).equals(account.userId)) {
            return;
        }
        BIMManager.login(context, account.userId, account.bduss, 1, new ILoginListener() {
            @Override
            public void onLoginResult(int errno, String errMsg) {
                if (errno != 0) {
                    Log.w(TAG, "im login failed: " + errno + " " + errMsg);
                }
            }

            @Override
            public void onLogoutResult(int errno, String errMsg, int type) {
            }
        });
    }
}

/* Stand-in for the IM SDK (an outside SDK that no registry serves): the IM login state. */
package com.baidu.android.imsdk.account;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance(Context context) {
        return INSTANCE;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isIMLogined() {
        return BIMManager.currentUid() != 0;
    }

    public String getUserId() {
        long uid = BIMManager.currentUid();
        return uid == 0 ? "" : String.valueOf(uid);
    }

    public void clearLoginState() {
        BIMManager.logout(null);
    }
}

/* Stand-in for the IM SDK (an outside SDK that no registry serves): the signed-in IM account (see BIMManager.login). */
package com.baidu.android.imsdk.account;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;

public final class AccountManager {
    private AccountManager() {
    }

    /** The IM account's uk, its uid as a number; 0 when no one is signed in. */
    public static long getUK(Context context) {
        return BIMManager.currentUid();
    }

    /** True when the IM account is a device (cuid) login rather than a user's. */
    public static boolean isCuidLogin(Context context) {
        return BIMManager.getLoginType(context) == 0;
    }
}

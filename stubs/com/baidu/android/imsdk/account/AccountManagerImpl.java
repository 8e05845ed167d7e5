/* Stand-in for the IM SDK (an outside SDK that no registry serves): the signed-in IM account as an instance. */
package com.baidu.android.imsdk.account;

import android.content.Context;

public final class AccountManagerImpl {
    private static final AccountManagerImpl INSTANCE = new AccountManagerImpl();
    private Context context;

    private AccountManagerImpl() {
    }

    public static AccountManagerImpl getInstance(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    /** The IM account's uk; 0 when no one is signed in. */
    public long getUK() {
        return AccountManager.getUK(context);
    }
}

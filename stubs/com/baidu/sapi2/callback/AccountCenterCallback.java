/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the callback of the account centre. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.AccountCenterResult;

public abstract class AccountCenterCallback {
    public abstract void onFinish(AccountCenterResult result);

    public void onSocialBind(String result) {
    }

    public void onBdussChange() {
    }
}

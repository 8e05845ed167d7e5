/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the callback of the real-name flow. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.AccountRealNameResult;

public abstract class AccountRealNameCallback {
    public void onFinish(AccountRealNameResult result) {
    }
}

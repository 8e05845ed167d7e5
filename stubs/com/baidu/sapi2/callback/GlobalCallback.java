/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): hears session changes for the whole app. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.SapiAccount;

public class GlobalCallback {
    public void onLogoutSuccess(SapiAccount account) {
    }

    public void onNeedInitPassSdk() {
    }

    public void onLoginStatusChange() {
    }
}

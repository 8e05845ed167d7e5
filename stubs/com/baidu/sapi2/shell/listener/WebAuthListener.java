/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): hears the end of a sign-in. */
package com.baidu.sapi2.shell.listener;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.result.SapiResult;

public abstract class WebAuthListener {
    public abstract void onSuccess(SapiResult result);

    public abstract void onFailure(SapiResult result);

    public void beforeSuccess(SapiAccount account) {
    }
}

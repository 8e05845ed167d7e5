/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): a callback that hears when the session ran out. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

public interface LoginStatusAware<R extends SapiResult> extends SapiCallback<R> {
    void onBdussExpired(R result);
}

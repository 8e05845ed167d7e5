/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the callback of one account call. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

public interface SapiCallback<R extends SapiResult> {
    void onStart();

    void onFinish();

    void onSuccess(R result);

    void onFailure(R result);
}

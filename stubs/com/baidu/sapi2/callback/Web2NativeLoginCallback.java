/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the callback of web2NativeLogin. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.Web2NativeLoginResult;

public abstract class Web2NativeLoginCallback implements LoginStatusAware<SapiResult> {
    public abstract void onBdussEmpty(Web2NativeLoginResult result);
}

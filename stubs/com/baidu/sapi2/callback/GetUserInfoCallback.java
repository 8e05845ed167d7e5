/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the callback of getUserInfo; it hands on results as SapiResult. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

public abstract class GetUserInfoCallback implements LoginStatusAware<SapiResult> {
}

/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the callback of setPortrait. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SetPortraitResult;

public abstract class SetPortraitCallback implements LoginStatusAware<SetPortraitResult> {
}

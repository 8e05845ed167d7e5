/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package com.yy.mobile.framework.revenuesdk.payapi.payproxy;

import java.util.Map;

public interface IWechatProxyCallback {
    void onSuccess(Map<String, String> result);

    void onFail(String msg);
}

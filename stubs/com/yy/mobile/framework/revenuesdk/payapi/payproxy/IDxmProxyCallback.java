/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package com.yy.mobile.framework.revenuesdk.payapi.payproxy;

public interface IDxmProxyCallback {
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}

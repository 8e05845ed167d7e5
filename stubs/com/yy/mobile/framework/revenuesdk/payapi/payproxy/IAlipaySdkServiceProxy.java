/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package com.yy.mobile.framework.revenuesdk.payapi.payproxy;

import android.app.Activity;

public interface IAlipaySdkServiceProxy {
    void sendPay(long uid, Activity activity, String payload, IAlipayProxyCallback callback);
}

/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's Alipay recharge. */
package com.yy.mobile.internal.yy2union;

import android.app.Activity;

public interface YY2UnionAliRechargeAction {
    String recharge(Activity activity, String orderUrl, boolean flag);
}

/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's WeChat recharge. */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionWXRechargeAction {
    void initWXSdk();

    boolean isWXAppInstalled();

    void recharge(String payUrl, RechargeCallback callback);
}

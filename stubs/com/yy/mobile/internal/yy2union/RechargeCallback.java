/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the WeChat recharge answer. */
package com.yy.mobile.internal.yy2union;


public interface RechargeCallback {
    void onWXPayRsp(PayResp resp);
}

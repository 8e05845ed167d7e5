package com.baidu.searchbox.live.interfaces.service;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

/**
 * The host's YY payment: starts a payment and reports its result.
 */
public interface YYPayService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("yyPay");

    void startPayment(Context context, String payTitle, long payAmount, YYPayResultCallback callback);

    interface YYPayResultCallback {
        void onSuccess(YYPayResultMessage msg);

        void onFail(int code, String msg);
    }

    /**
     * The result of a YY payment.
     */
    class YYPayResultMessage {
        /** 业务方 appid */
        public int appid;
        /** 用户 ID */
        public long uid;
        /** 所用渠道 */
        public int usedChannel;
        /** 货币类型 */
        public int currencyType;
        /** 充值金额 */
        public long amount;
        /** 真实货币对应业务币的个数 */
        public long currencyAmount;
        /** 业务方订单号 */
        public String orderId;
        /** 业务方扩展参数 */
        public String expand;
        /** pay status */
        public int status;
        /** 对应的轮询是否超时 */
        public boolean pollingTimeout;
    }
}

package com.baidu.live.master.tbadk.pay;

import android.content.Context;

/**
 * The host's payment (top-up): started with a title and an amount, it tells the callback how the
 * payment ended.
 */
public interface PaymentLauncher {

    void startPayment(Context context, String title, int amount, PaymentCallback callback);

    /**
     * How a payment ended. The host's payment may answer in either form: success/fail/finish
     * reach the page as paid/error.
     */
    interface PaymentCallback {
        void onPaySuccess(PaymentResult result);

        void onPayError(int errCode, String errMsg);

        void onPayCancel();

        default void onSuccess(PaymentResult result) {
            onPaySuccess(result);
        }

        default void onFail(int errCode, String errMsg) {
            onPayError(errCode, errMsg);
        }

        /** The payment screen closed. */
        default void onFinish() {
        }
    }

    /** The result of a payment as the payment service gives it. */
    class PaymentResult {
        public int status;
        public int appid;
        public long uid;
        public int usedChannel;
        public int currencyType;
        public long amount;
        public long currencyAmount;
        public String orderId;
        public String expand;
        public boolean pollingTimeout;
    }
}

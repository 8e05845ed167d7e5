package com.baidu.live.master.tbadk.payment;

/**
 * Keeps the host's payment (given through the SDK) for the pages.
 */
public class PaymentManager {

    private static final PaymentManager INSTANCE = new PaymentManager();
    private com.baidu.live.master.tbadk.pay.PaymentLauncher launcher;

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public void setLauncher(com.baidu.live.master.tbadk.pay.PaymentLauncher launcher) {
        this.launcher = launcher;
    }

    /** The host's payment, or null when the host gave none. */
    public PaymentLauncher getLauncher() {
        final com.baidu.live.master.tbadk.pay.PaymentLauncher host = launcher;
        if (host == null || host instanceof PaymentLauncher) {
            return (PaymentLauncher) host;
        }
        return host::startPayment;
    }
}

package com.baidu.live.master.tbadk.payment;

/**
 * The host's payment under this package's name: {@link com.baidu.live.master.tbadk.pay.PaymentLauncher}.
 */
public interface PaymentLauncher extends com.baidu.live.master.tbadk.pay.PaymentLauncher {
}

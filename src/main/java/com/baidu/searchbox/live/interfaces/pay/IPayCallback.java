package com.baidu.searchbox.live.interfaces.pay;

/**
 * Told the result of a payment through a host pay channel.
 */
public interface IPayCallback {
    void onPayResult(int resultCode, String result);
}

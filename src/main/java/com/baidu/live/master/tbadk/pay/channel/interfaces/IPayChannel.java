package com.baidu.live.master.tbadk.pay.channel.interfaces;

import android.content.Context;

import java.util.HashMap;

/**
 * A pay channel of the SDK: pays an order and is told the result the pay screen returns.
 */
public interface IPayChannel {
    PayChannelType getType();

    void pay(HashMap<String, String> params, IPayCallback callback);

    void onPayResult(String productId, String productType, String msg, Context context, boolean from);

    void release();
}

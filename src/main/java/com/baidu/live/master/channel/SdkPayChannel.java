/*
 * Adapts the live SDK's pay module to the IPayChannel interface and reports itself as the WALLET
 * channel type. Each method fetches the pay module from the LiveSDK singleton at call time and
 * forwards to it. Nothing is cached here, and every path checks for a missing module.
 */
package com.baidu.live.master.channel;

import android.content.Context;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.pay.channel.interfaces.IPayCallback;
import com.baidu.live.master.tbadk.pay.channel.interfaces.IPayChannel;
import com.baidu.live.master.tbadk.pay.channel.interfaces.PayChannelType;
import com.baidu.livesdk.bjh.api.pay.Pay;
import com.baidu.livesdk.bjh.sdk.LiveSDK;

import java.util.HashMap;

public class SdkPayChannel implements IPayChannel {
    @Override
    public PayChannelType getType() {
        return PayChannelType.WALLET;
    }

    @Override
    public void pay(HashMap<String, String> params, final IPayCallback callback) {
        // Null or empty params end the call without touching the callback, so a caller waiting on
        // onPayResult gets no answer in this case.
        if (params == null || params.isEmpty()) {
            return;
        }
        Pay payModule = LiveSDK.getInstance(TbadkCoreApplication.getInst()).getPay();
        if (payModule == null) {
            if (callback != null) {
                // With no pay module the caller still gets a result: code 2 with a null message,
                // instead of silence.
                callback.onPayResult(2, null);
            }
            return;
        }
        // The SDK's result code and message are passed through unchanged; the callback may be
        // null, hence the check inside.
        payModule.doPolymerPay(params, new Pay.PayCallback() {
            @Override
            public void onResult(int resultCode, String msg) {
                if (callback != null) {
                    callback.onPayResult(resultCode, msg);
                }
            }
        });
    }

    @Override
    public void onPayResult(String productId, String productType, String msg, Context context,
                            boolean from) {
        // The result is forwarded only when a module exists; otherwise it is dropped.
        Pay payModule = LiveSDK.getInstance(TbadkCoreApplication.getInst()).getPay();
        if (payModule != null) {
            payModule.onPayResult(productId, productType, msg, context, from);
        }
    }

    @Override
    public void release() {
        Pay payModule = LiveSDK.getInstance(TbadkCoreApplication.getInst()).getPay();
        if (payModule != null) {
            payModule.release();
        }
    }
}

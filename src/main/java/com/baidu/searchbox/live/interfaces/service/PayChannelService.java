package com.baidu.searchbox.live.interfaces.service;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;
import com.baidu.searchbox.live.interfaces.pay.IPayChannel;
import com.baidu.searchbox.live.interfaces.pay.PayChannelType;

/**
 * The host's pay channels, and the channel a YY payment result goes back through.
 */
public interface PayChannelService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("payChannel");

    IPayChannel buildPayChannel(PayChannelType type);

    YYPayResChannel buildYYPayResChannel();

    /**
     * Takes a YY payment result back to whoever asked for the payment.
     */
    interface YYPayResChannel {
        void onSuccess(YYPayService.YYPayResultMessage message);

        void onFail(int code, String msg);
    }
}

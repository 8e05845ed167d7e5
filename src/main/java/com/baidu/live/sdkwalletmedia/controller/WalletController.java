package com.baidu.live.sdkwalletmedia.controller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.live.sdkwalletmedia.AlaSdkWalletActivity;
import com.baidu.live.tbadk.paymedia.PayConfig;
import com.baidu.live.tbadk.paymedia.channel.PayChannelManager;
import com.baidu.searchbox.live.interfaces.pay.IPayCallback;
import com.baidu.searchbox.live.interfaces.pay.IPayChannel;
import com.baidu.searchbox.live.interfaces.pay.PayChannelType;

import java.util.HashMap;

/**
 * Runs one payment of the wallet page: a config that asks to pay shows the pay panel; the channel the user picks
 * pays through the host's pay channel of that type. The page's result (RESULT_OK only when paid) carries the
 * payment's intent: pay_result, pay_channel, money, tbean_num, props_id.
 */
public class WalletController {

    /** What the page hears: show the panel for a pay type; the payment's result. */
    public interface Callback {
        void onShowPayPanel(String payType);

        void onPayResult(boolean success, Intent intent);
    }

    private final AlaSdkWalletActivity page;
    private Callback callback;
    private PayConfig payConfig;
    private String payChannel = "";
    private boolean paid;

    public WalletController(AlaSdkWalletActivity page) {
        this.page = page;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A config that asks to pay shows the panel. */
    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
        if (payConfig != null && payConfig.isPayAvailable() && callback != null) {
            callback.onShowPayPanel(String.valueOf(payConfig.payType));
        }
    }

    /** Pays through the host's channel {@code channel} (a PayChannelType's name); without one it stays unpaid. */
    public void confirmPay(String channel) {
        payChannel = channel == null ? "" : channel;
        IPayChannel payChannel = null;
        try {
            payChannel = PayChannelManager.getInstance().get(PayChannelType.valueOf(this.payChannel));
        } catch (IllegalArgumentException e) {
            // not a channel the host has
        }
        if (payChannel == null) {
            onResult(false);
            return;
        }
        payChannel.pay(page.getPageContext().getPageActivity(), orderInfo(), new IPayCallback() {
            @Override
            public void onPayResult(int resultCode, String result) {
                onResult(resultCode == 0);
            }
        });
    }

    private HashMap<String, String> orderInfo() {
        HashMap<String, String> order = new HashMap<>();
        if (payConfig != null) {
            order.put("pay_type", String.valueOf(payConfig.payType));
            order.put("money", payConfig.money == null ? "" : payConfig.money);
            order.put("tbean_num", payConfig.tbeanNum == null ? "" : payConfig.tbeanNum);
            order.put("props_id", payConfig.propsId == null ? "" : payConfig.propsId);
            order.put("order_id", payConfig.orderId == null ? "" : payConfig.orderId);
        }
        return order;
    }

    private void onResult(boolean success) {
        paid = success;
        Intent intent = createResultIntent();
        page.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        if (callback != null) {
            callback.onPayResult(success, intent);
        }
    }

    /** The payment's result as an intent. */
    public Intent createResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("pay_result", paid);
        intent.putExtra("pay_channel", payChannel);
        if (payConfig != null) {
            intent.putExtra("money", payConfig.money);
            intent.putExtra("tbean_num", payConfig.tbeanNum);
            intent.putExtra("props_id", payConfig.propsId);
        }
        return intent;
    }

    public void release() {
        callback = null;
    }
}

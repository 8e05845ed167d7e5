/*
 * Builds the pay panel view from the page's context and a PayConfig, turns channel button clicks
 * into OnPayListener calls, and later shows a payment's outcome. Calls go in order: setPayType
 * before initView, because initView reads payType once to write the title. initView comes before
 * show, which hands the inflated view to the page, and before onPayResult, because the result view
 * is found there.
 */
package com.baidu.live.sdkwalletmedia;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.tbadk.paymedia.PayConfig;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.interfaces.pay.PayChannelType;

/**
 * The wallet page's pay panel: what is paid (the T-beans or props, and the money), a button per host pay channel
 * and a cancel; after a payment it tells whether it went through.
 */
public class PayPanel {

    /** The user's choice: cancel, or pay through a channel (a PayChannelType's name). */
    public interface OnPayListener {
        void onCancel();

        void onPay(String channel);
    }

    private final AlaSdkWalletActivity page;
    private final OnPayListener listener;
    private final PayConfig payConfig;
    /**
     * Defaults to the T-bean form; only "1" switches the title to props.
     */
    private String payType = "2";
    private View view;
    private TextView resultView;

    public PayPanel(AlaSdkWalletActivity page, OnPayListener listener, PayConfig payConfig) {
        this.page = page;
        this.listener = listener;
        this.payConfig = payConfig;
    }

    /** "1" props, otherwise T-beans. */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void initView() {
        view = LayoutInflater.from(page.getContext()).inflate(R.layout.liveshow_wallet_pay_panel, null);
        // A null config or an empty money string shows ¥0.
        String money = payConfig == null || TextUtils.isEmpty(payConfig.money) ? "0" : payConfig.money;
        // Example: payType "2", tbeanNum "60" and money "6" give "60 T豆  ¥6"; payType "1" with
        // propsId "7" gives "道具 7  ¥6", and a null propsId drops the space and the id.
        String what = "1".equals(payType)
                ? "道具" + (payConfig == null || payConfig.propsId == null ? "" : " " + payConfig.propsId)
                : (payConfig == null || payConfig.tbeanNum == null ? "" : payConfig.tbeanNum) + " T豆";
        ((TextView) view.findViewById(R.id.liveshow_wallet_pay_title)).setText(what + "  ¥" + money);
        resultView = view.findViewById(R.id.liveshow_wallet_pay_result);
        // The listener gets the enum's name, which WalletController.confirmPay turns back into the
        // channel type with valueOf.
        view.findViewById(R.id.liveshow_wallet_pay_nuomi).setOnClickListener(v -> pay(PayChannelType.NUOMI));
        view.findViewById(R.id.liveshow_wallet_pay_wallet).setOnClickListener(v -> pay(PayChannelType.WALLET));
        view.findViewById(R.id.liveshow_wallet_pay_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    private void pay(PayChannelType channel) {
        // Without a listener a click does nothing; the cancel button behaves the same way.
        if (listener != null) {
            listener.onPay(channel.name());
        }
    }

    public void show() {
        page.setContentView(view);
        page.showPanel();
    }

    public void onPayResult(boolean success) {
        // Before initView resultView is null, so the result is dropped.
        if (resultView != null) {
            resultView.setVisibility(View.VISIBLE);
            resultView.setText(success ? "支付成功" : "支付未完成");
        }
    }
}

package com.baidu.live.master.prepare.adapter;

import android.app.Activity;

import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.res.prepare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 *  定价
 */
public class MicPriceAdapter extends BaseQuickAdapter<SpeechConnectInfo, BaseViewHolder> {

    private Activity activity;
    private MicPriceListener micPriceListener;

    public void setMicPriceListener(MicPriceListener micPriceListener) {
        this.micPriceListener = micPriceListener;
    }

    public interface MicPriceListener {
        /** A price row was tapped: edit that price. */
        void onPriceEdit(SpeechConnectInfo info);
    }

    /**
     * Rows are inflated from item_b_mic_price, and the list is handed to BaseQuickAdapter as its
     * data.
     */
    public MicPriceAdapter(Activity activity, ArrayList<SpeechConnectInfo> list) {
        super(R.layout.item_b_mic_price, list);
        this.activity = activity;
    }

    /**
     * A price row: its duration and price (the special price with the regular one beside it while
     * a special price is on); tapping it hands the price to the listener to edit.
     */
    @Override
    protected void convert(BaseViewHolder holder, final SpeechConnectInfo info) {
        holder.setText(R.id.item_b_mic_price_tv_time, activity.getString(R.string.live_b_mic_d_minute, info.getTimeText()));
        holder.setText(R.id.item_b_mic_price_tv_price, activity.getString(R.string.live_b_rmb_s,
                info.isSp() ? info.getSpFeeText() : info.getFeeText()));
        holder.setGone(R.id.item_b_mic_price_tv_original, info.isSp());
        holder.setText(R.id.item_b_mic_price_tv_original, activity.getString(R.string.live_b_rmb_original_s, info.getFeeText()));
        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (micPriceListener != null) {
                    micPriceListener.onPriceEdit(info);
                }
            }
        });
    }
}

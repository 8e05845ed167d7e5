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

    }

    /**
     * Rows are inflated from item_b_mic_price, and the list is handed to BaseQuickAdapter as its
     * data.
     */
    public MicPriceAdapter(Activity activity, ArrayList<SpeechConnectInfo> list) {
        super(R.layout.item_b_mic_price, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpeechConnectInfo info) {
        throw new AbstractMethodError();
    }
}

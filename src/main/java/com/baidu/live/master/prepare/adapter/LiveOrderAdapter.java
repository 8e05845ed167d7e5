package com.baidu.live.master.prepare.adapter;

import android.os.Handler;

import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.res.core.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约直播列表
 */
public class LiveOrderAdapter extends BaseMultiItemQuickAdapter<OrderLivingData, BaseViewHolder> {

    private LiveOrderHelper prepareHelper;
    public static final int DEFAULT_TIME = 1000;
    private Handler handler;

    /**
     * Item types map to row layouts; types 4 and 5 are the bjh rows that countBjhItems counts.
     */
    public LiveOrderAdapter(List<OrderLivingData> list) {
        super(list);
        addItemType(1, R.layout.item_b_act_pre_live_list);
        addItemType(2, R.layout.item_b_act_pre_live_list_empty);
        addItemType(3, R.layout.item_b_act_pre_live_list_header);
        addItemType(5, R.layout.item_b_act_pre_live_list_bjh_empty);
        addItemType(4, R.layout.item_b_act_pre_live_list_bjh_header);
        prepareHelper = new LiveOrderHelper();
        // A Handler built with no arguments uses the current thread's Looper, so construct this
        // adapter on a thread that has one.
        handler = new Handler();
    }

    /**
     * Counts rows of type 4 or 5; an empty list gives 0, and a null list throws.
     */
    public int countBjhItems(List<OrderLivingData> dataList) {
        int count = 0;
        for (OrderLivingData orderLiveData : dataList) {
            switch (orderLiveData.getItemType()) {
                case 5:
                case 4:
                    count++;
                    break;
            }

        }
        return count;
    }

    /**
     * Removes every pending callback and message on this handler.
     */
    public void cancelPendingCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderLivingData data) {
        throw new AbstractMethodError();
    }
}

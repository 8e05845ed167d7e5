package com.baidu.live.master.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponTaskAdapter extends BaseQuickAdapter<LiveCouponTaskData, BaseViewHolder> {
    private Listener listener;
    private int statusCode;
    private String label;
    private String tip;
    private Context context;
    public interface Listener {
    }

    public CouponTaskAdapter(int layoutResId, @Nullable List<LiveCouponTaskData> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Only passes through to the base class; replacing the list keeps the status, label and tip
     * set by setTaskInfo().
     */
    @Override
    public void setNewData(@Nullable List<LiveCouponTaskData> data) {
        super.setNewData(data);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values; this call does not redraw any rows.
     */
    public void setTaskInfo(int status, String label, String tip) {
        this.statusCode = status;
        this.label = label;
        this.tip = tip;
    }

    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object item) {
        throw new AbstractMethodError();
    }

}

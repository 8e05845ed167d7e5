package com.baidu.live.master.adapter;

import androidx.annotation.Nullable;

import com.baidu.live.master.model.LiveVoteData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteAdapter extends BaseQuickAdapter<LiveVoteData, BaseViewHolder> {
    private boolean showPercent;

    /**
     * One layout id serves every vote row; whether percentages show is decided for the whole
     * adapter, not per item.
     */
    public VoteAdapter(int layoutResId, @Nullable List<LiveVoteData> data, boolean showPercent) {
        super(layoutResId,data);
        this.showPercent = showPercent;
    }

    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object item) {
        throw new AbstractMethodError();
    }

}

package com.baidu.live.master.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class BTaskAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item types 257 and 258 map to the title and content layouts; each entity's getItemType()
     * must return one of them to get a layout.
     */
    public BTaskAdapter(ArrayList<MultiItemEntity> datas) {
        super(datas);
        addItemType(257, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.item_b_task_rv_title);
        addItemType(258, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.item_b_task_rv_content);
    }

    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object item) {
        throw new AbstractMethodError();
    }
}

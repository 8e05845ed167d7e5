package com.baidu.live.master.prepare.adapter;

import com.baidu.live.master.model.LiveOneToOneData;
import com.baidu.live.res.prepare.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 1v1推荐列表
 */
public class OneToOneAdapter extends BaseMultiItemQuickAdapter<LiveOneToOneData, BaseViewHolder> {

    public OneToOneAdapter(List<LiveOneToOneData> list) {
        super(list);
        // Type 0 uses the recommend layout and type 1 the recommended layout.
        addItemType(0, R.layout.live_b_item_onetoone_recommend);
        addItemType(1, R.layout.live_b_item_onetoone_recommended);
    }

    /**
     * Index of the first recommended item, skipping null entries; -1 when none is recommended.
     */
    public int findRecommendedIndex() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) != null && getData().get(i).isRecommended()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans the same way as findRecommendedIndex, so both refer to the same item; null when none
     * is recommended.
     */
    public String getRecommendedGoodsId() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) != null && getData().get(i).isRecommended()) {
                return getData().get(i).getGoodsId();
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveOneToOneData data) {
        throw new AbstractMethodError();
    }
}

/*
 * Lists one-to-one services with two row layouts, item types 0 and 1, and lets at most one service
 * be recommended at a time through each item's recommended flag. The two lookups scan the current
 * data for that flag. A tap changes the flags in place and rebinds the whole list.
 */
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
        addItemType(0, R.layout.live_b_item_onetoone_recommend);
        addItemType(1, R.layout.live_b_item_onetoone_recommended);
    }

    /**
     * Returns the index of the first recommended item, skipping null items, or -1 when none is
     * recommended.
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
     * Goods id of the first recommended item, or null when none is recommended.
     */
    public String getRecommendedGoodsId() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) != null && getData().get(i).isRecommended()) {
                return getData().get(i).getGoodsId();
            }
        }
        return null;
    }

    /**
     * A service row: its name and price; its button recommends it to the audience (one service at
     * a time: recommending one takes the recommendation from the others) or takes the
     * recommendation back.
     */
    @Override
    protected void convert(BaseViewHolder holder, final LiveOneToOneData data) {
        holder.setText(R.id.live_b_item_onetoone_tv_name, data.getGoodsName());
        holder.setText(R.id.live_b_item_onetoone_tv_price, "¥" + data.getPrice() + "/" + data.getUnitCount() + data.getUnit());
        holder.getView(R.id.live_b_item_onetoone_tv_operate).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Read before the loop below clears every flag; tapping the recommended row
                // therefore leaves none recommended.
                boolean recommend = !data.isRecommended();
                for (LiveOneToOneData item : getData()) {
                    if (item != null) {
                        item.setRecommended(false);
                    }
                }
                data.setRecommended(recommend);
                // Rebinds every row, since the row that lost the flag can be anywhere in the list.
                notifyDataSetChanged();
            }
        });
    }
}

package com.baidu.live.master.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.baidu.live.master.model.LiveGoodData;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.sdk.res.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveGoodAdapter extends BaseMultiItemQuickAdapter<LiveGoodData, BaseViewHolder> {
    private String yenText;
    private Listener listener;
    private boolean visible;
    private boolean showPrice;

    public interface Listener {
    }

    /**
     * Types 0, 1 and 2 select the plain goods, flash shopping and auction layouts; every
     * LiveGoodData item's type must be one of these.
     */
    public LiveGoodAdapter(@Nullable List<LiveGoodData> data, boolean showPrice) {
        super(data);
        visible = true;
        addItemType(2, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_ala_live_auction_goods_item);
        addItemType(0, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_live_good_list_item);
        addItemType(1, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_ala_live_flash_shopping_goods_item);
        this.showPrice = showPrice;
        // Converted through Html.fromHtml once in the constructor rather than for every row.
        yenText = Html.fromHtml("&yen").toString();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A goods row: its number in the list, cover, title and price (in yuan, after the yen sign); an invalid
     * (withdrawn) item is marked.
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveGoodData item) {
        holder.setText(R.id.live_good_item_position, String.valueOf(item.getPosition()));
        holder.setText(R.id.live_good_item_title, item.getTitle());
        holder.setText(R.id.live_good_item_price, yenText + item.getPrice());
        holder.setGone(R.id.live_good_item_invalid, item.isInvalid());
        TbImageView cover = holder.getView(R.id.live_good_item_cover);
        cover.startLoad(item.getCover(), 10, false);
    }

}

/*
 * Lists goods for a live room, each row drawn from one of three layouts chosen by the item's type
 * code 0, 1 or 2. Convert fills the cover, title, platform and price. Whether the price shows
 * depends on the showPrice flag fixed at construction, the visible field (which starts true) and
 * whether the price text is empty.
 */
package com.baidu.live.master.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.model.LiveGoodData;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.resources.core.R;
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

    public LiveGoodAdapter(@Nullable List<LiveGoodData> data, boolean showPrice) {
        super(data);
        // Starting true means prices appear by default whenever showPrice is set.
        visible = true;
        addItemType(2, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_ala_live_auction_goods_item);
        addItemType(0, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_live_good_list_item);
        addItemType(1, com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_ala_live_flash_shopping_goods_item);
        this.showPrice = showPrice;
        // Decoded once here so every row reuses the same currency prefix.
        yenText = Html.fromHtml("&yen").toString();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A row shows the goods' cover, title (the edited title when there is one), platform and, when
     * prices are shown, its price (an auction's reserve price).
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveGoodData item) {
        TbImageView cover = holder.getView(R.id.live_good_cover);
        cover.startLoad(item.getCover(), 10, false);
        holder.setText(R.id.live_good_title, TextUtils.isEmpty(item.getNewTitle()) ? item.getTitle() : item.getNewTitle());
        holder.setText(R.id.live_good_platform, item.getPlatform());
        // Only auction items (TEMPLATE_TAG_AUCTION_INT) use the reserve price; every other type
        // uses the normal price.
        String price = item.getItemType() == LiveGoodData.TEMPLATE_TAG_AUCTION_INT ? item.getReservePrice() : item.getPrice();
        TextView priceView = holder.getView(R.id.live_good_price);
        // With showPrice true but an empty price, the view is GONE. The text is still set to just
        // the prefix, so a recycled view never keeps an older row's price.
        priceView.setVisibility(showPrice && visible && !TextUtils.isEmpty(price) ? View.VISIBLE : View.GONE);
        priceView.setText(yenText + price);
    }

}

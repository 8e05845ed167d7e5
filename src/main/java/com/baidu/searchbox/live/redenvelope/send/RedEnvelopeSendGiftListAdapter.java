/*
 * List adapter for gift price rows in the send panel. The base class supplies inflation, reuse and
 * selection styling, and this class adds the gift-strip layout to the holder. For each row,
 * showContent fills three parts in order: the broadcast icon, a horizontal strip of gift icons
 * built fresh from the item's giftItems, and the price label. The broadcast icon URL is fetched
 * through the base Callback, so it stays hidden until a callback is set.
 */
package com.baidu.searchbox.live.redenvelope.send;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendGiftItemData;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendItemGiftView;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendItemPriceView;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendItemStrokeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class RedEnvelopeSendGiftListAdapter extends RedEnvelopeSendAbstractListAdapter {
    public RedEnvelopeSendGiftListAdapter(boolean toB) {
        super(toB);
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendAbstractListAdapter
    int getLayoutInflateId() {
        return R.layout.live_redenvelope_send_item_gift;
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendAbstractListAdapter
    RedEnvelopeSendAbstractListAdapter.BaseViewHolder genHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.rootView = view.findViewById(R.id.root);
        holder.strokeView = (RedEnvelopeSendItemStrokeView) view.findViewById(R.id.stroke);
        holder.broadcastIconView = (SimpleDraweeView) view.findViewById(R.id.broadcast);
        holder.priceView = (RedEnvelopeSendItemPriceView) view.findViewById(R.id.price);
        holder.giftLinearLayout = (LinearLayout) view.findViewById(R.id.layout_gifts);
        return holder;
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendAbstractListAdapter
    void showContent(int position, RedEnvelopeSendAbstractListAdapter.BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Items are assumed to be RedEnvelopeSendGiftItemData; any other type would fail on this
        // cast.
        RedEnvelopeSendGiftItemData itemData = (RedEnvelopeSendGiftItemData) getItem(position);
        showBroadcast(viewHolder, itemData);
        showGifts(viewHolder, itemData);
        showPrice(viewHolder, itemData);
    }

    private void showBroadcast(ViewHolder holder, RedEnvelopeSendGiftItemData itemData) {
        // The icon shows only for broadcast items, with a callback set and a non-empty URL; every
        // other case sets it to GONE, which also clears what a reused row showed before.
        if (!itemData.isBroadcast || this.callback == null) {
            holder.broadcastIconView.setVisibility(View.GONE);
            return;
        }
        String icon = this.callback.onBroadcastIcon();
        if (TextUtils.isEmpty(icon)) {
            holder.broadcastIconView.setVisibility(View.GONE);
            return;
        }
        holder.broadcastIconView.setVisibility(View.VISIBLE);
        holder.broadcastIconView.setImageURI(icon);
    }

    private void showGifts(ViewHolder holder, RedEnvelopeSendGiftItemData itemData) {
        // Rows are reused, so the previous row's gift views are removed before new ones are added,
        // and an empty or null gift list leaves the strip empty.
        holder.giftLinearLayout.removeAllViews();
        if (itemData.giftItems == null || itemData.giftItems.isEmpty()) {
            return;
        }
        // Each icon is 47dp square with a 17dp gap, so at density 3.0 that is 141 by 141 px with a
        // 51 px gap.
        int topWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47.0f, holder.giftLinearLayout.getResources().getDisplayMetrics());
        int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0f, holder.giftLinearLayout.getResources().getDisplayMetrics());
        for (RedEnvelopeSendGiftItemData.GiftItem giftItem : itemData.giftItems) {
            RedEnvelopeSendItemGiftView giftView = new RedEnvelopeSendItemGiftView(holder.giftLinearLayout.getContext());
            giftView.setData(giftItem.imgUrl, giftItem.count);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(topWidth, topWidth);
            params.rightMargin = rightMargin;
            holder.giftLinearLayout.addView(giftView, params);
        }
    }

    private void showPrice(ViewHolder holder, RedEnvelopeSendGiftItemData itemData) {
        // The stored price is shown divided by 10 with one decimal, so 52 shows as "5.2". The
        // second text is the item count followed by a fixed suffix.
        holder.priceView.setData(String.format("%.1f", itemData.price / 10.0f), itemData.count + "个礼物");
    }

    private static class ViewHolder extends RedEnvelopeSendAbstractListAdapter.BaseViewHolder {
        /**
         * Horizontal container that holds the gift icons, which showGifts rebuilds each time a row
         * is bound.
         */
        LinearLayout giftLinearLayout;
    }
}

/*
 * Builds the rows of an AdapterView of play options and binds each ShopItem to a recycled row
 * view. Either load method clears and refills the list, always with the vote row first, and copies
 * the flag kept by setFirstItemFlag onto that row so its numeric badge survives reloads. getView
 * shows the badge only for a positive flag and sends a display report whenever the red envelope
 * row is bound.
 */
package com.baidu.live.master.core.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.core.shop.model.ShopItem;
import com.baidu.live.resource.core.R;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends BaseAdapter {

    /**
     * Used both for resource strings in the load methods and for inflating rows in getView.
     */
    private Context context;
    private List<ShopItem> items = new ArrayList<>();
    /**
     * Fixed at construction; decides whether either load method adds the red envelope row (type
     * 103).
     */
    private boolean showRedEnvelope;
    /**
     * Badge count for the first row, kept here so a later load applies it to the new vote item.
     */
    private int firstItemFlag = 0;


    public ShopItemAdapter(Context context, boolean showRedEnvelope) {
        this.context = context;
        this.showRedEnvelope = showRedEnvelope;
    }


    /**
     * Leaves one row (vote) or two rows (vote, then red envelope when showRedEnvelope is set).
     */
    public void loadBasicItems() {
        items.clear();
        // 投票
        ShopItem voteItem = new ShopItem(100);
        voteItem.setIconRes(R.drawable.live_ic_playidea_dialog_vote);
        voteItem.setTitle(context.getResources().getString(R.string.ala_live_prepare_func_vote));
        voteItem.setFlag(firstItemFlag);
        items.add(voteItem);

        if (showRedEnvelope) {
            // 发红包
            ShopItem redEnvelopeItem = new ShopItem(103);
            redEnvelopeItem.setIconRes(R.drawable.live_ic_playidea_dialog_red_envelope);
            redEnvelopeItem.setTitle("发红包");
            items.add(redEnvelopeItem);
        }
        notifyDataSetChanged();
    }


    /**
     * Starts like loadBasicItems, then appends flash (101) and auction (102); with showRedEnvelope
     * false the rows are vote, flash, auction, and with it true there are four, with the red
     * envelope row second.
     */
    public void loadAllItems() {
        items.clear();
        // 投票
        ShopItem voteItem = new ShopItem(100);
        voteItem.setIconRes(R.drawable.live_ic_playidea_dialog_vote);
        voteItem.setTitle(context.getResources().getString(R.string.ala_live_prepare_func_vote));
        voteItem.setFlag(firstItemFlag);
        items.add(voteItem);

        if (showRedEnvelope) {
            // 发红包
            ShopItem redEnvelopeItem = new ShopItem(103);
            redEnvelopeItem.setIconRes(R.drawable.live_ic_playidea_dialog_red_envelope);
            redEnvelopeItem.setTitle("发红包");
            items.add(redEnvelopeItem);
        }

        // 闪烁
        ShopItem flashItem = new ShopItem(101);
        flashItem.setIconRes(R.drawable.live_ic_playidea_dialog_flash);
        flashItem.setTitle(context.getResources().getString(R.string.live_playidea_dialog_flash));
        items.add(flashItem);

        // 拍卖
        ShopItem auctionItem = new ShopItem(102);
        auctionItem.setIconRes(R.drawable.live_ic_playidea_dialog_auction);
        auctionItem.setTitle(context.getResources().getString(R.string.live_playidea_dialog_auction));
        items.add(auctionItem);
        notifyDataSetChanged();
    }

    /**
     * Stores the flag for later loads and, if rows exist, updates the current first row at once;
     * with an empty list only the stored value changes and the next load picks it up.
     */
    public void setFirstItemFlag(int firstItemFlag) {
        this.firstItemFlag = firstItemFlag;
        if (items.size() == 0) {
            return;
        }
        ShopItem shopItem = items.get(0);
        shopItem.setFlag(firstItemFlag);
        items.set(0, shopItem);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopItem item = items.get(position);
        ViewHolder viewHolder;
        // Rows are inflated once and their child views cached in a ViewHolder tag; a recycled
        // convertView reuses that holder, so every field below must be set on each bind to
        // overwrite the previous row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(com.baidu.live.resource.master.R.layout.live_b_playidea_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(com.baidu.live.resource.master.R.id.ala_live_prepare_item_iv);
            viewHolder.msg = (TextView) convertView.findViewById(com.baidu.live.resource.master.R.id.ala_live_prepare_item_tv_msg);
            viewHolder.title = (TextView) convertView.findViewById(com.baidu.live.resource.master.R.id.ala_live_prepare_item_tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.img.setImageResource(item.getIconRes());
        // A flag of 0 or less hides the badge; e.g. flag 3 shows the badge with text "3".
        viewHolder.msg.setVisibility(item.getFlag() <= 0 ? View.GONE : View.VISIBLE);
        viewHolder.msg.setText(item.getFlag() + "");
        viewHolder.title.setText(item.getTitle());

        // 103: red envelope item
        if (item.getType() == 103) {
            ReportData reportData = new ReportData("3764", "display",
                    "author_live", "hudong_hb");

            IndicatorManager.getInstance().report(reportData);
        }

        return convertView;
    }

    /**
     * Caches the three child views of one row so findViewById runs only at inflation.
     */
    public class ViewHolder {

        public ImageView img;

        public TextView msg;

        public TextView title;
    }
}

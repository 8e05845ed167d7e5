/*
 * Binds Y coin red envelope items into rows, on top of the inflate and holder flow of the abstract
 * list adapter. It supplies the row layout and fills a holder with the row's views. For each
 * position it sets an icon, a count badge and a price label.
 */
package com.baidu.searchbox.live.redenvelope.send;

import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendYCoinItemData;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendItemBadgeView;

public class RedEnvelopeSendYCoinListAdapter extends RedEnvelopeSendAbstractListAdapter {

    public RedEnvelopeSendYCoinListAdapter(boolean isUBCShow) {
        super(isUBCShow);
    }

    @Override
    int getLayoutInflateId() {
        return R.layout.live_redenvelope_send_item_ycoin;
    }


    @Override
    BaseViewHolder genHolder(View convertView) {
        // The root, stroke, broadcast and price views are held in fields of the base holder, and
        // the icon and badge in this subclass.
        ViewHolder holder = new ViewHolder();
        holder.rootView = convertView.findViewById(R.id.root);
        holder.strokeView = convertView.findViewById(R.id.stroke);
        holder.broadcastIconView = convertView.findViewById(R.id.broadcast);
        holder.priceView = convertView.findViewById(R.id.price);
        holder.iconImageView = convertView.findViewById(R.id.icon);
        holder.badgeView = convertView.findViewById(R.id.badge);
        return holder;
    }

    @Override
    void showContent(final int position, BaseViewHolder baseHolder) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // Expects every item in the list to be a RedEnvelopeSendYCoinItemData; other item types
        // fail the cast.
        RedEnvelopeSendYCoinItemData data = (RedEnvelopeSendYCoinItemData) getItem(position);
        if (holder.iconImageView != null) {
            // Positions 0, 1 and 2 each get their own icon. Position 3 and every later row share
            // the fourth icon.
            switch (position) {
                case 0:
                    holder.iconImageView.setImageResource(R.drawable.live_redenvelope_send_item_ycoin_01);
                    break;
                case 1:
                    holder.iconImageView.setImageResource(R.drawable.live_redenvelope_send_item_ycoin_02);
                    break;
                case 2:
                    holder.iconImageView.setImageResource(R.drawable.live_redenvelope_send_item_ycoin_03);
                    break;
                default:
                    holder.iconImageView.setImageResource(R.drawable.live_redenvelope_send_item_ycoin_04);
                    break;
            }
        }
        // This adapter always hides the broadcast icon, whatever the item holds.
        holder.broadcastIconView.setVisibility(View.GONE);
        if (holder.badgeView != null) {
            holder.badgeView.setCount(data.count);
        }
        if (holder.priceView != null) {
            // The price is divided by 10 and shown with one decimal. For example, a price of 55
            // gives "5.5" and 100 gives "10.0". The second text is the count followed by "人可领".
            holder.priceView.setData(String.format("%.1f", data.price / 10f), data.count + "人可领");
        }
    }

    private static class ViewHolder extends BaseViewHolder {
        ImageView iconImageView;
        RedEnvelopeSendItemBadgeView badgeView;
    }
}

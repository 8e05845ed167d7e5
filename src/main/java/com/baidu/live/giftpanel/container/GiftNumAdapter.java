/*
 * Feeds a list of preset gift quantities: one row per GiftNumItem, plus one trailing row that
 * opens custom number entry. getCount, getGift and getItemViewType all follow the rule that the
 * last position is the custom row. getView picks its binding by that view type and reuses one
 * inflated layout through NumViewHolder.
 */
package com.baidu.live.giftpanel.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.live.component.base.res.values.Ids;
import com.baidu.live.component.base.res.values.Layouts;
import com.baidu.live.component.base.res.values.Strings;
import com.baidu.live.giftdata.GiftNumItem;
import com.baidu.live.utils.DeviceLayoutUtil;

import java.util.List;

/**
 * 送礼物时输入数量弹窗适配器
 *
 */

public class GiftNumAdapter extends BaseAdapter {

    private List<GiftNumItem> gifts;
    private int spanCount;

    private Context context;

    public GiftNumAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    /**
     * Only stores the reference; nothing here refreshes the view, so a shown list picks up new
     * items only after the adapter is notified.
     */
    public void setGifts(List<GiftNumItem> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // With no list set there is still one row, the custom-number entry.
        if (gifts == null) {
            return 1;
        }
        return gifts.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getGift(i);
    }

    public GiftNumItem getGift(int position) {
        // The upper bound excludes the trailing custom row: with 3 gifts, positions 0 to 2 return
        // items and position 3 returns null.
        if (gifts != null && position >= 0 && position < getCount() - 1) {
            return gifts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing custom-entry row and type 0 marks every preset row, which is
        // why getViewTypeCount returns 2.
        if (position == getCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NumViewHolder holder = null;
        // A recycled view without a holder tag is treated like no view and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new NumViewHolder();
            convertView = LayoutInflater.from(context).inflate(Layouts.liveshow_ala_gift_num_item, null);
            holder.num = (TextView) convertView.findViewById(Ids.num);
            holder.text = (TextView) convertView.findViewById(Ids.text);
            holder.num.setTypeface(DeviceLayoutUtil.getTypeface("dinalternate.ttf"));
            convertView.setTag(holder);
        } else {
            holder = (NumViewHolder) convertView.getTag();
        }
        GiftNumItem item = getGift(position);

        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            holder.text.setText(Strings.ala_custom_num);
            // The custom row clears padding and centers its label, since its number view is
            // hidden.
            holder.text.setPadding(0, 0, 0, 0);
            holder.text.setGravity(Gravity.CENTER);
            holder.num.setVisibility(View.GONE);
        } else {
            if (item != null) {
                // A count of zero or below is shown as 1, so getNum() 0 displays "1". A count of
                // -1 hides the number view entirely.
                int currentNum = 1;
                if (item.getNum() > 0) {
                    currentNum = item.getNum();
                }
                String itemText = item.getName() == null ? "" : item.getName();
                holder.text.setText(itemText);
                holder.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                holder.num.setVisibility(item.getNum() == -1 ? View.GONE : View.VISIBLE);
                holder.num.setText(String.valueOf(currentNum));
            } else {
                holder.text.setText("");
                holder.num.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class NumViewHolder {
        public TextView num;
        public TextView text;
    }

}

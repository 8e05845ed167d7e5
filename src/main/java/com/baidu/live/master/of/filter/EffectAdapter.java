/*
 * Backs a list of effect parameter items with one reusable row each and one highlighted position.
 * getView rebinds a recycled row's holder and styles it selected or normal by comparing the row
 * with selectedPosition. Clicks always reach the OnItemSelectListener with the row's position and
 * on-screen coordinates. A click on position 0 never becomes the highlighted row.
 */
package com.baidu.live.master.of.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.view.BeautyItemHolder;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.resource.StringRes;

import java.util.ArrayList;
import java.util.List;

public class EffectAdapter extends BaseAdapter {
    private ViewGroup parent;
    private OnItemSelectListener listener;
    private boolean isCheckable = false;
    private List<AlaLiveOFBeautyData.OFEffectParams> items;
    /**
     * -1 matches no row. Position 0 can only be highlighted through setSelectedPosition.
     */
    private int selectedPosition = -1;
    private int paddingLeft = 0;

    public EffectAdapter(ViewGroup parent, boolean isCheckable) {
        this.parent = parent;
        this.isCheckable = isCheckable;
        items = new ArrayList<>();
    }

    public void setItems(List<AlaLiveOFBeautyData.OFEffectParams> items) {
        // An empty input leaves the current items and the view untouched.
        if (!ListUtils.isEmpty(items)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<AlaLiveOFBeautyData.OFEffectParams> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return ListUtils.getCount(items);
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public AlaLiveOFBeautyData.OFEffectParams getItemAt(int i) {
        return ListUtils.getItem(items, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup root) {
        final BeautyItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(StringRes.ResourceIds.Layout2.live_master_filter_of_item_layout, null);
            holder = new BeautyItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BeautyItemHolder) convertView.getTag();
        }
        // Rebuilt on each call so the captured position matches the row this recycled view now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 3 highlighted, clicking row 0 keeps row 3 highlighted while
                // the listener still receives 0.
                if (position != 0) {
                    selectedPosition = position;
                }
                // Left as {0, 0} when the holder or its root view is missing.
                int[] location = new int[2];
                if (holder != null && holder.mRootView != null) {
                    holder.mRootView.getLocationOnScreen(location);
                }
                // selectedPosition is set before the listener runs, so a setSelectedPosition call
                // made from the listener takes precedence.
                if (listener != null) {
                    listener.onItemSelected(position, location);
                }
                notifyDataSetChanged();
            }
        });
        if (holder != null) {
            holder.bindItem(getItemAt(position));
            if (selectedPosition == position) {
                holder.setSelectedStyle();
            } else {
                holder.setNormalStyle();
            }
        }
        // Padding is applied on every bind, zero included, so a recycled view sheds the first
        // row's padding.
        if (position == 0 && paddingLeft != 0) {
            convertView.setPadding(paddingLeft, 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}

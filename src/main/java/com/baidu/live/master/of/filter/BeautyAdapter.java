/*
 * Backs a list of beauty items with one reusable row per item and a single highlighted position.
 * Each row is inflated once and its holder is kept in the view tag. Every getView call rebinds the
 * item and picks the disabled, selected or normal style, in that order of priority. A click
 * reports the row's position and on-screen coordinates to the OnItemSelectListener and then
 * highlights that row. While clickable is false, clicks only show a toast.
 */
package com.baidu.live.master.of.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.view.BeautyEffectHolder;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.resource.StringRes;

import java.util.ArrayList;
import java.util.List;

public class BeautyAdapter extends BaseAdapter {
    private ViewGroup parent;
    private OnItemSelectListener listener;
    private boolean showIndicator = false;
    private List<AlaLiveOFBeautyData.BeautyItem> items;
    /**
     * -1 matches no position, so no row is highlighted until a click or setSelectedPosition.
     */
    private int selectedPosition = -1;
    private int paddingLeft = 0;
    /**
     * When false, every row is drawn disabled and a click only shows a toast.
     */
    private boolean clickable = true;

    public BeautyAdapter(ViewGroup parent, boolean isCheckable) {
        this.parent = parent;
        showIndicator = isCheckable;
        items = new ArrayList<>();
    }

    public void setItems(List<AlaLiveOFBeautyData.BeautyItem> items) {
        // An empty input is ignored: the old items stay and no refresh happens.
        if (!ListUtils.isEmpty(items)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<AlaLiveOFBeautyData.BeautyItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return ListUtils.getCount(items);
    }

    public void setClickable(boolean isResume) {
        // Refreshes only when the state actually changes, so repeated calls with the same value
        // redraw nothing.
        if (clickable != isResume) {
            clickable = isResume;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public AlaLiveOFBeautyData.BeautyItem getItemAt(int i) {
        return ListUtils.getItem(items, i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id does not follow an item across setItems.
        return i;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup root) {
        final BeautyEffectHolder beautyEffectHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(StringRes.ResourceIds.Layout2.live_master_filter_of_item_layout, null);
            beautyEffectHolder = new BeautyEffectHolder(convertView);
            convertView.setTag(beautyEffectHolder);
        } else {
            beautyEffectHolder = (BeautyEffectHolder) convertView.getTag();
        }
        // The listener is reattached on each call so that a recycled view reports the position it
        // shows now, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    BdUtilHelper.showToast(parent.getContext(), parent.getContext().getString(StringRes.ResourceIds.StringIds.ala_live_new_beauty_sw_tips));
                    return;
                }
                // Stays {0, 0} if the holder or its root view is missing.
                int[] location = new int[2];
                if (beautyEffectHolder != null && beautyEffectHolder.mRootView != null) {
                    beautyEffectHolder.mRootView.getLocationOnScreen(location);
                }
                if (listener != null) {
                    listener.onItemSelected(position, location);
                }
                // This is assigned after the listener runs, so a setSelectedPosition call made
                // inside the listener is overwritten by this click.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        if (beautyEffectHolder != null) {
            beautyEffectHolder.bind(getItemAt(position));
            if (!clickable) {
                beautyEffectHolder.showDisabled();
            } else if (selectedPosition == position) {
                beautyEffectHolder.showSelected();
            } else {
                beautyEffectHolder.showNormal();
            }
        }
        // Padding is set on every row, zero included, so a recycled view does not keep another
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

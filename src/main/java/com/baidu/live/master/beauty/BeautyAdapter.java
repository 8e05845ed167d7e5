package com.baidu.live.master.beauty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.views.BeautyItemView;
import com.baidu.live.resources.master.R;

/**
 * The beauty items of the AR beauty panel (AlaLiveMultiBeautyArView): position 0 resets every item, the others
 * choose the item whose value the panel's bar sets. A list (horizontal) or a grid shows them.
 */
public class BeautyAdapter extends BaseAdapter {

    /** One item: the beauty type it sets (a BeautyAdjustKey's json key, "" for the reset entry), its icon and name. */
    public static class BeautyItem {
        public final String mBeautyType;
        public final int mIconRes;
        public final int mTextRes;

        BeautyItem(String beautyType, int iconRes, int textRes) {
            this.mBeautyType = beautyType;
            this.mIconRes = iconRes;
            this.mTextRes = textRes;
        }
    }

    public interface OnBeautySelectedListener {
        /** thumbCoor: where the tapped item is on screen (x, y). */
        void onBeautySelected(int position, int[] thumbCoor);
    }

    public final BeautyItem[] BEAUTY_ITEM_ARRAY = {
            new BeautyItem("", R.drawable.filter_beauty_item_bg, R.string.live_master_beauty_item_reset),
            new BeautyItem(AlaFilterAndBeautyData.BeautyAdjustKey.whiten.getJsonKey(), R.drawable.filter_beauty_item_bg,
                    R.string.live_master_beauty_item_whiten),
            new BeautyItem(AlaFilterAndBeautyData.BeautyAdjustKey.smooth.getJsonKey(), R.drawable.filter_beauty_item_bg,
                    R.string.live_master_beauty_item_smooth),
            new BeautyItem(AlaFilterAndBeautyData.BeautyAdjustKey.chin.getJsonKey(), R.drawable.filter_beauty_item_bg,
                    R.string.live_master_beauty_item_chin),
    };

    private final ViewGroup parent;
    private final boolean isGrid;
    private int itemSpacing;
    private String selectedBeauty = "";
    private boolean beautyAvailable = true;
    private OnBeautySelectedListener listener;

    public BeautyAdapter(ViewGroup parent, boolean isGrid) {
        this.parent = parent;
        this.isGrid = isGrid;
    }

    /** The space before the first and after the last item of a list (px). */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setOnBeautySelectedListener(OnBeautySelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedBeauty(String beautyType) {
        this.selectedBeauty = beautyType == null ? "" : beautyType;
    }

    /** With beauty off the items show disabled and take no taps. */
    public void setBeautyAvailable(boolean beautyAvailable) {
        this.beautyAvailable = beautyAvailable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return BEAUTY_ITEM_ARRAY.length;
    }

    @Override
    public Object getItem(int position) {
        return BEAUTY_ITEM_ARRAY[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup root) {
        BeautyItemView itemView = convertView instanceof BeautyItemView
                ? (BeautyItemView) convertView : new BeautyItemView(parent.getContext());
        BeautyItem item = BEAUTY_ITEM_ARRAY[position];
        itemView.setItemIcon(item.mIconRes);
        itemView.setItemText(parent.getContext().getString(item.mTextRes));
        if (!isGrid) {
            itemView.setPadding(position == 0 ? itemSpacing : 0, 0, position == getCount() - 1 ? itemSpacing : 0, 0);
        }
        if (!beautyAvailable) {
            itemView.setDisabledState();
        } else if (position > 0 && item.mBeautyType.equals(selectedBeauty)) {
            itemView.setSelectedState();
        } else {
            itemView.setNormalState();
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beautyAvailable) {
                    return;
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                if (position > 0) {
                    selectedBeauty = BEAUTY_ITEM_ARRAY[position].mBeautyType;
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onBeautySelected(position, location);
                }
            }
        });
        return itemView;
    }
}

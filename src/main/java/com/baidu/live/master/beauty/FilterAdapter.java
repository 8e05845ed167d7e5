package com.baidu.live.master.beauty;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.live.master.ar.ArFilter;
import com.baidu.live.master.sticker.download.ResourceUrlChecker;
import com.baidu.live.master.views.FilterItemHolder;
import com.baidu.live.resources.master.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the AR beauty panel (AlaLiveMultiBeautyArView): each shows through a FilterItemHolder; the one whose
 * file is the panel's chosen file is marked, and choosing one tells the listener.
 */
public class FilterAdapter extends BaseAdapter {

    public interface OnFilterSelectedListener {
        /** thumbCoor: where the chosen item is on screen (x, y), null when it was chosen without a tap. */
        void onFilterSelected(int position, int[] thumbCoor);
    }

    private final ViewGroup parent;
    private final List<ArFilter> filters = new ArrayList<>();
    private int itemSpacing;
    private String selectedFile;
    private boolean beautyAvailable = true;
    private OnFilterSelectedListener listener;

    public FilterAdapter(ViewGroup parent) {
        this.parent = parent;
    }

    /** The space before the first and after the last item (px). */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setFilters(List<ArFilter> list) {
        filters.clear();
        if (list != null) {
            filters.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ArFilter> getFilters() {
        return filters;
    }

    /** The chosen filter's local file. */
    public void setSelectedFile(String file) {
        this.selectedFile = file;
        notifyDataSetChanged();
    }

    public void setBeautyAvailable(boolean beautyAvailable) {
        this.beautyAvailable = beautyAvailable;
        notifyDataSetChanged();
    }

    /** Marks filter (at position) as chosen and tells the listener; holder and thumbCoor may be null. */
    public void selectFilter(ArFilter filter, int position, FilterItemHolder holder, int[] thumbCoor) {
        if (filter == null) {
            return;
        }
        selectedFile = ResourceUrlChecker.getLocalPath(filter.getFileUrl());
        notifyDataSetChanged();
        if (listener != null) {
            listener.onFilterSelected(position, thumbCoor);
        }
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup root) {
        final FilterItemHolder holder;
        if (convertView != null && convertView.getTag() instanceof FilterItemHolder) {
            holder = (FilterItemHolder) convertView.getTag();
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_master_filter_ar_item_layout, root, false);
            holder = new FilterItemHolder(view);
            view.setTag(holder);
        }
        final ArFilter filter = filters.get(position);
        holder.updateFilter(filter);
        holder.mRootView.setPadding(position == 0 ? itemSpacing : 0, 0, position == getCount() - 1 ? itemSpacing : 0, 0);
        String file = ResourceUrlChecker.getLocalPath(filter.getFileUrl());
        if (!beautyAvailable) {
            holder.setDisabledStyle();
        } else if (!TextUtils.isEmpty(selectedFile) && selectedFile.equals(file)) {
            holder.setSelectedStyle();
        } else {
            holder.setUnselectedStyle();
        }
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!beautyAvailable) {
                    return;
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                selectFilter(filter, position, holder, location);
            }
        });
        return holder.mRootView;
    }
}

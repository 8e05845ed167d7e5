/*
 * Backs a list of filter items whose resources may need downloading before they can be selected.
 * Each click goes through handleSelect. A cached resource is reported to the OnItemSelectListener
 * and highlighted at once. An uncached one is downloaded first and is selected only if it is still
 * the latest click when the download succeeds. lastClickedPosition is the shared state that lets a
 * late download see that it was superseded. While clickable is false, rows are drawn disabled and
 * clicks only show a toast.
 */
package com.baidu.live.master.of.filter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.manager.EffectDownloader;
import com.baidu.live.master.of.view.BeautyFilterHolder;
import com.baidu.live.master.sticker.download.ResourceUrlChecker;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.resource.StringRes;

import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter extends BaseAdapter {
    private ViewGroup parent;
    private OnItemSelectListener listener;
    private boolean isCheckable = false;
    private List<AlaLiveOFBeautyData.FilterEffectData> items;
    /**
     * -1 matches no row, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;
    /**
     * Updated on every accepted click, before any download starts, and compared in onSuccess to
     * drop stale downloads.
     */
    private int lastClickedPosition = -1;
    private int paddingLeft = 0;
    /**
     * When false, all rows are drawn disabled and a click only shows a toast.
     */
    private boolean clickable = true;

    public ResourceAdapter(ViewGroup parent, boolean isCheckable) {
        this.parent = parent;
        this.isCheckable = isCheckable;
        items = new ArrayList<>();
    }

    public void setItems(List<AlaLiveOFBeautyData.FilterEffectData> items) {
        // An empty input is ignored, and the previous items remain shown.
        if (!ListUtils.isEmpty(items)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<AlaLiveOFBeautyData.FilterEffectData> getItems() {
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

    public AlaLiveOFBeautyData.FilterEffectData getItemAt(int i) {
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
    public View getView(final int position, View convertView, ViewGroup root) {
        final BeautyFilterHolder beautyFilterHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(StringRes.ResourceIds.Layout2.live_master_filter_of_item_layout, null);
            beautyFilterHolder = new BeautyFilterHolder(convertView);
            convertView.setTag(beautyFilterHolder);
        } else {
            beautyFilterHolder = (BeautyFilterHolder) convertView.getTag();
        }
        // Reattached on each bind so that a recycled view's click uses the position it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    BdUtilHelper.showToast(parent.getContext(), parent.getContext().getString(StringRes.ResourceIds.StringIds.ala_live_new_beauty_sw_tips));
                    return;
                }
                // Remains {0, 0} if the holder or its root view is absent.
                int[] location = new int[2];
                if (beautyFilterHolder != null && beautyFilterHolder.mRootView != null) {
                    beautyFilterHolder.mRootView.getLocationOnScreen(location);
                }
                handleSelect(getItemAt(position), position, beautyFilterHolder, location);
            }
        });
        if (beautyFilterHolder != null) {
            beautyFilterHolder.bind(getItemAt(position), position);
            if (!clickable) {
                beautyFilterHolder.showDisabled();
            } else if (selectedPosition == position) {
                beautyFilterHolder.showSelected();
            } else {
                beautyFilterHolder.showNormal();
            }
        }
        if (position == 0 && paddingLeft != 0) {
            convertView.setPadding(paddingLeft, 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    public void setClickable(boolean isResume) {
        // Redraws only when the state actually flips.
        if (clickable != isResume) {
            clickable = isResume;
            notifyDataSetChanged();
        }
    }

    public void handleSelect(AlaLiveOFBeautyData.FilterEffectData item, int position, BeautyFilterHolder beautyFilterHolder, int[] location) {
        if (item == null) {
            return;
        }
        // Recorded even when no download starts, so clicking another item cancels the selection
        // that an in-flight download would have made.
        lastClickedPosition = position;
        // On the cached path the listener runs before selectedPosition is set, so a
        // setSelectedPosition call from inside it is overwritten.
        if (EffectDownloader.isCached(item.resourceUrl)) {
            if (listener != null) {
                listener.onItemSelected(position, location);
            }
            selectedPosition = position;
            notifyDataSetChanged();
        } else {
            // A resource that is already downloading is not requested again; this click only
            // updates lastClickedPosition. Example: clicking row 2 twice while it downloads sets
            // lastClickedPosition to 2 both times, so the first download's onSuccess still
            // highlights row 2.
            if (TextUtils.isEmpty(item.resourceUrl) || !ResourceUrlChecker.isDownloading(item.resourceUrl)) {
                downloadAndSelect(item, beautyFilterHolder, position, location);
            }
        }
    }

    private void downloadAndSelect(AlaLiveOFBeautyData.FilterEffectData data, final BeautyFilterHolder holder, final int position, final int[] location) {
        // Without a network only a toast is shown. This check comes before the URL test, so an
        // item with an empty URL can still trigger it.
        if (!BdNetTypeUtil.isNetWorkAvailable()) {
            BdUtilHelper.showToast(parent.getContext(), StringRes.ResourceIds.StringIds.sdk_network_not_available);
            return;
        }
        if (data != null && !TextUtils.isEmpty(data.resourceUrl)) {
            EffectDownloader.download(data.resourceUrl, new EffectDownloader.DownloadCallback() {
                @Override
                public void onStart() {
                    if (holder != null) {
                        holder.startLoading();
                    }
                }

                @Override
                public void onProgress(long downloaded, long total, int percent) {
                }

                @Override
                public void onSuccess(String zipPath) {
                    // Example: click uncached row 2, then cached row 4. lastClickedPosition
                    // becomes 4, so when row 2 finishes it only redraws and row 4 stays selected.
                    if (lastClickedPosition != position) {
                        notifyDataSetChanged();
                        return;
                    }
                    // Unlike the cached path, the selection is set and redrawn before the listener
                    // is told.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(position, location);
                    }
                }

                @Override
                public void onError(int errorNo, int httpStatusCode, String errorString) {
                    // A failure changes no selection and only triggers a redraw.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sets the highlight directly, bypassing the cache check, downloads and the listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}

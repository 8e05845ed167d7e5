/*
 * Feeds a BannerViewAssembly pager with BannerHolders kept in ascending priority order. init hands
 * the holder list to the adapter once, turns on auto-looping and styles the indicator dots.
 * addItem, removeItem and removeAll then change the banners. After each change,
 * updateIndicatorVisibility hides the whole assembly when nothing is left and shows the indicator
 * only when there are two or more banners. It also broadcasts CMD_LIVE_ACTIVE_PENDANT_SHOWING with
 * whether banners are shown. init must run before any item method, because those methods use
 * assembly.
 */
package com.baidu.live.master.active.card;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.active.banner.ActiveStaticBannerHolder;
import com.baidu.live.master.active.banner.ActiveWebBannerHolder;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IndicatorView;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ActiveBannerCard implements IBannerCard {

    /**
     * Set at the end of init so that later init calls do nothing, even when they pass a different
     * assembly.
     */
    private boolean initialized = false;

    /**
     * Sorted by ascending priority. Holders with equal priority keep the order in which they were
     * added.
     */
    private List<BannerHolder> banners = new ArrayList<>();

    private BannerViewAssembly assembly;

    /**
     * Each pager page gets its view from the holder at the same position in banners.
     */
    private BannerViewAssembly.BannerPagerAdapterSimple<BannerHolder> adapter = new BannerViewAssembly.BannerPagerAdapterSimple<BannerHolder>() {
        @Override
        public BannerHolder getItem(int pos) {
            return getHolder(pos);
        }

        public BannerHolder getHolder(int pos) {
            return banners.get(pos);
        }

        @Override
        protected View getView(int pos, View oldView, ViewGroup container) {
            return getHolder(pos).getView(pos, oldView, container);
        }
    };

    public void init(BannerViewAssembly assembly) {
        if (initialized) {
            return;
        }
        this.assembly = assembly;

        adapter.setData(banners);
        this.assembly.setAdapter(adapter);
        this.assembly.setAutoLoopEnable(true);

        // Half of the sdk_ds8 pixel size is used as the radius, so each indicator dot's diameter
        // equals that dimension.
        int radius = assembly.getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds8) / 2;
        int divide = assembly.getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds10);
        IndicatorView indicatorView = this.assembly.getIndicatorView();
        indicatorView.setRadius(radius);
        indicatorView.setDivide(divide);
        indicatorView.setBackgroundColor(assembly.getResources().getColor(ResourceIds.Color2.sdk_white_alpha50));
        indicatorView.setCheckedColor(assembly.getResources().getColor(ResourceIds.Color2.sdk_white_alpha100));
        initialized = true;
    }

    @Override
    public void addItem(BannerHolder holder) {
        // A holder the adapter already contains is ignored, so adding it twice inserts nothing and
        // sends no broadcast.
        if (adapter.contains(holder)) {
            return;
        }
        // addItem changes banners directly and then notifies the adapter, which init handed this
        // list through setData.
        int index = findInsertIndex(holder);
        this.banners.add(index, holder);
        adapter.notifyDataSetChanged();
        updateIndicatorVisibility();
    }

    @Override
    public void removeItem(BannerHolder holder) {
        // The indicator and the broadcast are updated only when the adapter reports that it
        // removed the holder.
        if (adapter.removeItem(holder)) {
            updateIndicatorVisibility();
        }
    }

    @Override
    public void removeAll(List<ActiveBannerInfo> activeBannerInfos) {
        // The list holds holders, so each is matched by the banner info it shows.
        for (int i = banners.size() - 1; i >= 0; i--) {
            // The loop runs from the end, so removing index i never shifts entries that have not
            // been visited yet.
            BannerHolder holder = banners.get(i);
            // Only static and web holders are matched. Holders of any other type get a null info
            // and are always kept.
            ActiveBannerInfo info = holder instanceof ActiveStaticBannerHolder ? ((ActiveStaticBannerHolder) holder).getBannerData()
                    : holder instanceof ActiveWebBannerHolder ? ((ActiveWebBannerHolder) holder).getBannerData() : null;
            if (info != null && activeBannerInfos.contains(info)) {
                banners.remove(i);
            }
        }
        // The adapter is notified and the broadcast is sent even when no holder matched.
        adapter.notifyDataSetChanged();
        updateIndicatorVisibility();
    }

    /**
     * 无数据时隐藏横幅，只有一张图时不显示指示器
     */
    private void updateIndicatorVisibility() {
        // Uses assembly, so init must have been called first, or this throws NullPointerException.
        if (ListUtils.isEmpty(banners)) {
            assembly.setVisibility(View.GONE);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_ACTIVE_PENDANT_SHOWING,false));
        } else {
            assembly.setVisibility(View.VISIBLE);
            assembly.showIndicator(ListUtils.getCount(banners) > 1);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_ACTIVE_PENDANT_SHOWING,true));
        }
    }

    /**
     * Returns the index just after the last holder whose priority is less than or equal to the new
     * one. For example, with priorities [1, 3, 3, 5] and a new holder of 3, the loop steps past 1,
     * 3 and 3, stops at 5 and returns 3.
     */
    private int findInsertIndex(BannerHolder holder) {
        if (ListUtils.isEmpty(this.banners)) {
            return 0;
        }
        int index = 0;
        while (true) {
            if (index >= banners.size()) {
                break;
            }
            if (holder.getPriority() >= banners.get(index).getPriority()) {
                index++;
            } else {
                break;
            }
        }
        return index;
    }

}

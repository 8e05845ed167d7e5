/*
 * Keeps banner holders in a list ordered by priority and shows them as pages of an auto-looping
 * banner view. init must run once before addItem or removeItem, because refreshView uses the
 * banner view that init stores. addItem inserts at a priority-based position, removeItem delegates
 * to the adapter, and both then call refreshView. refreshView hides the banner when nothing is
 * left, shows the page indicator only for several items, and broadcasts whether the pendant is
 * showing.
 */
package com.baidu.live.master.rtc.linkmic.controller;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IndicatorView;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.resources.StringRes2.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦banner挂件控制器
 */
public class LinkMicBannerController implements IBannerCard {

    private BannerViewAssembly mBannerView;// banner视图

    /**
     * Makes init idempotent: a second call is ignored and the first banner view is kept.
     */
    private boolean isInited = false; // 初始化标记

    /**
     * Held in ascending getPriority order by searchInsertPosition; the adapter reads pages from it
     * by position.
     */
    private List<BannerHolder> mPendantList = new ArrayList(); // 挂件holder

    /**
     * Each page's view is built by the holder at that position, so holders own their own layouts.
     */
    private BannerViewAssembly.BannerPagerAdapterSimple<BannerHolder> mBannerAdapter
            = new BannerViewAssembly.BannerPagerAdapterSimple<BannerHolder>() {

        @Override
        public BannerHolder getItem(int position) {
            return mPendantList.get(position);
        }

        @Override
        protected View getView(int position, View convertView, ViewGroup parent) {
            return getItem(position).getView(position, convertView, parent);
        }
    };

    public LinkMicBannerController(){

    }

    public void init(BannerViewAssembly bannerView){
        if (isInited) {
            return;
        }

        mBannerView = bannerView;

        mBannerAdapter.setData(mPendantList);
        mBannerView.setAdapter(mBannerAdapter);
        mBannerView.setAutoLoopEnable(true);

        // Half of the sdk_ds8 size, so each indicator dot's diameter equals that dimension;
        // sdk_ds10 sets the spacing between dots.
        int radius = mBannerView.getResources().
                getDimensionPixelSize(ResourceIds.Dimen.sdk_ds8) / 2;
        int divide = mBannerView.getResources().
                getDimensionPixelSize(ResourceIds.Dimen.sdk_ds10);
        IndicatorView indicatorView = mBannerView.getIndicatorView();
        indicatorView.setRadius(radius);
        indicatorView.setDivide(divide);
        indicatorView.setBackgroundColor(mBannerView.getResources().
                getColor(ResourceIds.Color2.sdk_white_alpha50));
        indicatorView.setCheckedColor(mBannerView.getResources().
                getColor(ResourceIds.Color2.sdk_white_alpha100));
        isInited = true;
    }

    /**
     * Runs only after a change to the list; it dereferences mBannerView, so calling add or remove
     * before init would fail here.
     */
    private void refreshView(){
        if(ListUtils.isEmpty(mPendantList)){
            mBannerView.setVisibility(View.GONE);
            // The showing flag is broadcast on every refresh, not only when visibility flips, so
            // listeners may receive the same value repeatedly.
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage( CommandIds.CMD_LIVE_LAND_RIGHT_BOTTOM_PENDANT_SHOWING,
                            false));
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            // The indicator appears only with two or more pendants; a single page needs no dots.
            mBannerView.showIndicator(ListUtils.size(mPendantList) > 1);
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage( CommandIds.CMD_LIVE_LAND_RIGHT_BOTTOM_PENDANT_SHOWING,
                            true));
        }
    }

    /**
     * 添加挂件
     * @param holder 挂件holder
     */
    @Override
    public void addItem(BannerHolder holder){
        // A holder already in the adapter is ignored, with no refresh and no broadcast.
        if(!mBannerAdapter.contains(holder)){
            mPendantList.add(searchInsertPosition(holder), holder);
            mBannerAdapter.notifyDataSetChanged();
            refreshView();
        }
    }

    public boolean contains(BannerHolder holder) {
        return this.mBannerAdapter.contains(holder);
    }

    /**
     * 移除挂件
     * @param holder 挂件holder
     */
    @Override
    public void removeItem(BannerHolder holder) {
        // Refreshes only when the adapter reports that it removed something, so removing an
        // unknown holder is silent.
        if(mBannerAdapter.removeItem(holder)){
            refreshView();
        }
    }

    @Override
    public void removeAll(List<ActiveBannerInfo> activeBannerInfoList) {

    }

    /**
     * 按优先级顺序查找插入位置，相同优先级排在之前添加的挂件之后。
     */
    private int searchInsertPosition(BannerHolder pendant) {
        if (ListUtils.isEmpty(mPendantList)) {
            return 0;
        }
        int i = 0;
        // Skips every item whose priority is less than or equal to the new one, so equal
        // priorities keep their insertion order. Example: priorities [1,3,3,5] and a new 3: i
        // passes 1, 3, 3 and stops at index 3 before the 5, giving [1,3,3,3,5].
        while (i < mPendantList.size()
                && pendant.getPriority() >= mPendantList.get(i).getPriority()) {
            i++;
        }
        return i;
    }
}

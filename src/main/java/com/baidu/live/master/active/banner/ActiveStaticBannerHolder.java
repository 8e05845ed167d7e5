/*
 * Shows a static-picture banner through the BaseBannerHolder framework and passes its clicks on to
 * a listener supplied at construction. setBannerData stores the banner info and calls updateViews.
 * On first use, getView builds a LiveActiveStaticBannerView from picUrl and the location size;
 * otherwise it reuses the view the base class already holds. The holder registers itself as the
 * click listener of every view it returns.
 */
package com.baidu.live.master.active.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.active.LiveActiveStaticBannerView;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerPriority;
import com.baidu.live.master.rtc.linkmic.view.banner.BaseBannerHolder;

/**
 * 静态图banner
 */
public class ActiveStaticBannerHolder extends BaseBannerHolder implements View.OnClickListener {
    /**
     * Must be set through setBannerData before getView runs, because getView reads its picUrl and
     * locInfo.
     */
    private ActiveBannerInfo bannerData;
    private Context context;
    private LiveActiveStaticBannerView bannerView;
    private View.OnClickListener clickListener;

    public ActiveStaticBannerHolder(Context context, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onUpdate(View view) {

    }

    @Override
    protected void onUpdateEnd() {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getView();
        if (!(view instanceof LiveActiveStaticBannerView)) {
            bannerView = new LiveActiveStaticBannerView(parent.getContext());
            context = parent.getContext();
            // A missing location is replaced by a default BannerLocInfo stored back into the data,
            // so the width and height come from its defaults.
            if (bannerData.locInfo == null) {
                bannerData.locInfo = new ActiveBannerInfo.BannerLocInfo();
            }
            bannerView.loadBanner(bannerData.picUrl, bannerData.locInfo.pWidth, bannerData.locInfo.pHeight);
            bannerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); // 底部居中
            addView(bannerView);
        } else {
            bannerView = (LiveActiveStaticBannerView) view;
        }
        // Registered on both the new and the reused path, so a reused view also reports its clicks
        // here.
        bannerView.setOnClickListener(this);
        return bannerView;
    }

    @Override
    public int getPriority() {
        return LinkMicBannerPriority.STATIC_PRIORITY;
    }

    public void setBannerData(ActiveBannerInfo data) {
        bannerData = data;
        updateViews();
    }

    public ActiveBannerInfo getBannerData() {
        return bannerData;
    }

    @Override
    public void onClick(View view) {
        // With no listener, a click does nothing.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}

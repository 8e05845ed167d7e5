/*
 * Shows an H5 banner through the BaseBannerHolder framework, ranked by WEB_PRIORITY. setBannerData
 * stores the info and calls updateViews. The first time, getView creates a LiveActiveWebBannerView
 * that loads h5Url at the location size; after that it reuses the view the base class returns. No
 * click listener is attached to the view.
 */
package com.baidu.live.master.active.banner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.active.LiveActiveWebBannerView;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerPriority;
import com.baidu.live.master.rtc.linkmic.view.banner.BaseBannerHolder;

/**
 * h5界面banner
 */
public class ActiveWebBannerHolder extends BaseBannerHolder implements View.OnClickListener {
    /**
     * Set through setBannerData before getView, which reads its h5Url and locInfo.
     */
    ActiveBannerInfo bannerData;
    private LiveActiveWebBannerView webBannerView;

    @Override
    protected void onUpdate(View view) {

    }

    @Override
    protected void onUpdateEnd() {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getView();
        if (!(view instanceof LiveActiveWebBannerView)) {
            webBannerView = new LiveActiveWebBannerView(parent.getContext());

            // Without location info, a default BannerLocInfo is stored in the data so its width
            // and height can still be read.
            if (bannerData.locInfo == null) {
                bannerData.locInfo = new ActiveBannerInfo.BannerLocInfo();
            }
            webBannerView.loadBanner(bannerData.h5Url, bannerData.locInfo.pWidth, bannerData.locInfo.pHeight);
            webBannerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); // 底部居中
            addView(webBannerView);
        } else {
            webBannerView = (LiveActiveWebBannerView) view;
        }
        return webBannerView;
    }

    @Override
    public int getPriority() {
        return LinkMicBannerPriority.WEB_PRIORITY;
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

    }
}

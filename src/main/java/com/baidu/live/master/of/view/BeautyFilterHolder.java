/*
 * Binds one filter cell and shows its download state. bind picks a hidden, spinning or
 * not-downloaded indicator from the item's position and from EffectDownloader's answers for its
 * resource URL, then sets the name and loads the icon. startLoading and stopLoading drive one
 * rotation animator that is created lazily and reused across binds. The show methods change only
 * the selection look and never touch the indicator.
 */
package com.baidu.live.master.of.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.manager.EffectDownloader;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.resources.ResourceIds;

public class BeautyFilterHolder {
    public View mRootView;
    private TbImageView filterImg;
    public ImageView mLoadImg;
    public ImageView mSelectedImg;
    private TextView nameText;
    /**
     * Null until the first startLoading call, then kept for the holder's lifetime.
     */
    private ObjectAnimator loadingAnimator;

    public BeautyFilterHolder(View view) {
        mRootView = view;
        filterImg = mRootView.findViewById(ResourceIds.Id.filter_img);
        filterImg.setDefaultBgResource(ResourceIds.Drawable2.filter_beauty_item_bg);
        filterImg.setIsRound(true);
        filterImg.setAutoChangeStyle(false);
        filterImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        filterImg.setDrawBorder(false);
        mLoadImg = (ImageView) mRootView.findViewById(ResourceIds.Id.filter_unload);
        mSelectedImg = (ImageView) mRootView.findViewById(ResourceIds.Id.filter_bg);
        nameText = (TextView) mRootView.findViewById(ResourceIds.Id.filter_text);
    }

    public void bind(AlaLiveOFBeautyData.FilterEffectData filterData, int position) {
        if (filterData == null) {
            return;
        }

        filterImg.setVisibility(View.VISIBLE);
        
        // The first item and cached resources need no load indicator
        if (position == 0 || EffectDownloader.isCached(filterData.resourceUrl)) {
            mLoadImg.setVisibility(View.INVISIBLE);
            stopLoading();
        } else if (!TextUtils.isEmpty(filterData.resourceUrl) && EffectDownloader.isDownloaded(filterData.resourceUrl)) {
            mLoadImg.setVisibility(View.VISIBLE);
            startLoading();
        } else {
            mLoadImg.setVisibility(View.VISIBLE);
            // Cancelling an ObjectAnimator leaves the view at the angle it had reached, so the
            // rotation is reset here before the static unload icon is shown.
            mLoadImg.setRotation(0);
            mLoadImg.setImageResource(ResourceIds.Drawable.sticker_unload);
            stopLoading();
        }

        nameText.setText(filterData.name);
        
        loadIcon(filterData);
    }

    public void loadIcon(AlaLiveOFBeautyData.FilterEffectData filterData) {
        if (filterData != null) {
            filterImg.startLoad(filterData.icon, 10, false);
        }
    }

    public void showNormal() {
        filterImg.setAlpha(1f);
        nameText.setTextColor(mRootView.getResources().getColor(ResourceIds.Color2.sdk_common_color_10106));
        mSelectedImg.setVisibility(View.INVISIBLE);
    }

    public void showSelected() {
        filterImg.setAlpha(1f);
        nameText.setTextColor(mRootView.getResources().getColor(ResourceIds.Color2.sdk_cp_cont_g));
        mSelectedImg.setVisibility(View.VISIBLE);
    }

    public void showDisabled() {
        nameText.setTextColor(mRootView.getResources().getColor(ResourceIds.Color.sdk_white_alpha50));
        mSelectedImg.setVisibility(View.INVISIBLE);
        filterImg.setAlpha(0.5f);
    }

    public void startLoading() {
        if (loadingAnimator == null) {
            // One turn from 0 to 359 degrees every 1000 ms, repeated until it is cancelled.
            loadingAnimator = ObjectAnimator.ofFloat(mLoadImg, "rotation", 0, 359);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setDuration(1000);
        }
        // The running check stops repeated binds of a loading item from restarting the spin at 0
        // or setting the drawable again.
        if (!loadingAnimator.isRunning()) {
            mLoadImg.setImageResource(ResourceIds.Drawable.sticker_loading);
            loadingAnimator.start();
        }
    }

    public void stopLoading() {
        // Does nothing on a holder that never started loading, because the animator is still null
        // there.
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
    }
}

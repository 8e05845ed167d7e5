/*
 * Binds one beauty item cell. The constructor looks up the child views under the given root and
 * styles the icon, and bind fills in the name and starts the icon load. The three show methods
 * switch the cell between normal, selected and disabled looks. Only the selected look plays the
 * Lottie animation and shows the selection background; the other two looks stop the animation and
 * hide both. Call one show method after each bind to set the cell's state.
 */
package com.baidu.live.master.of.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.resources.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

public class BeautyEffectHolder {
    public View mRootView;
    private TbImageView filterImg;
    /**
     * Hidden once in the constructor and never changed again by this holder, so the load indicator
     * stays off unless a caller uses this public field.
     */
    public ImageView mLoadImg;
    public ImageView mSelectedImg;
    private TextView nameText;
    private LottieAnimationView lottieView;
    private final View selectBg;

    public BeautyEffectHolder(View view) {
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
        lottieView = mRootView.findViewById(ResourceIds.Id.lottie_view);
        selectBg = mRootView.findViewById(ResourceIds.Id.select_bg);
        mLoadImg.setVisibility(View.GONE);
        // Only loads the animation asset here; playback starts later, when showSelected calls
        // toggleLottie(true).
        lottieView.setAnimation("live_of_beauty.json");
    }

    /**
     * A null item returns early and leaves the previous name and icon of a reused cell in place.
     */
    public void bind(AlaLiveOFBeautyData.BeautyItem filterData) {
        if (filterData == null) {
            return;
        }

        filterImg.setVisibility(View.VISIBLE);

        nameText.setText(filterData.name);

        loadIcon(filterData);
    }

    public void loadIcon(AlaLiveOFBeautyData.BeautyItem filterData) {
        if (filterData != null) {
            filterImg.startLoad(filterData.icon, 10, false);
        }
    }

    /**
     * Sets the icon back to full opacity, which undoes the 0.5 alpha that showDisabled sets.
     */
    public void showNormal() {
        filterImg.setAlpha(1f);
        nameText.setTextColor(mRootView.getResources().getColor(ResourceIds.Color2.sdk_common_color_10106));
        mSelectedImg.setVisibility(View.INVISIBLE);
        toggleLottie(false);
        lottieView.setVisibility(View.INVISIBLE);
        selectBg.setVisibility(View.INVISIBLE);
    }

    public void showSelected() {
        filterImg.setAlpha(1f);
        nameText.setTextColor(mRootView.getResources().getColor(ResourceIds.Color2.sdk_cp_cont_g));
        mSelectedImg.setVisibility(View.VISIBLE);
        toggleLottie(true);
        lottieView.setVisibility(View.VISIBLE);
        selectBg.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the same views as showNormal; it differs only in the dimmed text colour and the 0.5
     * icon alpha.
     */
    public void showDisabled() {
        nameText.setTextColor(mRootView.getResources().getColor(ResourceIds.Color.sdk_white_alpha50));
        mSelectedImg.setVisibility(View.INVISIBLE);
        toggleLottie(false);
        lottieView.setVisibility(View.INVISIBLE);
        selectBg.setVisibility(View.INVISIBLE);
        filterImg.setAlpha(0.5f);
    }

    // Starting is posted to the main handler, stopping happens immediately
    private void toggleLottie(boolean start) {
        // A stop cancels at once, and showNormal and showDisabled hide the view right after the
        // call; a start only queues playback on SafeHandler.
        if (start) {
            SafeHandler.getInst().post(new Runnable() {
                @Override
                public void run() {
                    lottieView.playAnimation();
                }

            });
        } else {
            lottieView.cancelAnimation();
        }
    }
}

/*
 * Shows an activity banner as one remote image inside this LinearLayout. Each constructor inflates
 * the static banner layout into itself and finds the image view. loadBanner then sets the image
 * URI and resizes that view, converting the given width and height from dp to pixels.
 */
package com.baidu.live.master.active;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 活动横幅静态图片样式
 */
public class LiveActiveStaticBannerView extends LinearLayout implements View.OnClickListener{

    private SimpleDraweeView bannerImage;

    public LiveActiveStaticBannerView(Context context) {
        super(context);
        initView();
    }

    public LiveActiveStaticBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveActiveStaticBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.ala_live_master_active_static_layout, this);
        bannerImage = findViewById(ResourceIds.Id.live_b_active_banner_img);
        // FIT_CENTER scales the whole picture to fit inside the view and keeps its aspect ratio,
        // so the sizes set in loadBanner never crop the image.
        bannerImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    public void loadBanner(String picUrl, int width, int height) {
        bannerImage.setImageURI(picUrl);

        // LayoutParams here is LinearLayout.LayoutParams, so the image view's parent in the
        // inflated layout must be a LinearLayout, or this cast throws ClassCastException.
        LayoutParams params = (LayoutParams)bannerImage.getLayoutParams();
        params.width = ScreenUtils2.dpToPx(getContext(),width);
        params.height = ScreenUtils2.dpToPx(getContext(),height);
        bannerImage.setLayoutParams(params);

    }
    @Override
    public void onClick(View v) {

    }
}

/*
 * Banner of BannerInfo items, drawn by BannerImageAdapter, that gives the indicator one fixed
 * look. setIndicator first lets the base Banner attach the indicator, then applies fixed sizes,
 * colors and spacing, so any indicator style set before this call is overwritten.
 */
package com.baidu.rap.app.feed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.feed.banner.BannerImageAdapter;
import com.baidu.rap.app.main.model.BannerInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.util.BannerUtils;

/**
 * 带统一指示器样式的Banner。
 */
public class BannerView extends Banner<BannerInfo, BannerImageAdapter> {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Banner setIndicator(Indicator indicator) {
        Banner banner = super.setIndicator(indicator);

        // Each size is converted from dp to pixels and truncated to int. The selected dot is 15dp
        // wide against 4dp for the others, and all dots are 4dp tall with a 2dp radius, so the
        // current page stands out as a wider bar.
        setIndicatorRadius((int) BannerUtils.dp2px(2f));
        setIndicatorHeight((int) BannerUtils.dp2px(4f));
        setIndicatorNormalWidth((int) BannerUtils.dp2px(4f));
        setIndicatorSelectedWidth((int) BannerUtils.dp2px(15f));
        setIndicatorNormalColorRes(R.color.white_80);
        setIndicatorSelectedColorRes(R.color.brand_color);
        setIndicatorSpace((int) BannerUtils.dp2px(6f));

        return banner;
    }
}

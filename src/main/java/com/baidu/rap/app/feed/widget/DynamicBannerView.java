/*
 * Banner of BannerInfo items drawn by DynamicBannerAdapter. setIndicator applies the same fixed
 * indicator styling as BannerView after the base Banner attaches the indicator, then adds an 8dp
 * bottom margin. It also stops the inner ViewPager2's descendants from taking focus.
 */
package com.baidu.rap.app.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.app.feed.banner.DynamicBannerAdapter;
import com.baidu.rap.app.main.model.BannerInfo;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.util.BannerUtils;

public class DynamicBannerView extends Banner<BannerInfo, DynamicBannerAdapter> {
    public DynamicBannerView(Context context) {
        super(context);
    }

    public DynamicBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Banner setIndicator(Indicator indicator) {
        Banner banner = super.setIndicator(indicator);

        setIndicatorRadius((int) BannerUtils.dp2px(2f));
        setIndicatorHeight((int) BannerUtils.dp2px(4f));
        setIndicatorNormalWidth((int) BannerUtils.dp2px(4f));
        setIndicatorSelectedWidth((int) BannerUtils.dp2px(15f));
        setIndicatorNormalColorRes(R.color.white_80);
        setIndicatorSelectedColorRes(R.color.brand_color);
        setIndicatorSpace((int) BannerUtils.dp2px(6f));
        // Margins are given as left, top, right and bottom, so only the bottom edge gets 8dp,
        // converted to pixels.
        setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) BannerUtils.dp2px(8f)));

        // FOCUS_BLOCK_DESCENDANTS lets the ViewPager2 itself take focus but keeps its page
        // children from receiving it.
        banner.getViewPager2().setDescendantFocusability(
                ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        return banner;
    }
}

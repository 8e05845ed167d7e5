/* Stand-in for the Banner library (com.youth.banner, an outside library that no registry serves): a looping image
 * pager (a ViewPager2 over the BannerAdapter) with a page indicator drawn over its bottom; it pages on by itself every
 * few seconds while started, and follows a lifecycle owner (started while the owner is started). Only the members the
 * app calls. */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

/**
 * Autoplay is one Runnable posted on this view's handler and gated by the started flag, which
 * start, stop, the lifecycle observer and detaching from the window all go through; the indicator
 * is told the page count and current page again on each page selection, adapter change and
 * indicator swap.
 */
public class Banner<T, BA extends BannerAdapter<T, ?>> extends FrameLayout {
    private static final long LOOP_TIME = 3000;

    private final ViewPager2 viewPager2;
    private BA adapter;
    private Indicator indicator;
    private final IndicatorConfig indicatorConfig = new IndicatorConfig();
    private boolean started;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (started && count > 1) {
                // Wraps back to the first page: with 4 pages, page 3 goes to (3 + 1) % 4 = 0; with
                // 0 or 1 page the loop ends and is not posted again until start is called.
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count);
                postDelayed(this, LOOP_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public BA getAdapter() {
        return adapter;
    }

    public Banner setAdapter(BA adapter) {
        this.adapter = adapter;
        viewPager2.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        indicator.setIndicatorConfig(indicatorConfig);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicator.getIndicatorView(), params);
        applyMargins();
        updateIndicator();
        return this;
    }

    public Banner setIndicatorRadius(int radius) {
        indicatorConfig.setRadius(radius);
        return refreshIndicator();
    }

    public Banner setIndicatorHeight(int height) {
        indicatorConfig.setHeight(height);
        return refreshIndicator();
    }

    public Banner setIndicatorNormalWidth(int width) {
        indicatorConfig.setNormalWidth(width);
        return refreshIndicator();
    }

    public Banner setIndicatorSelectedWidth(int width) {
        indicatorConfig.setSelectedWidth(width);
        return refreshIndicator();
    }

    public Banner setIndicatorNormalColorRes(int colorRes) {
        indicatorConfig.setNormalColor(ContextCompat.getColor(getContext(), colorRes));
        return refreshIndicator();
    }

    public Banner setIndicatorSelectedColorRes(int colorRes) {
        indicatorConfig.setSelectedColor(ContextCompat.getColor(getContext(), colorRes));
        return refreshIndicator();
    }

    public Banner setIndicatorSpace(int space) {
        indicatorConfig.setIndicatorSpace(space);
        return refreshIndicator();
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        indicatorConfig.setMargins(margins);
        applyMargins();
        return refreshIndicator();
    }

    /**
     * Starts and stops the paging with the owner: paging while it is started.
     */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner o) {
                start();
            }

            @Override
            public void onStop(LifecycleOwner o) {
                stop();
            }
        });
        return this;
    }

    public Banner start() {
        // Removing the pending loop first keeps repeated start calls from stacking several loops.
        removeCallbacks(loop);
        started = true;
        postDelayed(loop, LOOP_TIME);
        return this;
    }

    public Banner stop() {
        started = false;
        removeCallbacks(loop);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private Banner refreshIndicator() {
        if (indicator != null) {
            indicator.getIndicatorView().requestLayout();
            indicator.getIndicatorView().invalidate();
        }
        return this;
    }

    private void applyMargins() {
        if (indicator == null) {
            return;
        }
        IndicatorConfig.Margins m = indicatorConfig.getMargins();
        View view = indicator.getIndicatorView();
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        view.setLayoutParams(params);
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.onPageChanged(adapter == null ? 0 : adapter.getItemCount(), viewPager2.getCurrentItem());
        }
    }
}

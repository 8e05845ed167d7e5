/*
 * Pager adapter that pages through a fixed list of ready-made views supplied by the caller.
 * instantiateItem adds the view at a position to the pager container, isViewFromObject matches
 * pages by identity, and destroyItem releases value and cash pages before removing them. getViews
 * hands back the same list, so the caller and release share it.
 */
package com.baidu.searchbox.live.redenvelope.send;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPagerValueView;
import com.baidu.searchbox.live.redenvelope.widget.cash.RedEnvelopeSendPagerCashView;

import java.util.List;

public class RedEnvelopeSendPanelPagerAdapter extends PagerAdapter {
    /**
     * The caller's list itself, not a copy; release clears it for every holder of the reference.
     */
    private final List<View> views;

    public RedEnvelopeSendPanelPagerAdapter(List<View> views) {
        this.views = views;
    }

    public List<View> getViews() {
        return this.views;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.views != null ? this.views.size() : 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // An out-of-range position adds nothing to the container.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        View view = this.views.get(position);
        // Each page fills the pager in both directions.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        View view = this.views.get(position);
        // The page is released before it is removed from the container; other view types are only
        // removed.
        if (view instanceof RedEnvelopeSendPagerValueView) {
            ((RedEnvelopeSendPagerValueView) view).release();
        } else if (view instanceof RedEnvelopeSendPagerCashView) {
            ((RedEnvelopeSendPagerCashView) view).release();
        }
        container.removeView(view);
    }

    /**
     * Releases value and cash pages. Then it
     * empties the list, so getCount returns 0.
     */
    public void release() {
        if (this.views != null && !this.views.isEmpty()) {
            for (View view : this.views) {
                if (view instanceof RedEnvelopeSendPagerValueView) {
                    ((RedEnvelopeSendPagerValueView) view).release();
                } else if (view instanceof RedEnvelopeSendPagerCashView) {
                    ((RedEnvelopeSendPagerCashView) view).release();
                }
            }
            this.views.clear();
        }
    }
}

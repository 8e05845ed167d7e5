/*
 * Serves a fixed list of views as ViewPager pages. The constructor copies the given list, and null
 * gives zero pages. Each page object is the view itself, so isViewFromObject compares by identity.
 */
package com.baidu.live.master.adp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of the given views, in their order.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();

    public ViewPagerAdapter(List<? extends View> views) {
        if (views != null) {
            this.views.addAll(views);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached to another parent is detached first, because addView throws for a
        // child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

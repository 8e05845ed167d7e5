/*
 * Recycles pager page views. Each destroyed page is detached and kept in a list, and the most
 * recently destroyed one is passed to the next getView call as convertView. The page key object is
 * the view itself, so isViewFromObject is an identity check.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;

/**
 * 可复用的 PagerAdapter
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private LinkedList<View> cacheView = new LinkedList<>();

    /**
     * Must return a view with no parent, because instantiateItem adds it to the container
     * directly. A non-null convertView should be reused.
     */
    protected abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        cacheView.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        view = getView(position, cacheView.size() > 0 ? cacheView.removeLast() : null, container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

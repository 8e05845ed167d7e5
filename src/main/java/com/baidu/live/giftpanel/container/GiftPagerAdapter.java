/*
 * Pages a ViewPager through a fixed list of prebuilt page views, using each view itself as the
 * page key. When a page is destroyed, the view holders inside its first GridView child are reset
 * before the view is detached.
 */
package com.baidu.live.giftpanel.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<View>();

    public GiftPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions outside the list are ignored, so a stale index leaves the container untouched.
        if (position >= 0 && position < getCount()) {
            View view = views.get(position);
            recycleGridItems(view);
            container.removeView(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position >= 0 && position < getCount()) {
            final View view = views.get(position);
            container.addView(view);
            return view;
        }
        return null;
    }

    // Resets the view holders of the first GridView found in the page
    private void recycleGridItems(View page) {
        if (!(page instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) page;
        GridView gridView;
        // Only direct children are searched. The break after the first GridView means any later
        // grids are left as they are.
        for (int i = 0, j = 0; i < group.getChildCount(); i++) {
            if (!(group.getChildAt(i) instanceof GridView)) {
                continue;
            }
            gridView = (GridView) group.getChildAt(i);
            while (j < gridView.getChildCount()) {
                View view = gridView.getChildAt(j);
                // Cells whose tag is not a GiftViewHolder are skipped rather than reset.
                if (view != null && view.getTag() instanceof GiftListAdapter.GiftViewHolder) {
                    GiftListAdapter.GiftViewHolder holder = (GiftListAdapter.GiftViewHolder) view.getTag();
                    holder.reset();
                }
                j++;
            }
            break;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches each
        // page to its key.
        return view == object;
    }

}

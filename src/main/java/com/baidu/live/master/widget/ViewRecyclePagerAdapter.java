/*
 * PagerAdapter that reuses page views: pages removed in destroyItem are kept in a ViewRecycler
 * keyed by position and view type, and instantiateItem hands one back to the subclass's getView as
 * convertView. Each page object is the view itself, which isViewFromObject checks by identity. A
 * view type of -1 keeps a page out of recycling.
 */
package com.baidu.live.master.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ViewRecyclePagerAdapter extends PagerAdapter {

  private final ViewRecycler recycler;

  public ViewRecyclePagerAdapter() {
    this(new ViewRecycler());
  }

  ViewRecyclePagerAdapter(ViewRecycler recycler) {
    this.recycler = recycler;
    // getViewTypeCount is called from the constructor, before subclass fields are set, so
    // overrides must not depend on them.
    this.recycler.setViewTypeCount(getViewTypeCount());
  }

  @Override
  public void notifyDataSetChanged() {
    recycler.moveActiveViewsToScrap();
    super.notifyDataSetChanged();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    int viewType = getItemViewType(position);
    View view = null;
    if (viewType != -1) {
      view = recycler.getScrapView(position, viewType);//从缓存中取 没有的话view是null
    }
    view = getView(position, view, container);
    container.addView(view);
    return view;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    View view = (View) object;
    container.removeView(view);

    int viewType = getItemViewType(position);
    if (viewType != -1) {
      recycler.addScrapView(view, position, viewType);
    }
  }

  public int getViewTypeCount() {
    return 1;
  }

  public int getItemViewType(int position) {
    return 0;
  }

  //根据position返回view，convertView为可复用的view，可能为null
  public abstract View getView(int position, View convertView, ViewGroup container);

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}

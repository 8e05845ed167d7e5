package com.baidu.live.master.widget;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Caches detached views per view type, keyed by data position, so a pager can hand an old view
 * back to getView.
 */
public class ViewRecycler {

  private View[] activeViews = new View[0];
  private int[] activeViewTypes = new int[0];
  private SparseArray<View> mainScrapViews;
  private SparseArray<View>[] scrapViews;
  private int viewTypeCount;

  public ViewRecycler() {
  }

  public void setViewTypeCount(int viewTypeCount) {
    // Must be called before any other method, since the scrap arrays are null until then. Type 0's
    // array doubles as mainScrapViews.
    if (viewTypeCount < 1) {
      throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
    }
    //noinspection unchecked
    SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
    for (int i = 0; i < viewTypeCount; i++) {
      scrapViews[i] = new SparseArray<>();
    }
    this.viewTypeCount = viewTypeCount;
    mainScrapViews = scrapViews[0];
    this.scrapViews = scrapViews;
  }

  /**
   * Return the current scrap view at the indicated position. If one exists, it is removed from the recycler.
   * Will return null if there is no scrap view for that position.
   *
   * @param position The view position to return.
   * @param type     The type of the current view when it was recycled.
   * @return An existing view that currently exists in the scrap heap at the current position.
   */
  View getScrapView(int position, int type) {
    // With one type, the type argument is ignored. Otherwise a type outside the array gives null.
    if (viewTypeCount == 1) {
      return retrieveFromScrap(mainScrapViews, position);
    } else if (type >= 0 && type < scrapViews.length) {
      return retrieveFromScrap(scrapViews[type], position);
    }
    return null;
  }

  /**
   * Adds the view to this recycler. This view will be reused by future calls to {@link #getScrapView(int,int)}
   *
   * @param scrap The view to add.
   * @param position The position in the data associated with this view.
   * @param type The Type of the view.
   */
  void addScrapView(View scrap, int position, int type) {
    if (viewTypeCount == 1) {
      mainScrapViews.put(position, scrap);
    } else {
      // type must lie in [0, viewTypeCount). Nothing checks the range here.
      scrapViews[type].put(position, scrap);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // Clears the delegate so a reused view does not carry the previous item's accessibility
      // delegate.
      scrap.setAccessibilityDelegate(null);
    }
  }

  void moveActiveViewsToScrap() {
    final int activeViewCount = activeViews.length;
    final View[] activeViews = this.activeViews;
    final int[] activeViewTypes = this.activeViewTypes;
    final boolean multipleScraps = (viewTypeCount > 1);
    SparseArray<View> scrapViews = mainScrapViews;
    for (int i = activeViewCount - 1; i >= 0; i--) {
      final View victim = activeViews[i];
      if (victim != null) {
        int whichScrap = activeViewTypes[i];
        activeViews[i] = null;
        activeViewTypes[i] = -1;
        // Negative types are dropped instead of cached, and their slots are still cleared.
        if (!shouldRecycleViewType(whichScrap)) {
          continue;
        }
        if (multipleScraps) {
          scrapViews = this.scrapViews[whichScrap];
        }
        scrapViews.put(i, victim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
          victim.setAccessibilityDelegate(null);
        }
      }
    }
    trimScrapViews();
  }

  private void trimScrapViews() {
    final int minActiveViewTypes = activeViews.length;
    final int typeCount = viewTypeCount;
    final SparseArray<View>[] scrapViews = this.scrapViews;

    for (int i = 0; i < typeCount; ++i) {
      final SparseArray<View> scrapPile = scrapViews[i];
      final int size = scrapPile.size();
      // Keeps at most activeViews.length views per type and removes the highest keys first. e.g. 5
      // scrap and 3 active drop keys at indices 4 and 3.
      final int extras = size - minActiveViewTypes;
      int j = size - 1;
      for (int k = 0; k < extras; ++k) {
        scrapPile.remove(scrapPile.keyAt(j--));
      }
    }
  }

  /**
   * Returns the exact position match if one exists, otherwise the entry with the highest position,
   * and null only when the pile is empty.
   */
  static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
    final int size = scrapViews.size();
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        int fromPosition = scrapViews.keyAt(i);
        final View view = scrapViews.get(fromPosition);
        if (fromPosition == position) {
          scrapViews.remove(fromPosition);
          return view;
        }
      }
      final View result = scrapViews.valueAt(size - 1);
      scrapViews.remove(scrapViews.keyAt(size - 1));
      return result;
    } else {
      return null;
    }
  }

  //判断某个View是否应该进行回收
  protected boolean shouldRecycleViewType(int viewType) {
    return viewType >= 0;
  }
}

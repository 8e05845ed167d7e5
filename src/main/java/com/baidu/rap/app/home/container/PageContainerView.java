/*
 * Shows one page at a time from a PageAdapter, with no scrolling, by stacking every page as a
 * child of a FrameLayout. setPageAdapter rebuilds the children. setCurrentPage makes one page
 * visible and calls setActive on each page, or calls only onReselected when the chosen page is
 * already visible. A child's index matches its adapter index and its pageViews position, because
 * rebuildPages adds them in the same order. Each page the adapter returns must be a View, since
 * rebuildPages casts it.
 */
package com.baidu.rap.app.home.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * View pager like widget that do not support scroll.
 */
public class PageContainerView extends FrameLayout implements LifecycleObserver {
    /**
     * Mirrors the children in adapter order. Each rebuild replaces it with a new list, so a list
     * obtained earlier no longer matches the children.
     */
    List<PageView> pageViews;
    private PageAdapter pageAdapter;
    private int currentIndex;

    public PageContainerView(Context context) {
        this(context, null);
    }

    public PageContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPageAdapter(PageAdapter pagerAdapter) {
        this.pageAdapter = pagerAdapter;
        rebuildPages();
    }

    public List<PageView> getPageViewList() {
        return pageViews;
    }

    private void rebuildPages() {
        removeAllViews();
        // -1 means no page is selected until setCurrentPage runs.
        currentIndex = -1;
        pageViews = new ArrayList<>();

        if (pageAdapter == null) {
            return;
        }

        final int pageCount = pageAdapter.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            final PageView pageView = pageAdapter.getPageView(i);
            View view = (View) pageView;
            addView(view);
            // Every page starts INVISIBLE, so the first setCurrentPage call never takes the
            // reselect branch and always runs the full switch.
            view.setVisibility(View.INVISIBLE);
            pageViews.add(pageView);
        }
    }

    public void setCurrentPage(int index) {
        if (pageAdapter == null || pageAdapter.getPageCount() <= 0) {
            return;
        }

        // The index is checked against the child count, not the adapter count, and only the upper
        // bound is checked.
        int pageCount = getChildCount();
        if (index >= pageCount) {
            throw new IndexOutOfBoundsException("index 和实际的 page view 对应不上啊!");
        }

        View selectedView = getChildAt(index);
        // For an already visible page only onReselected fires. currentIndex stays the same and no
        // page gets setActive.
        if (selectedView.getVisibility() == View.VISIBLE) {
            if (selectedView instanceof PageView) {
                ((PageView) selectedView).onReselected();
            }
            return;
        }

        currentIndex = index;
        // Example with 3 pages and index 1: child 0 becomes INVISIBLE with setActive(false), child
        // 1 VISIBLE with setActive(true), child 2 INVISIBLE with setActive(false). Every PageView
        // child is notified on each switch, including pages that were already inactive.
        for (int i = 0; i < pageCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof PageView) {
                PageView pageView = (PageView) childAt;
                int visibility = i == index ? VISIBLE : INVISIBLE;
                childAt.setVisibility(visibility);
                pageView.setActive(visibility == VISIBLE);
            }
        }
    }

    public PageView getCurrentPageView() {
        if (pageAdapter == null || pageAdapter.getPageCount() <= 0) {
            return null;
        }

        int pageCount = getChildCount();
        return currentIndex > pageCount ? null : (PageView) getChildAt(currentIndex);
    }

    public PageAdapter getPageAdapter() {
        return pageAdapter;
    }
}

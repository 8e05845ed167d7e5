package com.baidu.minivideo.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager of full-size pages (the pages are the items of a RecyclerView adapter), swiped one at a
 * time, horizontally (0) or vertically (1): the page lists of the cross pager and its secondary
 * containers. Page changes reach the registered OnPageChangeCallbacks; scrolling by the user can be
 * switched off; a smooth scroll speed (milliseconds per inch) slows or speeds up the smooth moves
 * that setCurrentItem starts.
 */
public class PageContainer extends FrameLayout {

    public static final int ORIENTATION_HORIZONTAL = ViewPager2.ORIENTATION_HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = ViewPager2.ORIENTATION_VERTICAL;

    /** Told of page scrolls, selections and scroll state changes (0 idle, 1 dragging, 2 settling). */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Applied to each attached page while the pages scroll; position is the page's offset from the centre. */
    public interface PageTransformer {
        void transformPage(@NonNull View page, float position);
    }

    private final ViewPager2 pager;
    private final Map<OnPageChangeCallback, ViewPager2.OnPageChangeCallback> callbacks = new HashMap<>();
    private int smoothScrollSpeed;

    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) pager.getChildAt(0);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
    }

    /** Puts another adapter in place (the old adapter's pages are always removed and recycled). */
    public void swapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        pager.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return pager.getAdapter();
    }

    public int getOrientation() {
        return pager.getOrientation();
    }

    public void setOrientation(int orientation) {
        pager.setOrientation(orientation);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (!smoothScroll || smoothScrollSpeed <= 0 || layoutManager == null) {
            pager.setCurrentItem(item, smoothScroll);
            return;
        }
        final float millisPerInch = smoothScrollSpeed;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(item);
        layoutManager.startSmoothScroll(scroller);
    }

    public void setSmoothScrollSpeed(int millisPerInch) {
        this.smoothScrollSpeed = millisPerInch;
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    /** With false the user can no longer swipe; setCurrentItem still moves the pages. */
    public void setScrollEnable(boolean enable) {
        pager.setUserInputEnabled(enable);
    }

    public void setPageTransformer(final PageTransformer transformer) {
        pager.setPageTransformer(transformer == null ? null : transformer::transformPage);
    }

    public void registerOnPageChangeCallback(final OnPageChangeCallback callback) {
        ViewPager2.OnPageChangeCallback inner = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        };
        callbacks.put(callback, inner);
        pager.registerOnPageChangeCallback(inner);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        ViewPager2.OnPageChangeCallback inner = callbacks.remove(callback);
        if (inner != null) {
            pager.unregisterOnPageChangeCallback(inner);
        }
    }
}

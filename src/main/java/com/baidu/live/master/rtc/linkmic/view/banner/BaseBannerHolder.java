/*
 * Keeps a pool of item views for a prioritised banner holder and hands out whichever pooled view
 * is not currently attached to a parent. updateViews refreshes every attached view through the
 * onUpdate hook and then calls onUpdateEnd once. Both traversals drop null entries from the pool
 * as they go. Holders sort by priority with the highest first.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerHolder implements IBannerCard.BannerHolder {
    protected List<View> mCached = new ArrayList<>();

    /**
     * Adds a view to the pool only once, checked with List.contains.
     */
    protected void addView(View view) {
        if (!mCached.contains(view)) {
            mCached.add(view);
        }
    }

    /**
     * Returns the first pooled view without a parent, or null when every pooled view is attached.
     * Null entries are removed, and the index is stepped back so the next entry is not skipped.
     */
    protected View getView() {
        View target = null;
        for (int i = 0; i < mCached.size(); i++) {
            View view = mCached.get(i);
            if (view == null) {
                mCached.remove(i);
                i--;
                continue;
            }
            if (view.getParent() == null) {
                target = view;
                break;
            }
        }
        return target;
    }

    @Override
    public View getView(int index, View recycle, ViewGroup parent) {
        return getView();
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Anything that is not a BannerHolder compares as equal.
        if (o == null || !(o instanceof IBannerCard.BannerHolder)) {
            return 0;
        }

        final IBannerCard.BannerHolder holder = (IBannerCard.BannerHolder) o;
        // Sorts higher priority first. Example: this priority 1 against another holder at 5 gives
        // 4, so this holder is placed after the other.
        return holder.getPriority() - getPriority();
    }

    /**
     * Does nothing for an empty pool. Otherwise onUpdateEnd runs after the loop even if no view
     * was attached.
     */
    protected void updateViews() {
        if (mCached.isEmpty()) {
            return;
        }
        for (int i = 0; i < mCached.size(); i++) {
            View view = mCached.get(i);
            if (view == null) {
                mCached.remove(i);
                i--;
                continue;
            }
            if (view.getParent() != null) {
                onUpdate(view);
            }
        }
        onUpdateEnd();
    }

    protected void onUpdate(View view) {

    }

    protected void onUpdateEnd() {

    }
}

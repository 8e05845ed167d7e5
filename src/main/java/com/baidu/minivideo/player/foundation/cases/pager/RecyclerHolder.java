/*
 * Base page holder that keeps one fixed item view for the pager strategy; since the adapter reuses
 * holders, setData rebinds data and position, and notifyShow records visibility.
 */
package com.baidu.minivideo.player.foundation.cases.pager;

import android.view.View;

/**
 * Holder for RecyclerPagerAdapter that owns a View
 */
public abstract class RecyclerHolder<DATA> implements IPagerStrategy {

    protected boolean isHolderVisible;
    public final View itemView;

    public RecyclerHolder(View itemView) {
        this.itemView = itemView;
    }

    public void notifyShow(boolean show) {
        isHolderVisible = show;
    }

    public abstract void setData(DATA data, int position);

}

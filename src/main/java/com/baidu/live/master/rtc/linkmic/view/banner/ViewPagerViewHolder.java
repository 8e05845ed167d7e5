/*
 * Binds one data item to a page view and stores itself as the view's tag so it can be found from
 * the view. bind calls onUnbind for the previous item only when a different item replaces a
 * non-null one, and then always calls onBind, even when the same item is bound again. Subclasses
 * implement onBind and may override onUnbind and setCurrentPosition.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.view.View;

public abstract class ViewPagerViewHolder<T> {

    public T item;
    public int position;
    public View itemView;
    protected OnViewHolderClickListener onViewHolderClickListener;

    public ViewPagerViewHolder(View view) {
        this(view, null);
    }

    public ViewPagerViewHolder(View itemView, OnViewHolderClickListener listener) {
        this.itemView = itemView;
        itemView.setTag(this);
        this.onViewHolderClickListener = listener;
    }

    public void bind(int position, T item) {
        if (this.item != item) {
            if (this.item != null) {
                onUnbind(this.position, this.item);
            }
        }
        this.position = position;
        this.item = item;
        onBind(position, item);
    }

    /**
     * Unchecked cast to whatever view type the caller expects; a mismatch fails at the caller's
     * assignment.
     */
    protected <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * Returns false by default to say the position was not handled.
     */
    public boolean setCurrentPosition(int position) {
        return false;
    }

    public abstract void onBind(int position, T item);

    public void onUnbind(int position, T item) {
    }

    public interface OnViewHolderClickListener {
        void onClick(ViewPagerViewHolder holder);
    }

}

/*
 * Pager adapter that recycles holders by view type. destroyItem detaches a page's view and queues
 * its holder, and instantiateItem takes a queued holder of the same type first, lets the subclass
 * bind it, then attaches its view. The object the pager tracks for each page is the holder itself,
 * matched to views through itemView.
 */
package com.baidu.minivideo.player.foundation.cases.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Adapter for ViewPager
 */
public abstract class RecyclerPagerAdapter<VH extends RecyclerHolder> extends PagerAdapter {

    /**
     * View type mapped to a FIFO queue of released holders; destroyItem creates queues when first
     * needed, and they are never removed.
     */
    private SparseArray<Queue<VH>> mCacheSparseArray = new SparseArray<>();

    /**
     * Reuses a cached holder of the position's view type, if any, and adds its view into the container.
     *
     * @param container ViewPager
     * @return RecyclerHolder object
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = null;
        Queue<VH> queue = mCacheSparseArray.get(getItemViewType(position));
        if (queue != null && queue.peek() != null) {
            holder = queue.poll();
        }
        // The subclass gets null when no holder of this type is cached and must then create one; a
        // null result or null itemView throws below.
        holder = instantiateItem(holder, position);
        if (holder == null || holder.itemView == null) {
            throw new NullPointerException("There is something wrong with RecyclerHolder");
        }
        // A View can have only one parent, so the view is detached from any earlier container
        // before addView.
        if (holder.itemView.getParent() != null) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        container.addView(holder.itemView);
        return holder;
    }

    public abstract int getItemViewType(int position);

    public abstract VH instantiateItem(VH holder, int position);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VH holder = (VH) object;
        destroyItem(holder, position);
        if (holder.itemView != null && holder.itemView.getParent() != null) {
            container.removeView(holder.itemView);
        }
        // The queue is picked by the type getItemViewType reports for this position at destroy
        // time, so the holder is reused for that type.
        int viewType = getItemViewType(position);
        Queue<VH> queue = mCacheSparseArray.get(viewType);
        if (queue == null) {
            queue = new LinkedList<>();
            mCacheSparseArray.put(viewType, queue);
        }
        queue.offer(holder);
    }

    public abstract void destroyItem(@NonNull VH holder, int position);

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((RecyclerHolder)object).itemView;
    }
}

package com.baidu.searchbox.live.view.recycleview.adapter.listener;

import android.view.View;

import com.baidu.searchbox.live.view.recycleview.adapter.BaseViewHolder;

/**
 * A tap on an item of a {@link com.baidu.searchbox.live.view.recycleview.adapter.BaseRecyclerAdapter}.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, BaseViewHolder<?> viewHolder, int position);

    /**
     * A tap on the button inside an item; the holder passes the model it shows.
     */
    void onBtnClick(T model);
}

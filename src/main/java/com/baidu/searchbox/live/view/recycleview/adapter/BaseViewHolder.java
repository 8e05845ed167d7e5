package com.baidu.searchbox.live.view.recycleview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a {@link BaseRecyclerAdapter}: made from its item layout, bound to the item's model.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(T model, int position);
}

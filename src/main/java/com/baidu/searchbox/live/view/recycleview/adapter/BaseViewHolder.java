package com.baidu.searchbox.live.view.recycleview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.live.view.recycleview.adapter.listener.OnItemClickListener;

/**
 * Holder of a {@link BaseRecyclerAdapter}: made from its item layout, bound to the item's model.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected final Context context;

    /**
     * The adapter's item listener, handed on when the holder is bound; null when none is set.
     */
    public OnItemClickListener<T> onItemClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public abstract void onBindViewHolder(T model, int position);
}

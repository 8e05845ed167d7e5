package com.baidu.rap.infrastructure.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of a BaseRecyclerAdapter: binds the model at its position and hears when its
 * row is attached to or detached from the window.
 */
public abstract class BaseViewHolder<MODEL> extends RecyclerView.ViewHolder implements IViewHolder<MODEL> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public android.content.res.Resources getResources() {
        return itemView.getResources();
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }
}

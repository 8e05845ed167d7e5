package com.baidu.rap.infrastructure.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler holder that binds one model per position; attach and detach do nothing unless a
 * holder overrides them.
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
}

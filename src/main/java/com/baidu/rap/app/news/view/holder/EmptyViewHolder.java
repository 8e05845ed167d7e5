/*
 * Holds a list row that shows no data: binding does nothing, so the row keeps only what its layout
 * already defines.
 */
package com.baidu.rap.app.news.view.holder;

import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

/**
 * View holder that binds nothing.
 *
 */
public class EmptyViewHolder extends BaseViewHolder {

    @Override
    public void onBindViewHolder(Object model, int index) {

    }

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holder for the separator row; it keeps the inflated view as is, and binding sets nothing on it.
 */
package com.baidu.rap.app.news.view.holder;

import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

public class IntervalViewHolder extends BaseViewHolder {

    public IntervalViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Object object, int position) {
    }
}

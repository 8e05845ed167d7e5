/*
 * Defines the callback that receives a click on an adapter item, with its view holder and
 * position.
 */
package com.baidu.rap.infrastructure.adapter.listener;

import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

public interface OnItemClickListener {
    void onItemClick(View view, BaseViewHolder viewHolder, int position);
}

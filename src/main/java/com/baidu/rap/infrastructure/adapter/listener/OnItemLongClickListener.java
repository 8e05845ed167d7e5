/*
 * Defines the callback that receives a long press on an adapter item and returns a boolean.
 */
package com.baidu.rap.infrastructure.adapter.listener;

import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, BaseViewHolder viewHolder, int position);
}

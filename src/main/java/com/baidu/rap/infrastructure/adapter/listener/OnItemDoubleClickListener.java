/*
 * Defines the callback that receives a double click on an adapter item.
 */
package com.baidu.rap.infrastructure.adapter.listener;

import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

public interface OnItemDoubleClickListener {
    void onItemDoubleClick(View view, BaseViewHolder viewHolder, int position);
}

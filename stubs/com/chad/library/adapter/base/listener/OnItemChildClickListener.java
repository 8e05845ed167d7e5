/* Stand-in for BaseRecyclerViewAdapterHelper's item child click listener (com.chad.library, not served by any
 * registry): called for the views named by addChildClickViewIds. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

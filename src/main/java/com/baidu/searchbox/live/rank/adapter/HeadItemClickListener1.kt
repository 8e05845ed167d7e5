/*
 * Forwards a click to the adapter's item listener, with the list entry at index 1 when it is
 * non-null.
 */
package com.baidu.searchbox.live.rank.adapter

import android.view.View

class HeadItemClickListener1(private val holder: LiveShopRankAdapter.HeadHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.mList.get(1)?.let {
            holder.adapter.mOnItemClickListener?.onClickItem(it)
        }
    }
}

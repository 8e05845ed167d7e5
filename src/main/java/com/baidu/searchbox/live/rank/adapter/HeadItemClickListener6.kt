/*
 * Reads the entry at index 1 of the adapter's `mList` and passes it to the adapter's item click
 * listener when both are non-null.
 */
package com.baidu.searchbox.live.rank.adapter

import android.view.View

import com.baidu.searchbox.live.rank.data.LiveRankItemInfo

internal class HeadItemClickListener6(private val holder: LiveRankAdapter.HeadHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val itemInfo = holder.adapter.mList[1] as LiveRankItemInfo?
        itemInfo?.let {
            holder.adapter.mOnItemClickListener?.onClickItem(itemInfo)
        }
    }
}

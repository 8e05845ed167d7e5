/*
 * Shows online room users as a horizontal strip of avatars. The RecyclerView and its adapter are
 * created lazily and added to this layout only on the first setData call, so a view that never
 * receives data has no list child. Each later call hands the new list to the adapter, which diffs
 * it against the rows already shown.
 */
package com.baidu.live.master.date.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.im.data.ImRoomData
import com.baidu.searchbox.live.widget.LiveDisallowInterceptRecyclerView

class LiveBDateOnlineUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both horizontal edges fade over 15 dp, so avatars scrolled toward either end blend out
     * instead of being cut off.
     */
    private val mRecyclerView by lazy {
        LiveDisallowInterceptRecyclerView(context).apply {
            isHorizontalFadingEdgeEnabled = true
            setFadingEdgeLength(BdUtilHelper.dip2px(context, 15f))
        }
    }

    private val mAdapter by lazy {
        OnlineUserAdapter(arrayListOf<ImRoomData.ImUser>())
    }

    private var initialized = false

    fun setData(users: MutableList<ImRoomData.ImUser>) {
        initRecyclerView()
        mAdapter.updateUsers(users)
    }

    private fun initRecyclerView() {
        if (initialized) {
            return
        }
        // The flag is set before the list is added, so every later setData call returns early and
        // the RecyclerView is never added twice.
        initialized = true
        addView(mRecyclerView, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.RIGHT
        })
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        requestLayout()
        invalidate()
    }
}

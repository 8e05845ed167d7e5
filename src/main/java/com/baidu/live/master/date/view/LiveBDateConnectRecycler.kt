/*
 * Shows DateConnectBean entries as a vertical list through a DateConnectAdapter. The adapter is
 * built lazily over the view's own items list. The init block sets the padding, layout manager,
 * divider and adapter in one pass. getAdapter is overridden to return the typed adapter, so
 * callers can reach DateConnectAdapter without a cast.
 */
package com.baidu.live.master.date.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.data.DateConnectBean
import com.baidu.live.master.date.adapter.DateConnectAdapter
import com.baidu.live.master.date.adapter.DateConnectAdapter.DateAdapterCallback
import com.baidu.live.resource.common.StringResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class LiveBDateConnectRecycler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0,
) :
    RecyclerView(context,attrs,defStyleAttr) {


    /**
     * The lazy delegate runs on first access, in init, after items below has been initialised; the
     * adapter and the view share that list.
     */
    private val mAdapter: DateConnectAdapter by lazy {
        DateConnectAdapter(items)
    }
    private val items = mutableListOf<DateConnectBean>()
    private var chatItemListener: DateAdapterCallback? = null
    private val padding = BdUtilHelper.dip2px(context, 10f)
    init {
        // Padding goes on the left, top and right but not the bottom. With clipToPadding off,
        // items can still scroll through the padded area.
        setPadding(padding, padding, padding, 0)
        clipToPadding = false
        layoutManager = LinearLayoutManager(context)
        // The vertical decoration draws the given drawable between rows.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(StringResources.DrawableIds.ala_live_recycler_divider_dp_10))
        addItemDecoration(divider)
        setAdapter(mAdapter)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // 子控件点击不做处理
            }

        })
    }

    override fun getAdapter(): DateConnectAdapter {
        return mAdapter
    }

    fun setOnChatItemClickListener(callback: DateAdapterCallback){
        chatItemListener = callback
    }


}

/*
 * A popup lets the user pick one of three mute durations. On creation it attaches the lazily built
 * adapter and layout manager to the list, fills mData with three entries read from string
 * resources, and passes them to the adapter. Tapping a row sends that row's entry to the
 * constructor callback, and the cancel view dismisses the popup. show() then places the window
 * according to orientation.
 */
package com.baidu.searchbox.live.roommanager

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.base.LivePopups
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter

/**
 *禁言类型弹层
 */
internal class LiveMuteTypeSelectorPopups(
    context: Context,
    private val callback: (MuteTypeData) -> Unit) : LivePopups(context, R.layout.liveshow_silent_type_dialog) {

    private val reasonList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.live_mute_type_list)
    }

    private val cancelView: View by lazy {
        findViewById<View>(R.id.live_mute_cancel)
    }

    private val reasonListAdapter: LiveRecyclerAdapter by lazy {
        LiveRecyclerAdapter().apply {
            registerHolderType(MuteTypeHolder::class) {
                MuteTypeHolder(it)
            }
        }
    }

    private val layoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Holders read this list by row position, so its order must match the adapter's items.
     */
    private var mData = mutableListOf<MuteTypeData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        reasonList.layoutManager = layoutManager
        reasonList.adapter = reasonListAdapter
        cancelView.setOnClickListener {
            this.dismiss()
        }

        mData.add(MuteTypeData(MuteTypeData.TYPE_THIS_TIME, context.resources.getString(R.string.liveshow_silent_type_this_time)))
        mData.add(MuteTypeData(MuteTypeData.TYPE_THIS_WEEK, context.resources.getString(R.string.liveshow_silent_type_this_week)))
        mData.add(MuteTypeData(MuteTypeData.TYPE_THIS_ALWAYS, context.resources.getString(R.string.liveshow_silent_type_always)))
        // Items are added under MuteTypeHolder, the holder type registered on the adapter.
        reasonListAdapter.adds(MuteTypeHolder::class, mData)
    }

    override fun show() {
        super.show()
        window?.apply {
            // In portrait the popup sits at the bottom; in landscape it fills the height, takes
            // the landscape content width, and is pinned to the right edge.
            if (isWindowPortrait) {
                setGravity(Gravity.BOTTOM)
            } else {
                setLayout(obtainLandscapeContentWidth(), WindowManager.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.RIGHT)
                attributes
            }
        }
    }

    inner class MuteTypeHolder(parent: ViewGroup)
        : LiveRecyclerAdapter.Holder<MuteTypeData>(parent, R.layout.liveshow_silent_type_item_holder) {

        private val text: TextView = findViewById<TextView>(R.id.live_mute_type_text)

        init {
            this.itemView.setOnClickListener {
                // The row position indexes mData, so tapping the third row delivers the
                // TYPE_THIS_ALWAYS entry.
                callback(mData[getPosition()])
            }
        }

        override fun onDataAttached(position: Int, data: MuteTypeData, payload: Any?) {
            // The label is only written when the base holder's payload check passes.
            if (payload(payload)) {
                text.text = data.text
            }
        }
    }
}

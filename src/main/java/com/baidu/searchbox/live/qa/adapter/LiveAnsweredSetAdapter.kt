/*
 * Displays answered questions in a RecyclerView, one LiveAskAnswerItemHolder row per item.
 * addAnsweredNew replaces the whole list and redraws everything, and every position reports the
 * single data view type. The click listener and protection flag are handed to each holder when it
 * is created. The flag is also reapplied on every bind, so later changes reach recycled rows. The
 * listener, however, must be set before holders are created to reach them.
 */
package com.baidu.searchbox.live.qa.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * 已回答问题列表适配器
 */
class LiveAnsweredSetAdapter(private val context: Context, val isPlaybackStatus: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 名片是否开启敏感信息保护
     */
    var isUserInfoProtectedEnabled = false
    /**
     * Owned by the adapter. Callers' lists are copied in, not kept.
     */
    private val mAnsweredList = ArrayList<LiveAskAnswerItemInfo>()
    private var mOnItemClickListener: LiveAskAnswerAdapter.OnItemClickListener? = null

    fun getContext(): Context {
        return context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = FrameLayout(parent.context)
        // Full width and content height, so each row stretches across the list.
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Because a root is given, the inflated item is attached to the FrameLayout, and that
        // FrameLayout is what is returned and held.
        val rootView: View = View.inflate(
            parent.context,
            R.layout.liveshow_ask_answer_list_item,
            layout
        )
        // The listener is captured here. A later setOnItemClickListener call does not reach
        // holders that already exist.
        return LiveAskAnswerItemHolder(rootView, isPlaybackStatus, mOnItemClickListener).apply {
            this.isUserInfoProtectedEnabled = this@LiveAnsweredSetAdapter.isUserInfoProtectedEnabled
        }
    }

    override fun getItemCount(): Int {
        return mAnsweredList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterItemType = getItemViewType(position)
        // Always true, since getItemViewType returns the data type for every position.
        if (adapterItemType == ADAPTER_ITEM_TYPE_DATA) {
            val itemHolder = holder as LiveAskAnswerItemHolder
            // Reapplied because holders are reused and the flag may have changed since creation.
            itemHolder.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
            itemHolder.setData(position, mAnsweredList[position])
        }
    }

    fun setOnItemClickListener(onItemClickListener: LiveAskAnswerAdapter.OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    fun addAnsweredNew(items: List<LiveAskAnswerItemInfo>?) {
        // A null argument keeps the current list, while an empty list clears it.
        if (items == null) {
            return
        }
        mAnsweredList.clear()
        mAnsweredList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return ADAPTER_ITEM_TYPE_DATA
    }

    /**
     * Expects a view containing the divider layout and line IDs. Both lateinit fields are assigned
     * in init, so they are ready once construction finishes.
     */
    class DividerHolder(val view:View) : RecyclerView.ViewHolder(view) {
        private lateinit var rootLayout: View
        private lateinit var mLine: View

        init {
            initView()
        }

        private fun initView() {
            rootLayout = view.findViewById(R.id.live_ask_answer_list_divider_layout)
            mLine = view.findViewById(R.id.live_ask_answer_list_divider_line)
            // Tints the divider line through SkinUtils so its color follows the current skin.
            SkinUtils.setBackgroundColor(mLine, R.color.liveshow_alc77)
        }
    }

    companion object {
        private const val ADAPTER_ITEM_TYPE_DATA = 1
        private const val ADAPTER_ITEM_TYPE_DIVIDE = 2
        private const val TAG = "LiveAnsweredSetAdapter"
    }
}

/*
 * Binds the list's section title row. The whole row is hidden when the title is empty; otherwise
 * it is shown with the title text. Top padding is 11dp when the item asks for a top divider and
 * 8dp otherwise, and bottom padding is always 8dp.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.adapter.LiveConsultListAdapter
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * 列表标题的 ViewHolder.
 *
 * @property mOnItemClickListener 点击事件.
 */
class LiveConsultTitleItemHolder(
    val view: View,
    private val mOnItemClickListener: LiveConsultListAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(view) {

    private lateinit var mRoot: LinearLayout
    private lateinit var mTitle: TextView

    init {
        initView()
    }

    private fun initView() {
        mTitle = view.findViewById(R.id.live_consult_list_item_title)
        mRoot = view.findViewById(R.id.live_consult_list_item_title_layout)
    }

    /**
     * A null item leaves the row exactly as the previous bind left it.
     */
    fun setData(position: Int, itemInfo: LiveConsultListItemInfo?) {
        itemInfo?.let {
            if (TextUtils.isEmpty(it.title)) { // 空title时隐藏标题行
                mRoot.visibility = View.GONE
            } else {
                // Set explicitly because a recycled row may have been hidden by an earlier empty
                // title.
                mRoot.visibility = View.VISIBLE
                mTitle.visibility = View.VISIBLE
                mTitle.text = it.title
            }

            // Padding is applied even when the row is hidden, so it is ready if the row is shown
            // again.
            if(it.showTopDivider){
                mRoot.setPadding(0, LiveUIUtils.dp2px(11f), 0, LiveUIUtils.dp2px(8f))
            }else{
                mRoot.setPadding(0, LiveUIUtils.dp2px(8f), 0, LiveUIUtils.dp2px(8f))
            }
        }
    }
}

/*
 * Shows search-history strings in a RecyclerView, each row cut to ten characters plus an ellipsis.
 * Taps on a row's delete control and on the row itself are passed to an external recordListener,
 * which receives either the bound position or the full, untruncated string. setList copies the
 * given strings into the adapter's own list but does not notify the adapter, so a refresh has to
 * come from the caller.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.holder.AlaHistoryRecordViewHolder

class AlaHistoryRecordAdapter(val mContext: Context) : RecyclerView.Adapter<AlaHistoryRecordViewHolder>() {

    private val mRecordList = ArrayList<String>()
    private lateinit var mView: View
    var deleteListener: recordListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlaHistoryRecordViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.layout_liveshow_search_history, parent, false)
        return AlaHistoryRecordViewHolder(mContext, mView)
    }

    override fun onBindViewHolder(holder: AlaHistoryRecordViewHolder, position: Int) {
        holder.historyContent.text = wordNumCheck(mRecordList[position], 10)
        // The click reports the position captured when this row was bound.
        holder.deleteHistory.setOnClickListener { deleteListener?.deleteClick(position) }
        // The full stored string is passed, not the truncated text, with "0" and false as fixed pn
        // and isSearch values.
        holder.historyContainAll.setOnClickListener { deleteListener?.historyItemClick(mRecordList[position], "0", false) }
        holder.bindData(position)
    }

    fun setList(recordList: ArrayList<String>) {
        mRecordList.clear()
        for (i in recordList.indices) {
            mRecordList.add(recordList[i])
        }
    }

    /**
     * For example, "abcdefghijkl" with num 10 becomes "abcdefghij...", while a string of exactly
     * num characters is returned unchanged.
     */
    fun wordNumCheck(content: String, num: Int): String {
        if (content.length > num) {
            return content.substring(0, num) + "..."
        }
        return content
    }

    override fun getItemCount(): Int {
        return mRecordList.size
    }

    interface recordListener {
        fun historyItemClick(editText: String, pn: String, isSearch: Boolean)
        fun deleteClick(position: Int)
    }
}

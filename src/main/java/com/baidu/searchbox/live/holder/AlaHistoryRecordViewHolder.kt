package com.baidu.searchbox.live.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R

/**
 * A row of the search history: the word (taps search it again) and its delete button.
 */
class AlaHistoryRecordViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val historyContainAll: View = itemView.findViewById(R.id.liveshow_search_history_item)
    val historyContent: TextView = itemView.findViewById(R.id.liveshow_search_history_content)
    val deleteHistory: View = itemView.findViewById(R.id.liveshow_search_history_delete)

    /** Rows are told their position when bound; the row keeps it as its tag. */
    fun bindData(position: Int) {
        itemView.tag = position
    }
}

package com.baidu.searchbox.live.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R

/**
 * A row of the room search's history: the word, its delete button; the whole row searches the word.
 */
class AlaHistoryRecordViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    val historyContainAll: View = view.findViewById(R.id.liveshow_search_history_item)
    val historyContent: TextView = view.findViewById(R.id.liveshow_search_history_content)
    val deleteHistory: View = view.findViewById(R.id.liveshow_search_history_delete)

    /**
     * The row shows the history entry at position (kept as the row's tag).
     */
    fun bindData(position: Int) {
        itemView.tag = position
    }
}

package com.baidu.searchbox.live.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R

/**
 * A suggestion of the room search: the suggested question (a tap searches it) and the button that
 * copies it into the search box.
 */
class LiveSplitViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    val splitWordContain: View = view.findViewById(R.id.liveshow_split_word_root)
    val splitWordContent: TextView = view.findViewById(R.id.liveshow_split_word_content)
    val splitCover: View = view.findViewById(R.id.liveshow_split_word_cover)

    /**
     * The row shows the suggestion at position (kept as the row's tag).
     */
    fun bindData(position: Int) {
        itemView.tag = position
    }
}

package com.baidu.searchbox.live.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R

/**
 * A suggested word while typing a search: the word (taps search it) and the arrow that puts it
 * into the search box.
 */
class LiveSplitViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val splitWordContain: View = itemView.findViewById(R.id.liveshow_split_word_root)
    val splitWordContent: TextView = itemView.findViewById(R.id.liveshow_split_word_content)
    val splitCover: View = itemView.findViewById(R.id.liveshow_split_word_cover)

    /** Rows are told their position when bound; the row keeps it as its tag. */
    fun bindData(position: Int) {
        itemView.tag = position
    }
}

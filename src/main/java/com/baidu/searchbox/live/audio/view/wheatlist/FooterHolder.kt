/*
 * Binds the footer row of a RecyclerView list, whose single text view shows a title.
 */
package com.baidu.searchbox.live.audio.view.wheatlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R

class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(R.id.live_audioroom_wheatlist_tv_foot)

    fun setTitle(title: String?) {
        // A null title leaves the previous text in place.
        title ?: return
        tvTitle?.text = title
    }
}

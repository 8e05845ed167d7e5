/*
 * Holds the footer row of the apply list and looks up its text view once, when the holder is
 * created.
 */
package com.baidu.searchbox.live.audio.view.applylist

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R

class FooterHolder(val mItemView: View) : RecyclerView.ViewHolder(mItemView) {

    private val tvFooterContent: TextView = itemView.findViewById(R.id.tv_footer_content)

}

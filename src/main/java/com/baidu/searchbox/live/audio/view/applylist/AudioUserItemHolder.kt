/*
 * Holds the views of one user row in the audio apply list, so the adapter can bind them without
 * searching the layout again.
 */
package com.baidu.searchbox.live.audio.view.applylist

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.facebook.drawee.view.SimpleDraweeView

class AudioUserItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var userAvatar :SimpleDraweeView? = null
    var tvUserName : TextView? = null
    var tvAgree : TextView? = null
    var rlAgree : RelativeLayout? = null

    var loadingProgress : ProgressBar? = null

    /**
     * Each view is looked up once per holder by id; the fields are nullable, so the adapter
     * reaches them through safe calls.
     */
    init {
        userAvatar = itemView.findViewById(R.id.user_avatar)
        tvUserName = itemView.findViewById(R.id.tv_user_name)
        tvAgree = itemView.findViewById(R.id.tv_agree)
        rlAgree = itemView.findViewById(R.id.rl_agree)
        loadingProgress = itemView.findViewById(R.id.loading_progress)
    }
}

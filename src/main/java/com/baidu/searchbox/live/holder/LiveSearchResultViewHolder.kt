/*
 * Holds the views of one anchor row in the room search results. They are found by id once, when
 * the holder is created, so the adapter can fill them on each bind without searching the layout
 * again.
 */
package com.baidu.searchbox.live.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.live.business.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A searched anchor: avatar (with the living animation and tag while on air), name, description
 * and the follow button.
 */
class LiveSearchResultViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val resultContain: View = itemView.findViewById(R.id.liveshow_search_result_item_root)
    val avatar: SimpleDraweeView = itemView.findViewById(R.id.liveshow_search_result_avatar)
    /**
     * The on-air animation view. The holder only finds it, so starting and stopping playback is up
     * to the code that binds the row.
     */
    val lottieAnimation: LottieAnimationView = itemView.findViewById(R.id.liveshow_search_result_living_lottie)
    val livingTag: View = itemView.findViewById(R.id.liveshow_search_result_living_tag)
    val name: TextView = itemView.findViewById(R.id.liveshow_search_result_name)
    val description: TextView = itemView.findViewById(R.id.liveshow_search_result_description)
    val followed: View = itemView.findViewById(R.id.liveshow_search_result_follow)
}

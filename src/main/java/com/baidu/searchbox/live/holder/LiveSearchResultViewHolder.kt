package com.baidu.searchbox.live.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.live.business.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A result of the room search: the anchor's avatar with its living animation and tag, name,
 * description and follow button.
 */
class LiveSearchResultViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    val resultContain: View = view.findViewById(R.id.liveshow_search_result_item_root)
    val avatar: SimpleDraweeView = view.findViewById(R.id.liveshow_search_result_avatar)
    val lottieAnimation: LottieAnimationView = view.findViewById(R.id.liveshow_search_result_living_lottie)
    val livingTag: View = view.findViewById(R.id.liveshow_search_result_living_tag)
    val name: TextView = view.findViewById(R.id.liveshow_search_result_name)
    val description: TextView = view.findViewById(R.id.liveshow_search_result_description)
    val followed: View = view.findViewById(R.id.liveshow_search_result_follow)
}

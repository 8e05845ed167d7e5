/*
 * Binds a recommended-follow room row showing avatar, name and audience count, with a looping
 * Lottie ring behind the avatar. Clicks and first-show events go to the simple holder's
 * OnItemListener. Binding is partial: each view is refreshed only when payload(payload, flag)
 * returns true for its flag. The animation runs only while the item is attached to a window. The
 * class is open, so subclasses can reuse this binding.
 */
package com.baidu.searchbox.live.holder

import android.view.ViewGroup
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView

open class LiveRecommendFollowRoomDetailHolder(parent: ViewGroup, private val itemListener: LiveRecommendFollowRoomSimpleHolder.OnItemListener)
    : LiveRecyclerAdapter.Holder<LiveRecommendFollowData>(parent, R.layout.liveshow_recommend_follow_room_detail) {

    companion object {

        fun factory(itemListener: LiveRecommendFollowRoomSimpleHolder.OnItemListener): LiveRecyclerAdapter.HolderFactory<LiveRecommendFollowData, LiveRecommendFollowRoomDetailHolder> {
            return object : LiveRecyclerAdapter.HolderFactory<LiveRecommendFollowData, LiveRecommendFollowRoomDetailHolder> {

                override fun create(parent: ViewGroup): LiveRecommendFollowRoomDetailHolder {
                    return LiveRecommendFollowRoomDetailHolder(parent, itemListener)
                }
            }
        }
    }

    private val lottieAvatarBg: LiveBaseLottieView = findViewById(R.id.liveshow_lottie_avatar_bg)

    private val ivAvatar: SimpleDraweeView = findViewById(R.id.liveshow_iv_avatar)

    private val tvName: TextView = findViewById(R.id.liveshow_tv_name)

    private val tvView: TextView = findViewById(R.id.liveshow_tv_view)

    private var pos = 0

    init {
        itemView.setOnClickListener {
            data?.let { d ->
                itemListener.onItemClick(d, pos)
            }
        }
        lottieAvatarBg.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_rank_avatar_live_tag_day.json")
        // A repeat count of -1 makes the Lottie view loop indefinitely. Playing and stopping are
        // left to the window attach and detach callbacks.
        lottieAvatarBg.repeatCount = -1
    }

    override fun onWindowAttached() {
        lottieAvatarBg.playAnimation()
    }

    override fun onWindowDetached() {
        // Cancelling on detach stops the endless loop from running for rows that are off screen.
        lottieAvatarBg.cancelAnimation()
    }

    override fun onDataAttached(position: Int, data: LiveRecommendFollowData, payload: Any?) {
        if (payload(payload, 1)) {
            ivAvatar.setImageURI(data.avatar)
        }
        if (payload(payload, 2)) {
            tvName.text = data.name
        }
        if (payload(payload, 4)) {
            // A null audience count is shown as "0" inside the formatted string.
            tvView.text = tvView.context.resources.getString(R.string.liveshow_recommend_more_user_num, data.audienceCount ?: "0")
        }
        // The position is stored on every bind, whatever the payload, so clicks report the current
        // slot.
        pos = position
        // The flag is set before the callback, so onItemShow runs at most once per data object.
        if (!data.showed) {
            data.showed = true
            itemListener.onItemShow(data, pos)
        }
    }

    override fun onDataDetached() {
        // Clears the avatar when the item unbinds so a recycled holder does not flash the previous
        // image. The String? cast picks the String overload of setImageURI.
        ivAvatar.setImageURI(null as String?)
    }

}

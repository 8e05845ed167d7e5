/*
 * Binds the compact recommended-follow room row. The avatar and name are each refreshed only when
 * payload(payload, flag) accepts their flag. A looping Lottie ring plays only while the row is
 * attached to a window. Clicks and first-show events go to the OnItemListener declared here, which
 * the detail holder also uses.
 */
package com.baidu.searchbox.live.holder

import android.view.ViewGroup
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView

class LiveRecommendFollowRoomSimpleHolder(parent: ViewGroup, private val itemListener: OnItemListener)
    : LiveRecyclerAdapter.Holder<LiveRecommendFollowData>(parent, R.layout.liveshow_recommend_follow_room_simple) {

    companion object {

        fun factory(itemListener: OnItemListener): LiveRecyclerAdapter.HolderFactory<LiveRecommendFollowData, LiveRecommendFollowRoomSimpleHolder> {
            return object : LiveRecyclerAdapter.HolderFactory<LiveRecommendFollowData, LiveRecommendFollowRoomSimpleHolder> {

                override fun create(parent: ViewGroup): LiveRecommendFollowRoomSimpleHolder {
                    return LiveRecommendFollowRoomSimpleHolder(parent, itemListener)
                }
            }
        }
    }

    private val lottieAvatarBg: LiveBaseLottieView = findViewById(R.id.liveshow_lottie_avatar_bg)

    private val ivAvatar: SimpleDraweeView = findViewById(R.id.liveshow_iv_avatar)

    private val tvName: TextView = findViewById(R.id.liveshow_tv_name)

    /**
     * Last bound position, read by the click listener. It stays 0 until the first bind.
     */
    private var pos = 0

    init {
        itemView.setOnClickListener {
            data?.let { d ->
                itemListener.onItemClick(d, pos)
            }
        }
        lottieAvatarBg.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_rank_avatar_live_tag_day.json")
        // A repeat count of -1 loops the animation forever. It is started and cancelled by the
        // window attach and detach callbacks.
        lottieAvatarBg.repeatCount = -1
    }

    override fun onWindowAttached() {
        lottieAvatarBg.playAnimation()
    }

    override fun onWindowDetached() {
        // Stops the looping animation while the row is off screen.
        lottieAvatarBg.cancelAnimation()
    }

    override fun onDataAttached(position: Int, data: LiveRecommendFollowData, payload: Any?) {
        if (payload(payload, 1)) {
            ivAvatar.setImageURI(data.avatar)
        }
        if (payload(payload, 2)) {
            tvName.text = data.name
        }
        pos = position
        // showed is stored on the data object, so onItemShow fires once per item across rebinds
        // and recycled holders.
        if (!data.showed) {
            data.showed = true
            itemListener.onItemShow(data, pos)
        }
    }

    override fun onDataDetached() {
        // Drops the avatar image on unbind so recycled rows start blank. The cast selects the
        // String overload.
        ivAvatar.setImageURI(null as String?)
    }

    /**
     * Shared by the simple and detail room holders. The adapter owner receives clicks with the
     * bound position and one show event per data item.
     */
    interface OnItemListener {
        fun onItemClick(itemInfo: LiveRecommendFollowData, position: Int)

        fun onItemShow(itemInfo: LiveRecommendFollowData, position: Int)
    }
}

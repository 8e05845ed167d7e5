/*
 * Binds one LiveUserInfo to a row that shows an avatar and a name, styled for whether that user is
 * selected. Anchors get a fixed label instead of their user name. A selected user gets a 2 dp
 * coloured circular border and a selected name view, and is reported to OnUserSelectListener while
 * binding.
 */
package com.baidu.live.giftpanel.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.component.ui.res.ComponentRes.Colors
import com.baidu.live.component.ui.res.ComponentRes.Ids
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.lib.DeviceUtil
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class GiftUserViewHolder(itemView: View, private val listener: OnUserSelectListener) : RecyclerView.ViewHolder(itemView) {

    private val avatarView: SimpleDraweeView = itemView.findViewById(Ids.live_date_iv_avatar)
    private val nameView: TextView = itemView.findViewById(Ids.live_date_tv_username)

    fun bind(data: LiveUserInfo) {
        // Anchor rows ignore userName and always show the same fixed label.
        if (data.isAnchor) {
            setName("爱神")
        } else {
            setName(data.userName)
        }
        // With no portrait info, the avatar view is cleared so a recycled row shows no stale image.
        if (data.portraitInfo != null) {
            // Loads the image33 URL from the portrait info.
            setAvatar(data.portraitInfo.image33)
        } else {
            avatarView.setImageURI(null as String?)
        }
        updateSelection(data)
    }

    private fun setAvatar(url: String) {
        avatarView.setImageURI(url)
    }

    private fun setName(name: String) {
        nameView.text = name
    }

    /**
     * Both branches install a new circular RoundingParams, so a recycled row that showed a
     * selected user loses its border. The unselected border has zero width and a transparent
     * colour.
     */
    private fun updateSelection(info: LiveUserInfo) {
        if (info.isSelected) {
            val roundingParams = RoundingParams.asCircle().apply {
                setBorderWidth(DeviceUtil.ScreenInfo.dp2px(itemView.context, 2f).toFloat())
                setBorderColor(itemView.resources.getColor(Colors.live_date_matchmaker_bg_color))
            }
            avatarView.hierarchy.roundingParams = roundingParams
            // This runs inside bind, so the listener hears about the selected user on every
            // rebind, such as after a refresh or when the row scrolls back in, not only on a tap.
            listener.onUserSelected(info)
        } else {
            val roundingParams = RoundingParams.asCircle().apply {
                setBorderWidth(0f)
                setBorderColor(itemView.resources.getColor(Colors.liveshow_transparent))
            }
            avatarView.hierarchy.roundingParams = roundingParams
        }
        nameView.isSelected = info.isSelected
    }

    interface OnUserSelectListener {

        fun onUserSelected(user: LiveUserInfo)
    }
}

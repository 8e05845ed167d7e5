package com.baidu.rap.app.clubhouse.view.adapter

import android.widget.TextView

import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.entity.RoomUserEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The users of a room card (avatar and nickname); a tap on any of them goes to the card's own
 * click through [UserClick].
 */
class UserAdapter(data: ArrayList<RoomUserEntity>, private val userClick: UserClick? = null) :
    BaseQuickAdapter<RoomUserEntity, BaseViewHolder>(R.layout.layout_item_room_user, data) {

    interface UserClick {
        fun onClick()
    }

    override fun convert(holder: BaseViewHolder, item: RoomUserEntity) {
        holder.getView<SimpleDraweeView>(R.id.userHead).setImageURI(item.avatar)
        holder.getView<TextView>(R.id.userName).text = item.nickname
        holder.itemView.setOnClickListener { userClick?.onClick() }
    }
}

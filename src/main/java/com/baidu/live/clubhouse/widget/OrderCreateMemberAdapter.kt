/*
 * Shows one avatar per UserInfo in members, inflating each row from a layout and loading the
 * user's avatarUri into its image view. Assigning members refreshes the whole list. Changes made
 * inside an already assigned list are not reported to the RecyclerView.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.data.bean.UserInfo
import com.baidu.live.utils.ListUtils
import com.facebook.drawee.view.SimpleDraweeView

class OrderCreateMemberAdapter(private var context: Context?): RecyclerView.Adapter<OrderCreateMemberAdapter.AvatarViewHolder>() {

    /**
     * Every assignment, even of the same list, triggers notifyDataSetChanged.
     */
    var members: List<UserInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        bindAvatarHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return createAvatarHolder(parent, viewType)
    }

    fun createAvatarHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.cl_order_house_item, parent, false)
        return AvatarViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtils.size(members)
    }

    fun bindAvatarHolder(holder: AvatarViewHolder, position: Int) {
        val speaker = ListUtils.getItem(members, position)
        // Only a non-null entry sets an image on the row.
        speaker?.let { mem ->
            holder.avatar.setImageURI(mem.avatarUri)
        }
    }

    /**
     * The avatar view is found once per holder, so binding does not search the row again.
     */
    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: SimpleDraweeView = itemView.findViewById(R.id.user_avatar)
    }
}

/*
 * Shows a row of avatar images from a list of URL strings, one SimpleDraweeView per entry.
 * replaceUrls loads a new list and ignores empty input, and clearUrls empties it; both redraw with
 * notifyDataSetChanged. The root of each item layout is itself the image view, and binding passes
 * the URL at that position to it.
 */
package com.baidu.rap.app.videoplay.adapter

import android.content.Context
import android.view.View
import com.baidu.rap.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 用户头像列表adapter
 *
 */
class MagnetUserAdapter constructor(
        private val context: Context)
    : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * recycle数据
     */
    private val avatarUrls = ArrayList<String>()

    override fun onCreateViewHolder(group: android.view.ViewGroup,
                                    i: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createUserHolder(group, i)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                                  i: Int) {
        bindUserHolder(holder as UserViewHolder, i)
    }

    /**
     * 设置数据
     */
    fun replaceUrls(items: ArrayList<String>) {
        // An empty list leaves the current avatars in place; clearUrls is the way to remove them.
        if (items.isEmpty()) {
            return
        }
        this.avatarUrls.clear()
        this.avatarUrls.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * 清除数据
     */
    fun clearUrls() {
        this.avatarUrls.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取itemCount
     */
    override fun getItemCount(): Int {
        return avatarUrls.size
    }

    /**
     * 创建holder
     */
    fun createUserHolder(parent: android.view.ViewGroup,
                         viewType: Int): UserViewHolder {
        val inflater = android.view.LayoutInflater.from(context)
        // The cast needs the root of item_magnet_user_layout to be a SimpleDraweeView; any other
        // root throws ClassCastException here.
        val view = inflater.inflate(R.layout.item_magnet_user_layout, parent, false) as SimpleDraweeView
        return UserViewHolder(view)
    }

    /**
     * 绑定holder
     */
    fun bindUserHolder(holder: UserViewHolder, position: Int) {
        val avatarView = holder.getAvatarView()
        avatarView?.setImageURI(avatarUrls[position])
    }

    /**
     * 控制view
     *
     */
    class UserViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * 用户头像
         */
        private var avatarView: SimpleDraweeView? = null

        init {
            // When itemView is not a SimpleDraweeView, avatarView stays null and bindUserHolder
            // loads nothing.
            if (itemView is SimpleDraweeView) {
                this.avatarView = itemView
            }
        }

        fun getAvatarView(): SimpleDraweeView? {
            return this.avatarView
        }
    }
}

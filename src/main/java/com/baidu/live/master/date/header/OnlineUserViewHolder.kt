/*
 * Holds one row's avatar view, found and styled on first use, and loads the given URL into it.
 */
package com.baidu.live.master.date.header

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class OnlineUserViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val mSdvAvatar: SimpleDraweeView by lazy(AvatarViewInitializer(itemView))

    fun setAvatar(url: String?) {
        mSdvAvatar.setImageURI(url)
    }
}

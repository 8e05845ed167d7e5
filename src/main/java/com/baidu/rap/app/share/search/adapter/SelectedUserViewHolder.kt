/*
 * Holds the avatar view of one selected-user row; SelectedUserAdapter loads the image into it.
 */
package com.baidu.rap.app.share.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.facebook.drawee.view.SimpleDraweeView

class SelectedUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatar: SimpleDraweeView? =
        itemView.findViewById(R.id.item_search_selected_avatar)
}

/*
 * Wraps a RecyclerView row whose layout must contain a SimpleDraweeView with id image, looked up
 * once.
 */
package com.baidu.rap.app.feed.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.facebook.drawee.view.SimpleDraweeView

class DraweeViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup) {

    val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

}

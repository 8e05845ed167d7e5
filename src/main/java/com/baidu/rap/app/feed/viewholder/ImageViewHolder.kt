/*
 * Same lookup as DraweeViewHolder, but typed as the app's own SimpleDraweeView widget; the row
 * needs an image id.
 */
package com.baidu.rap.app.feed.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.infrastructure.widget.SimpleDraweeView

class ImageViewHolder(viewGroup: ViewGroup)
    : RecyclerView.ViewHolder(viewGroup) {

    val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

}

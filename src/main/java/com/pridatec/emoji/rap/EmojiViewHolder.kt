/*
 * A RecyclerView holder that looks up the emoji ImageView once, when the holder is created.
 */
package com.pridatec.emoji.rap

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pridatec.R

class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val emojiImage: ImageView = itemView.findViewById(R.id.comment_emoji_iv)
}

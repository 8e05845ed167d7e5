/*
 * Binds the classic emoji grid. Each position's name is turned into a bitmap through EmotionUtils,
 * and tapping the cell passes that name with 0 to the shared emotion input callback.
 */
package com.pridatec.emoji.rap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.spswitch.emotion.EmotionType
import com.baidu.spswitch.emotion.EmotionUtils
import com.pridatec.R2
import com.pridatec.emoji.EmotionInputHelper
import com.pridatec.emoji.rap.EmojiViewHolder
import com.pridatec.emoji.rap.base.BaseEmotionAdapter

class EmojiAdapter(context: Context) : BaseEmotionAdapter<String, EmojiViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R2.Layout2.comment_emoji_item, null)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(vh: EmojiViewHolder, position: Int) {
        val emotionName = getItems()?.get(position)
        val bitmap = EmotionUtils.getInstance().getEmotionBitmapByName(EmotionType.EMOTION_CLASSIC_TYPE, emotionName)
        if (bitmap != null) {
            vh.emojiImage.setImageBitmap(bitmap)
        }
        // The listener captures the name from this bind, so a recycled view reports the item it
        // currently shows.
        vh.itemView.setOnClickListener {
            EmotionInputHelper.getInstance(context).createEmotionCallback().
                    onEmotionSelected(emotionName, 0)
        }
    }
}

/*
 * Shows a grid of large emotions from a list of name strings. Each cell gets a trimmed label, an
 * image resource looked up by the full name through EmotionManager, and a click handler that sends
 * the name to the shared emotion input callback. Items are supplied through setItems in
 * BaseEmotionAdapter and read by position on every bind.
 */
package com.pridatec.emoji.rap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridatec.R2
import com.pridatec.emoji.EmotionInputHelper
import com.pridatec.emoji.EmotionManager
import com.pridatec.emoji.rap.base.BaseEmotionAdapter

class BigEmotionAdapter(context: Context) : BaseEmotionAdapter<String, BigEmotionAdapter.BigEmotionViewHolder>(context) {

    /**
     * Finds both child views once per inflated item, so binding does not search the layout again.
     */
    class BigEmotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emotionImage: ImageView = itemView.findViewById(R2.Id.comment_emotion_iv)
        val nameText: TextView = itemView.findViewById(R2.Id.comment_emotion_name_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BigEmotionViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R2.Layout2.comment_big_emotion_item, null)
        return BigEmotionViewHolder(view)
    }

    override fun onBindViewHolder(holder: BigEmotionViewHolder, position: Int) {
        val emotion = getItems()?.get(position)
        emotion?.let {
            // Label shows the name without its first and last character
            holder.nameText.text = it.subSequence(1, it.length - 1).toString()
            // For a seven-character name, the label keeps its middle five characters, while the
            // image lookup still uses the untrimmed name.
            val resId = EmotionManager.getEmotionResId(it)
            holder.emotionImage.setImageResource(resId)
            holder.itemView.setOnClickListener {
                // The callback gets the full name and 1, where EmojiAdapter passes 0.
                EmotionInputHelper.getInstance(context).createEmotionCallback().onEmotionSelected(emotion, 1)
            }
        }
    }
}

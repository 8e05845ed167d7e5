/*
 * Draws a row of category icons that drives a ViewPager: tapping an icon moves the pager to that
 * icon's index. selectCategory marks exactly one category as selected and then redraws every icon.
 * The list passed to setCategories is stored as given, not copied. Its EmotionCategory objects
 * therefore hold the selection state that onBindViewHolder reads to decide the highlight
 * background.
 */
package com.pridatec.emoji.rap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.spswitch.emotion.EmotionType
import com.baidu.spswitch.emotion.EmotionUtils
import com.pridatec.R2
import com.pridatec.emoji.EmotionManager
import com.pridatec.emoji.rap.EmojiViewHolder
import com.pridatec.emoji.rap.model.EmotionCategory

internal class CategoryAdapter(private val context: Context,
                               val viewPager: ViewPager) : RecyclerView.Adapter<EmojiViewHolder>() {

    private var categories: MutableList<EmotionCategory> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R2.Layout2.comment_emoji_item, null)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(vh: EmojiViewHolder, position: Int) {
        val category = categories[position]
        // Tries the classic emotion bitmap first and falls back to a resource id from
        // EmotionManager when no bitmap exists for the name.
        val bitmap = EmotionUtils.getInstance().getEmotionBitmapByName(EmotionType.EMOTION_CLASSIC_TYPE, category.name)
        if (bitmap != null) {
            vh.emojiImage.setImageBitmap(bitmap)
        } else {
            val resId = EmotionManager.getEmotionResId(category.name)
            vh.emojiImage.setImageResource(resId)
        }
        if (category.isSelected()) {
            vh.emojiImage.setBackgroundResource(R2.drawable.emotion_category_bg)
        } else {
            // Clearing the background matters because a recycled view may still carry the
            // highlight from another category.
            vh.emojiImage.setBackgroundResource(0)
        }
        vh.emojiImage.setOnClickListener {
            viewPager.setCurrentItem(position)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun setCategories(categories: MutableList<EmotionCategory>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    fun selectCategory(position: Int) {
        // An index outside the list leaves every category unselected, and an empty list skips the
        // loop entirely.
        for (i in 0..categories.size - 1) {
            if (i == position) {
                categories[position].setSelected(true)
            } else {
                categories[i].setSelected(false)
            }
        }
        notifyDataSetChanged()
    }


}

/*
 * An emoji grid page for the emotion panel that gives BaseEmotionLayout an EmojiAdapter and a span
 * count of nine.
 */
package com.pridatec.emoji.rap

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.pridatec.emoji.rap.adapter.EmojiAdapter
import com.pridatec.emoji.rap.base.BaseEmotionAdapter
import com.pridatec.emoji.rap.base.BaseEmotionLayout

@SuppressLint("ViewConstructor")
class BDEmotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEmotionLayout<String, EmojiAdapter>(context, attrs, defStyleAttr) {


    /**
     * Delegates to initView, so every call builds a new EmojiAdapter from this view's context.
     */
    override fun createAdapter(): EmojiAdapter {
        return initView()
    }

    fun initView(): EmojiAdapter {
          return EmojiAdapter(context)
    }
    /**
     * A fixed nine items per row for this grid.
     */
    override fun getSpanCount(): Int {
        return 9
    }
}

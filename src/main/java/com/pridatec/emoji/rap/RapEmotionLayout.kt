/*
 * A big-emotion grid page for the emotion panel that gives BaseEmotionLayout a BigEmotionAdapter
 * and a span count of five.
 */
package com.pridatec.emoji.rap

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.pridatec.emoji.rap.adapter.BigEmotionAdapter
import com.pridatec.emoji.rap.base.BaseEmotionAdapter
import com.pridatec.emoji.rap.base.BaseEmotionLayout

@SuppressLint("ViewConstructor")
class RapEmotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEmotionLayout<String, BigEmotionAdapter>(context, attrs, defStyleAttr) {


    /**
     * Delegates to initView, so every call creates a new BigEmotionAdapter from this view's
     * context.
     */
    override fun createAdapter(): BigEmotionAdapter {
        return initView()
    }

    fun initView(): BigEmotionAdapter {
        return BigEmotionAdapter(context)
    }
    /**
     * Five items per row, fewer than the nine of the emoji page.
     */
    override fun getSpanCount(): Int {
        return 5
    }
}

/*
 * A row of tags for one token list. init inflates the layout and finds its FlowLayout, and
 * renderWords adds one TagView per token, labeled with the token's tagName, marked with parentType
 * "history" and given the stored click listener.
 */
package com.baidu.rap.app.songedit.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.baidu.rap.R
import com.baidu.rap.app.search.view.TagView
import com.baidu.rap.app.songedit.search.tokens.TokenList
import com.baidu.rap.infrastructure.widget.FlowLayout

/**
 * 文本匹配列表中每条item的内容list包裹的view
 */
class SearchPreWordCountView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr) {

    private var flowLayout: FlowLayout? = null

    private var clickListener: TagView.OnTagClickListener? = null

    fun initViews() {
        flowLayout = findViewById(R.id.pre_flow_layout_rime)
    }

    /**
     * Call before renderWords, because each TagView takes the listener held when it is created.
     */
    fun setListener(onClickWordItemListener: TagView.OnTagClickListener) {
        this.clickListener = onClickWordItemListener
    }

    init {
        View.inflate(mContext, R.layout.search_pre_word_count_view, this)
        initViews()
    }

    fun renderWords(tokenList: TokenList?) {
        // Appends without clearing. A null list or null tokens adds nothing, and the non-null
        // assertion throws if the layout lacks the flow layout id.
        tokenList?.tokens?.forEach {
            val item = TagView(context)
            item.setClickListener(clickListener)
            val tag = TagView.TagInfo(it.tagName)
            tag.parentType = "history"
            item.setTagInfo(tag)
            flowLayout!!.addView(item)
        }
    }

}

/*
 * Displays a count label and a flow of clickable words, forwarding each click through
 * OnWordClickListener. Callers must call initViews after construction, since the init block only
 * inflates the layout and setText and setFlowLayout use the looked-up views with !!.
 */
package com.baidu.rap.app.search.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.infrastructure.widget.FlowLayout

class SearchWordCountView @JvmOverloads constructor(private val mContext:
        Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(mContext, attrs, defStyleAttr){
    private var countText : TextView? = null
    private var flowLayout: FlowLayout? = null
    private var wordClickListener: OnWordClickListener? = null

    init {
        inflate(mContext, R.layout.search_word_count_view, this)
    }

    fun initViews(){
        countText = findViewById(R.id.rime_text)
        flowLayout = findViewById(R.id.flow_layout_rime)
    }

    fun setListener(listener: OnWordClickListener){
        this.wordClickListener = listener
    }

    fun setText(text :String?){
        // Null or empty text leaves the label unchanged.
        if (!TextUtils.isEmpty(text)) countText!!.text = text
    }

    fun setFlowLayout(strings :List<String>?){
        if (strings != null) {
            if (strings.isNotEmpty()){
                // Adds to the existing children without clearing them, so a second call appends
                // another set of words.
                for (index in strings.indices){
                    val itemView = SearchResultItemView(mContext)
                    // Each click listener captures its own string, so a click reports that word
                    // even after the loop has moved on.
                    val string = strings[index]
                    itemView.setText(string)
                    itemView.setClickListener(object :
                            SearchResultItemView.ItemClickListener{
                        override fun onItemClick() {
                            wordClickListener?.onWordClick(string)
                        }
                    })
                    flowLayout!!.addView(itemView)
                }
            }
        }
    }

    interface OnWordClickListener{
        fun onWordClick(word: String?)
    }
}

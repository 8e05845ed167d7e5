/*
 * Shows a single search word as a tappable item. The layout is inflated and the tap handler
 * attached during setup, and each tap is forwarded to an optional ItemClickListener.
 */
package com.baidu.rap.app.search.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.ScreenUtils2

class SearchResultItemView : FrameLayout {
    private var textView: TextView? = null
    private var clickListener: ItemClickListener? = null

    /**
     * Only this constructor inflates the layout and wires the click; the other two leave textView
     * null.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initViews() {
        View.inflate(context, R.layout.search_result_item_view, this)
        textView = findViewById(R.id.search_item_view_text)
        textView?.setOnClickListener {
            // Taps that ScreenUtils2.isFastClick flags are dropped before reaching the listener.
            if (ScreenUtils2.isFastClick()) {
                return@setOnClickListener
            }
            clickListener?.onItemClick()
        }
    }

    fun setClickListener(clickListener: ItemClickListener?) {
        this.clickListener = clickListener
    }

    interface ItemClickListener {
        fun onItemClick()
    }

    fun setText(word:String?){
        // Null or empty words are skipped, so the previous text stays on screen.
        if (TextUtils.isEmpty(word)) {
            return
        }

        textView!!.setText(word)
    }
}

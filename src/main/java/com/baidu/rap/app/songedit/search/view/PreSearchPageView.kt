/*
 * Fetches token-split suggestions for an input and shows them as tag rows below a title.
 * loadSuggestions passes the input to RhymeApi.fetchTokens, and a successful callback hands the
 * lists to renderItems, which replaces the rows with one SearchPreWordCountView per list. Every
 * row shares tagClickListener, which forwards text-tag taps to mTagViewClickListener, set by the
 * host. The title starts hidden and is shown by the first non-empty result.
 */
package com.baidu.rap.app.songedit.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.rap.R
import com.baidu.rap.app.search.view.TagView
import com.baidu.rap.app.songedit.search.rhyme.RhymeApi
import com.baidu.rap.app.songedit.search.tokens.TokenList
import common.ui.widget.PageLoadingView

/**
 * 写歌搜索切分词推荐页面，包括输入框空内容状态及切分词提示内容
 */
class PreSearchPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var loadingView: PageLoadingView? = null
    private var recommendContent: LinearLayout? = null

    private var splitSongTitle: TextView? = null

    var mTagViewClickListener: OnTagTextClickListener? = null

    interface OnTagTextClickListener {
        /**
         * 单击事件
         * @param v 按下的文字控件
         */
        fun onTagClick(v: TextView)
    }

    init {
        val view = View.inflate(context, R.layout.prepage_search_page, this)
        loadingView = view.findViewById(R.id.page_loading_status)
        recommendContent = view.findViewById(R.id.recommend_content)

        // 切分词标题
        splitSongTitle = view.findViewById(R.id.split_song_title)
        splitSongTitle?.visibility = View.GONE
    }

    /**
     * Shared by all rows. Image taps are dropped, and any other view is cast to TextView, so a
     * view of another type would make the cast throw.
     */
    private val tagClickListener: TagView.OnTagClickListener = object : TagView.OnTagClickListener {
        override fun onTagClick(view: View) {
            // 点击的是图片，不做处理
            if (view is ImageView) {
                return
            }

            mTagViewClickListener?.onTagClick(view as TextView)
        }
    }

    /**
     * On error nothing changes, so rows from an earlier result stay on screen.
     */
    fun loadSuggestions(input: String) {
        RhymeApi.fetchTokens(input, object : RhymeApi.Callback2 {
            override fun onError() {
            }

            override fun onSuccess(result: List<TokenList>) {
                renderItems(result)
            }
        })
    }


    private fun renderItems(items: List<TokenList>) {
        recommendContent?.run {
            // Clearing first makes each result replace the rows instead of appending to them. An
            // empty result leaves the container empty, while the title keeps whatever visibility
            // it had.
            if (childCount > 0) {
                removeAllViews()
            }

            if (items.isNotEmpty()) {
                splitSongTitle?.visibility = View.VISIBLE
            }

            items.forEach {
                val item = SearchPreWordCountView(context)
                item.setListener(tagClickListener)

                item.renderWords(it)
                recommendContent?.addView(item)
            }
        }
    }
}

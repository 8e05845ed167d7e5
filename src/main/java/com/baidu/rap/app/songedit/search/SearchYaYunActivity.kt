/*
 * Screen for searching rhyming words. A top search bar switches the view between a suggestion page
 * and a result list, and a chosen result is handed back to the caller. Suggestions come from an
 * intent extra once data is applied. Blank text in the bar brings the suggestion page back. A
 * submitted query or a tapped suggestion tag goes through submitSearch, which accepts only Chinese
 * characters before showing results. Tapping a result returns the word with RESULT_OK and closes
 * the screen.
 */
package com.baidu.rap.app.songedit.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.baidu.hao123.framework.annotation.BindView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.search.view.SearchResultView
import com.baidu.rap.app.songedit.search.view.PreSearchPageView
import com.baidu.rap.app.songedit.search.view.SearchTopBar
import com.baidu.rap.app.songedit.search.view.SearchView
import com.baidu.rap.infrastructure.activity.BaseActivity
import common.theme.StatusBarStyle

class SearchYaYunActivity : BaseActivity(), StatusBarStyle {
    @BindView(viewId = R.id.search_header)
    private var searchBar: SearchTopBar? = null

    @BindView(viewId = R.id.search_result_container)
    private var resultView: SearchResultView? = null

    @BindView(viewId = R.id.pre_search_page)
    private var preSearchView: PreSearchPageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yayun_search)
        initViews()
    }

    override fun onApplyData() {
        super.onApplyData()

        // The extra may be absent, in which case null is passed straight on to loadSuggestions.
        val result = intent.getStringExtra("splitslyric_original")
        preSearchView?.loadSuggestions(result)
    }

    private fun initViews() {
        searchBar?.init("", "请输入押韵词", true)
        searchBar?.setTextChangeListener(textWatcher)
        searchBar?.setSearchFocusListener(focusListener)
        searchBar?.setSearchListener(searchListener)
        searchBar?.setBackListener(backListener)
        searchBar?.setLogProvider(this)

        // Tapping a suggestion tag submits its text exactly as a typed search would.
        preSearchView?.mTagViewClickListener = (object : PreSearchPageView.OnTagTextClickListener{
            override fun onTagClick(tagView: TextView) {
                submitSearch(tagView.text.toString())
            }
        })
    }

    private val textWatcher = object : SearchTopBar.TextChangeListener{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if (charSequence != null) {
                // Trimming every character up to the space character means text made only of
                // spaces or control characters counts as empty, so the results are hidden and the
                // suggestions are shown again.
                val trim = charSequence.trim { it <= ' ' }
                if (trim.isNotEmpty()) {
                    searchBar?.getTextContent()

                    return
                }
            }

            resultView?.visibility = View.GONE
            showPreSearch()
        }

        override fun afterTextChanged(p0: Editable?) {
        }
    }


    private fun showPreSearch() {
        preSearchView?.visibility = View.VISIBLE
    }


    private val focusListener = object : View.OnFocusChangeListener{
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                val text = searchBar?.getTextContent()
                TextUtils.isEmpty(text)
            }
        }
    }

    private val searchListener = object : SearchView.SearchListener{
        override fun onSearch(word: String?) {
            submitSearch(word)
        }
    }

    private val backListener = object : SearchTopBar.BackListener {
        override fun onBackClick(v: View?) {
            finish()
        }

    }

    /**
     * Null or empty queries are ignored. A query with any character outside the accepted range
     * only shows a toast; for example "rap押韵" fails on 'r'. Otherwise the bar takes the query text
     * and loses focus, the suggestions are hidden and the results are shown.
     */
    private fun submitSearch(query: String?) {
        if (!TextUtils.isEmpty(query)) {
            if (containsNonChinese(query)) {
                ToastUtil2.showLongText(mContext.resources.getString(R.string.only_support_chinease))
            } else {
                searchBar?.setTextContent(query)
                searchBar?.setAutoFocus(false)
                searchBar?.clearFocus()
                preSearchView?.visibility = View.GONE
                resultView?.search(query)
                // The listener is set again on each search. Picking a word puts it in the
                // "searchResult" extra of this activity's own intent, returns that intent with
                // RESULT_OK and closes the screen.
                resultView?.setListener(object : SearchResultView.OnClickItemListener {
                    override fun onItemClick(word: String?) {
                        setResult(RESULT_OK, intent.putExtra("searchResult", word))
                        finish()
                    }
                })
                resultView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true at the first character that fails isChinese; null and empty strings give false,
     * the empty one because the loop never runs.
     */
    private fun containsNonChinese(query: String?): Boolean {
        if (null == query) return false
        val chars = query.toCharArray()
        for (c in chars) {
            if (!isChinese(c)) {
                return true
            }
        }
        return false
    }

    private fun isChinese(c: Char): Boolean {
        // Accepts only characters from '一' up to '龥' inclusive, so digits, spaces, punctuation and
        // Latin letters all fail.
        return '一' <= c && c <= '龥'
    }

    override fun isStatusBarDarkMode(): Boolean = false

    override fun setTintColorId(): Int = R.color.home_bg_color

}

/*
 * Runs a user-picking screen with two feed containers that share one template registry: a follow
 * list that loads once in onApplyData, and a search result list shown over it. The top bar's
 * listeners drive searching, and initSearchHeader runs in onCreate right after the content view is
 * set. Each non-blank text change calls search, which builds its loader on the first call and
 * afterwards only swaps the query and reloads. Multi-character insertions that contain a rejected
 * character are reverted to the text saved just before the change. A layout listener on the follow
 * container shows or hides a mask that dismisses the keyboard when tapped.
 */
package com.baidu.rap.app.search.forAt

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.mine.data.FollowUserDataLoader
import com.baidu.rap.app.search.forAt.template.FollowUserFactory
import com.baidu.rap.app.search.recommend.UserSearchFeed
import com.baidu.rap.app.songedit.search.view.SearchTopBar
import com.baidu.rap.app.songedit.search.view.SearchView
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.spswitch.utils.SoftInputUtil
import common.theme.StatusBarStyle
import java.util.HashMap

class SearchRelativeUserActivity : BaseActivity(), StatusBarStyle {

    /**
     * Minimum change in pixels of the follow container's bottom edge that counts as the keyboard
     * opening or closing.
     */
    private val keyboardThreshold = 600
    private var followContainer: FeedContainer? = null
    private var searchContainer: FeedContainer? = null
    private var resultLoader: UserSearchFeed? = null
    /**
     * Text and cursor end saved in beforeTextChanged, so a rejected insertion can be undone by
     * restoring this text.
     */
    private var query = ""
    private var cursorPosition = 0
    /**
     * Set just before the revert writes text back, so the change events caused by that write skip
     * both saving and checking; the next onTextChanged clears it.
     */
    private var inputRejected = false
    private var searchMask: View? = null
    /**
     * Created on first lookup; a missing id stores null, which reads back as a miss, so it is
     * looked up again the next time.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The same instance is handed to both containers, so entry 1 (FollowUserFactory, added in
     * onApplyData) also renders search results.
     */
    private val templateRegistry = SparseArray<FeedItemFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_relative_user)
        initSearchHeader()

    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        followContainer?.resumeFeed()
        searchContainer?.resumeFeed()
    }

    override fun onPause() {
        super.onPause()
        followContainer?.pauseFeed()
        searchContainer?.pauseFeed()
    }

    override fun setTintColorId(): Int {
        return R.color.color_FF111111
    }


    override fun onFindView() {
        super.onFindView()
        followContainer = findViewById(R.id.followContainer)
        searchContainer = findViewById(R.id.searchContainer)
        searchMask = findViewById(R.id.search_mask)
        searchMask?.setOnClickListener {
            SoftInputUtil.hideSoftInput(findViewCached(ViewIds.Id.searchHeader) as SearchTopBar?)
        }
        // Example: oldBottom 1800 and bottom 1100 give a shrink of 700 ≥ 600, so the mask appears;
        // growing by 600 or more hides it, and smaller changes leave it as it is.
        followContainer?.addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom - bottom >= keyboardThreshold) {
                Log.i("hsl", "弹出键盘")
                searchMask?.visibility = View.VISIBLE
                searchMask?.invalidate()
            } else if (bottom - oldBottom >= keyboardThreshold) {
                Log.i("hsl", "关闭键盘")
                searchMask?.visibility = View.GONE
            }
        })
    }

    override fun onApplyData() {
        super.onApplyData()

        val factory = FollowUserFactory(this)
        templateRegistry.put(1, factory)
        followContainer?.stopLoadingAnimation()
        followContainer?.setFeedTemplateRegistry(templateRegistry)
        // nomore shows the container's end-of-list footer once the loader reports no more pages.
        followContainer?.setDataLoader(object : FollowUserDataLoader("", null, "",followContainer?.feedAction,true) {
            override fun nomore() {
                followContainer?.setLoadNoMoreIsShow(true)

            }
        })
        followContainer?.setPtrEnabled(false)
        followContainer?.reload()
    }

    /**
     * Input is capped at 20 characters; each call goes through findViewCached, so only the first
     * one searches the view tree.
     */
    private fun initSearchHeader() {
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).init("", getString(R.string.search_user_input_hint), false)
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setTextChangeListener(topBarTextListener)
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setSearchFocusListener(focusListener)
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setSearchListener(searchListener)
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setBackListener(backListener)
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setLogProvider(this)
        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setMaxLength(20)
    }


    private val backListener = object : SearchTopBar.BackListener {
        override fun onBackClick(v: View?) {
            finish()
        }
    }

    private val searchListener = object : SearchView.SearchListener {
        override fun onSearch(content: String) {
            search(content)
        }
    }

    private val focusListener = object : View.OnFocusChangeListener{
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Getting focus back with text already in the box runs the search again for that text.
            if (hasFocus) {
                if (!TextUtils.isEmpty((findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).getTextContent())) {
                    search((findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).getTextContent())
                }
            }
        }

    }

    private val topBarTextListener = object : SearchTopBar.TextChangeListener {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (!inputRejected) {
                cursorPosition = Selection.getSelectionEnd(s)
                query = (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).getTextContent()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!inputRejected) {
                // Only insertions of two or more characters, such as a paste, are checked; single
                // typed characters pass. Example: cursor 3 and count 4 check s[3..7), and the
                // length test keeps that range inside s.
                if (count >= 2 && s!!.length >= cursorPosition + count) {
                    val append = s!!.subSequence(cursorPosition, cursorPosition + count)
                    if (append != null && containsInvalidChar(append)) {
                        // Must be set before setTextContent, because that call fires these
                        // callbacks again while the old text is restored.
                        inputRejected = true
                        ToastUtil2.showLongToast(R.string.search_input_emoji)
                        (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setTextContent(query)
                        val text = (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).getText()
                        if (text is Spannable) {
                            // Puts the cursor at the end of the restored text.
                            Selection.setSelection(text, text.length)
                        }
                    }
                }
            } else {
                inputRejected = false
            }
            // Text made only of characters up to and including the space counts as blank and hides
            // the results; otherwise the whole current text is searched, including right after a
            // revert.
            if (s != null && !s.toString().trim { it <= ' ' }.isEmpty()) {

                val mKeyWord = (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).getTextContent()
                search(mKeyWord)

            } else {
                searchContainer?.setVisibility(View.GONE)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * First call creates UserSearchFeed with the query and wires it into the container; later
     * calls reuse it through updateQuery and clear old items before reloading. Every call logs a
     * result-show event.
     */
    fun search(mQuery: String) {
        searchContainer?.setVisibility(View.VISIBLE)
        if (resultLoader == null) {
            resultLoader = UserSearchFeed(mQuery, object : UserSearchFeed.SearchCallback {
                override fun setHasMore(hasMore: Boolean) {
                    // No more pages means the end-of-list footer is shown.
                    searchContainer?.setLoadNoMoreIsShow(!hasMore)
                }

                override fun setDefaultWord(hint: String) {
                    (findViewCached(ViewIds.Id.searchHeader) as SearchTopBar).setHintText(hint)
                }
            })
            searchContainer?.stopLoadingAnimation()
            searchContainer?.setFeedTemplateRegistry(templateRegistry)
            searchContainer?.setDataLoader(resultLoader)
            searchContainer?.setPtrEnabled(false)
            searchContainer?.reload()
        } else {
            resultLoader?.updateQuery(mQuery)
            searchContainer?.clearFeed()
            searchContainer?.reload()
        }

        AppLog.with(this).asAccess().value("searchresult_show").send("3099")
    }

    /**
     * Returns true on the first character that isValidChar rejects, and false for empty input.
     */
    fun containsInvalidChar(source: CharSequence): Boolean {
        source.indices
                .filterNot { isValidChar(source[it]) }
                .forEach { return true }
        return false
    }

    /**
     * Accepts NUL, tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD. Surrogate halves
     * 0xD800–0xDFFF fall outside these, so any character stored as a surrogate pair is rejected.
     */
    private fun isValidChar(c: Char): Boolean {
        return c.equals(0x0000.toChar())
                || c.equals(0x0009.toChar())
                || c.equals(0x000a.toChar())
                || c.equals(0x000d.toChar())
                || c in 0x0020.toChar()..0xd7ff.toChar()
                || c in 0xe000.toChar()..0xfffd.toChar()
                || c.toInt() in 0x10000..0x10ffff
    }

    /**
     * Returns null when no view has the id; callers that cast with `as SearchTopBar` then throw.
     */
    fun findViewCached(i: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        var view: View? = viewCache?.get(i)
        if (view == null) {
            view = findViewById(i)
            viewCache?.put(i, view)
        }
        return view
    }
}

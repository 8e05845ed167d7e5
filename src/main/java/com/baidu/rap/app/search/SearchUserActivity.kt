/*
 * Runs a user search screen: text typed into the search header drives a paged result list, and
 * follow-status events update that list. Each text change first passes an emoji check, then either
 * shows results for the non-blank text or hides the list. showSearchResult builds the data loader
 * and wires it into the result container on first use, and only updates the query and reloads on
 * later calls. Views are looked up once by id and kept in viewCache, so later lookups skip
 * findViewById.
 */
package com.baidu.rap.app.search

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.follow.FollowItemFactories
import com.baidu.rap.app.follow.template.UserItemFactory
import com.baidu.rap.app.search.recommend.UserSearchFeed
import com.baidu.rap.app.songedit.search.view.SearchTopBar
import com.baidu.rap.app.songedit.search.view.SearchView
import com.baidu.rap.infrastructure.activity.BaseActivity
import common.message.StatusData
import common.theme.StatusBarStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchUserActivity : BaseActivity(), StatusBarStyle {
    private var dataLoader: UserSearchFeed? = null
    /**
     * Set just before the rejected text is restored, so the text callbacks fired by that restore
     * skip the emoji check and the saving of state. onTextChanged clears it again.
     */
    private var inputRejected = false

    /**
     * Header text saved in beforeTextChanged while no rejection is pending; it is written back
     * when an insert holds emoji.
     */
    private var lastValidText = ""

    /**
     * Cursor end saved before each change; onTextChanged reads the inserted run starting here.
     */
    private var selectionEnd: Int = 0

    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.color_FF111111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_search_user)
        // Header listeners are wired before EventBus registration, so input and follow events find
        // the header already set up.
        initSearchHeader()
        EventBus.getDefault().register(this)
        this.logPage = "search"
        AppLog.with(this).asAccess().value("page_show").send("3094")
    }

    /**
     * Resume and pause are forwarded to the result container so its feed follows the activity
     * lifecycle.
     */
    override fun onResume() {
        super.onResume()
        (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).resumeFeed()
    }

    override fun onPause() {
        super.onPause()
        (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).pauseFeed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onApplyData() {
        super.onApplyData()
    }

    private fun initSearchHeader() {
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).init("",
                getString(R.string.search_user_input_hint), true)
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setTextChangeListener(
                textWatcher)
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setSearchFocusListener(
                focusListener)
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setSearchListener(
                searchListener)
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setBackListener(backListener)
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setLogProvider(this)
        (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setMaxLength(20)
    }

    /**
     * Gaining focus with non-empty header text re-runs the search on that text.
     */
    private val focusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (!TextUtils.isEmpty((findCachedView(ViewIds.Id.searchHeader) as SearchTopBar)
                                .textContent)) {
                    showSearchResult((findCachedView(
                            ViewIds.Id.searchHeader) as SearchTopBar).textContent)
                }
            }
        }
    }

    private val searchListener = object : SearchView.SearchListener {
        override fun onSearch(query: String) {
            showSearchResult(query)
        }
    }

    /**
     * The first call creates the UserSearchFeed and hands it, the item factories, and disabled
     * pull-to-refresh to the container before reloading. Each later call reuses that loader: it
     * updates the query, clears the old items and reloads. Both paths log a result view.
     */
    fun showSearchResult(mQuery: String) {
        (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).visibility = View.VISIBLE
        if (dataLoader == null) {
            dataLoader = UserSearchFeed(mQuery,
                    object : UserSearchFeed.SearchCallback {
                        // The loader can push a hint into the header and tell the container
                        // whether more pages exist.
                        override fun setDefaultWord(hint: String) {
                            (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).setHintText(
                                    hint)
                        }

                        // The no-more footer shows when the loader reports hasMore false.
                        override fun setHasMore(hasMore: Boolean) {
                            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).setLoadNoMoreIsShow(
                                    !hasMore)
                        }
                    })
            val factories = FollowItemFactories(this, true)
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).stopLoadingAnimation()
            (findCachedView(
                    ViewIds.Id.searchContainer) as FeedContainer).setFeedTemplateRegistry(factories)
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).setDataLoader(dataLoader)
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).setPtrEnabled(false)
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).reload()
        } else {
            // Clearing before the reload keeps the previous query's items out of the new results.
            dataLoader?.updateQuery(mQuery)
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).clearFeed()
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).reload()
        }
        AppLog.with(this).asAccess().value("searchresult_show").send("3099")
    }

    private val backListener = object : SearchTopBar.BackListener {
        override fun onBackClick(v: View?) {
            finish()
        }
    }

    private val textWatcher = object : SearchTopBar.TextChangeListener {
        override fun beforeTextChanged(
                buffer: CharSequence?, start: Int, count: Int, after: Int) {
            if (!inputRejected) {
                // Skipped while a restore is in progress, so the restored text does not overwrite
                // the last valid text or cursor.
                selectionEnd = Selection.getSelectionEnd(buffer)
                lastValidText = (findCachedView(ViewIds.Id.searchHeader) as SearchTopBar).textContent
            }
        }

        override fun onTextChanged(
                buffer: CharSequence?, start: Int, before: Int, count: Int) {
            if (!inputRejected) {
                // Multi-char inserts may contain emoji; restore the last valid text if so
                if (count >= 2) {
                    // The inserted run is taken from the saved cursor position, not from start.
                    // Example: cursor at 3 and a two-char emoji pasted gives count 2, so chars 3
                    // to 5 are checked. The length guard keeps subSequence within bounds.
                    if (buffer!!.length >= selectionEnd + count) {
                        val data = buffer.subSequence(selectionEnd, selectionEnd + count)
                        if (containsEmoji(data)) {
                            // If setTextContent fires these callbacks again, the flag makes that
                            // nested pass skip the check and clear itself.
                            inputRejected = true
                            ToastUtil2.showLongToast(R.string.search_input_emoji)
                            (findCachedView(
                                    ViewIds.Id.searchHeader) as SearchTopBar).setTextContent(
                                    lastValidText)
                            (findCachedView(
                                    ViewIds.Id.searchHeader) as SearchTopBar).text
                                    .let {
                                        // The cursor goes to the end of the restored text only
                                        // when it is Spannable.
                                        if (it is Spannable) {
                                            Selection.setSelection(it, it.length)
                                        }

                                    }
                        }
                    }
                }
            } else {
                // This pass was caused by the restore, so the flag is cleared and the next edit is
                // checked again.
                inputRejected = false
            }
            if (buffer != null) {
                // Text that is whitespace only counts as empty, so the result list is hidden
                // rather than searched.
                if (buffer.toString().trim { it <= ' ' }.isNotEmpty()) {
                    showSearchResult((findCachedView(
                            ViewIds.Id.searchHeader) as SearchTopBar).textContent)
                    return
                }
            }
            (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {

        // Only events of type 1 that carry an id are handled. The first list item whose follow
        // record has a uk equal to that id gets its isFollow set to the event status, and then the
        // container's feed action removes the item at that index.
        if (followEvent.type == 1 && !TextUtils.isEmpty(
                        followEvent.id)) {
            val feedAction = (findCachedView(ViewIds.Id.searchContainer) as FeedContainer).getDataList()

            feedAction?.let {
                if (feedAction.size > 0) {
                    for (i in 0..feedAction.size - 1) {
                        // Every list item is cast to UserItemModel, so the list is expected to
                        // hold only user items.
                        if ((feedAction.get(i) as UserItemFactory.UserItemModel).mFollow != null) {
                            val userItemModel =
                                    (feedAction.get(
                            i) as UserItemFactory.UserItemModel).mFollow
                            if (userItemModel?.uk.equals(followEvent.id)) {
                                userItemModel?.followInfo?.isFollow = followEvent.status
                                (findCachedView(
                                        ViewIds.Id.searchContainer) as FeedContainer).getFeedAction().removeItem(
                                        i)
                                // Stops after the first match, so duplicate entries for the same
                                // user are left as they were.
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each UTF-16 char is tested on its own, so one surrogate half is enough to report true.
     */
    fun containsEmoji(source: CharSequence): Boolean {
        val len = source.length
        for (i in 0 until len) {
            val codePoint = source[i]
            if (!isValidChar(codePoint)) {
                return true
            }
        }
        return false
    }

    // Characters allowed in XML text; surrogate halves (emoji) fall outside these ranges
    private fun isValidChar(codePoint: Char): Boolean {
        return codePoint == 0x0.toChar() || codePoint == 0x9.toChar() || codePoint == 0xA.toChar()
                || codePoint == 0xD.toChar() || codePoint in ' '..'\uD7FF' || codePoint in
                '\uE000'..'\uFFFD' || codePoint.toInt() in 0x10000..0x10FFFF
    }

    /**
     * The first lookup per id calls findViewById and stores the result; later lookups return the
     * stored view. The id must exist in the content view, or the final non-null assertion throws.
     */
    fun findCachedView(id: Int): View {
        val activity = this
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        val cacheMap = viewCache as HashMap<Int, View>
        var cachedView = cacheMap[id]
        if (cachedView == null) {
            cachedView = activity.findViewById(id)
            cacheMap[id] = cachedView
        }
        return cachedView!!
    }

}

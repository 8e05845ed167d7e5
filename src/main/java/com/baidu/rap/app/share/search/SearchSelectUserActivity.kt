/*
 * Lets the user pick recipients for a share, either from a list of followed users or from user
 * search results, then sends each picked user a chat text message through the IM SDK. The picked
 * users live in selectedUsers, which addUser, removeUser and onUserRemoved change and which a
 * horizontal strip shows through SelectedUserAdapter. The done button is enabled only after
 * addUser adds someone and is disabled again when the list empties. Typing in the search view
 * switches between the follow list and a search result list, two FeedContainers that share one
 * template registry. The share link, title and image come from intent extras read in onCreate and
 * are used only when the done button is pressed.
 */
package com.baidu.rap.app.share.search

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.account.AccountManager
import com.baidu.android.imsdk.chatmessage.ChatMsgManagerImpl
import com.baidu.android.imsdk.chatmessage.ISendMessageListener
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.android.imsdk.chatmessage.messages.TextMsg
import com.baidu.android.imsdk.chatuser.ChatUser
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener
import com.baidu.android.imsdk.utils.Utility
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.data.FollowUserDataLoader
import com.baidu.rap.app.search.recommend.UserSearchFeed
import com.baidu.rap.app.share.buildRoomShareJson
import com.baidu.rap.app.share.search.adapter.DeleteUserListener
import com.baidu.rap.app.share.search.adapter.SelectedUserAdapter
import com.baidu.rap.app.share.search.adapter.SimpleDividerDecoration
import com.baidu.rap.app.share.search.template.SearchSelectUserFactory
import com.baidu.rap.app.songedit.search.view.SearchTopBar
import com.baidu.rap.app.songedit.search.view.SearchView
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.spswitch.utils.SoftInputUtil
import common.theme.StatusBarStyle

import org.json.JSONObject

/**
 * Handles clicks on both title bar buttons itself and receives deletions from the selected strip
 * through onUserRemoved.
 */
class SearchSelectUserActivity : BaseActivity(), View.OnClickListener,
    DeleteUserListener, StatusBarStyle {

    private var searchView: SearchView? = null
    private var followLayout: LinearLayout? = null
    private var followContainer: FeedContainer? = null
    private var url: String? = null
    private var title: String? = null
    /**
     * Selection end saved in beforeTextChanged; onTextChanged treats the inserted text as starting
     * at this index.
     */
    private var cursorPosition: Int = 0
    private var selectedUserList: RecyclerView? = null
    private var imageUrl: String? = null
    private var text: String? = null
    /**
     * Set when a paste is rejected, so the text change caused by restoring the old text passes
     * unchecked; the next onTextChanged clears it again.
     */
    private var emojiInput: Boolean = false
    private var selectedUserAdapter: SelectedUserAdapter? = null
    /**
     * Text as it was before the current edit, written back when the edit is rejected.
     */
    private var searchText = ""
    private var searchLoader: UserSearchFeed? = null
    private var backButton: ImageView? = null
    private var logProvider: LogProvider? = null
    private var searchLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var searchContainer: FeedContainer? = null
    private var doneButton: TextView? = null

    /**
     * Views already looked up by findCachedViewById, keyed by resource id.
     */
    private val viewCache: HashMap<Int, View> = HashMap()

    /**
     * Recipients in the order they were picked; addUser uses equality to keep out duplicates.
     */
    private val selectedUsers = ArrayList<RapAuthorInfo>()

    /**
     * One registry shared by both feed containers; onApplyData fills key 1.
     */
    private val templateRegistry = SparseArray<FeedItemFactory>()

    /**
     * Returns the backing list itself rather than a copy, so callers see later additions and
     * removals.
     */
    fun getSelectedUsers(): List<RapAuthorInfo> {
        return selectedUsers
    }

    /**
     * Ignores a user already in the list; otherwise appends, hands the list to the strip adapter,
     * redraws it in full and enables done.
     */
    fun addUser(user: RapAuthorInfo) {
        if (selectedUsers.contains(user)) {
            return
        }
        selectedUsers.add(user)
        selectedUserAdapter?.setUsers(selectedUsers)
        selectedUserAdapter?.notifyDataSetChanged()
        doneButton?.isEnabled = true
    }

    /**
     * Mirror of addUser: a user not in the list is ignored, and done is disabled once the last
     * user is removed.
     */
    fun removeUser(user: RapAuthorInfo) {
        if (!selectedUsers.contains(user)) {
            return
        }
        selectedUsers.remove(user)
        selectedUserAdapter?.setUsers(selectedUsers)
        selectedUserAdapter?.notifyDataSetChanged()
        if (selectedUsers.size <= 0) {
            doneButton?.isEnabled = false
        }
    }

    /**
     * The extras are read after initSearchView; any that are absent stay null, which later leaves
     * the message content unset in onClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_select_user)
        logProvider = LogProvider.create("search")
        initSearchView()
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        imageUrl = intent.getStringExtra("imageUrl")
        text = intent.getStringExtra("text")
    }

    /**
     * Forwards the lifecycle to both lists so they resume together with the screen.
     */
    override fun onResume() {
        super.onResume()
        searchContainer?.resumeFeed()
        followContainer?.resumeFeed()
    }

    /**
     * Pauses both lists while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        searchContainer?.pauseFeed()
        followContainer?.pauseFeed()
    }

    override fun onFindView() {
        super.onFindView()
        backButton = findViewById(R.id.title_bar_back)
        titleView = findViewById(R.id.title_bar_title)
        doneButton = findViewById(R.id.title_bar_done)
        doneButton?.setText(R.string.publish_text)
        doneButton?.setOnClickListener(this)
        // Done stays disabled until addUser adds the first recipient.
        doneButton?.isEnabled = false
        backButton?.setOnClickListener(this)
        selectedUserList = findViewById(R.id.search_selected_user_rv)
        selectedUserList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        selectedUserAdapter = SelectedUserAdapter(this, this)
        selectedUserList?.adapter = selectedUserAdapter
        val simpleDividerDecoration = SimpleDividerDecoration(this)
        selectedUserList?.addItemDecoration(simpleDividerDecoration)
        // After each layout pass the strip scrolls to its last item, so the most recent pick stays
        // in view.
        selectedUserList?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            selectedUserAdapter?.let {
                selectedUserList?.scrollToPosition(it.itemCount - 1)
            }
        }
        searchLayout = findViewById(R.id.search_selected_search_ll)
        searchContainer = findViewById(R.id.search_selected_container)
        searchView = findViewById(R.id.search_selected_user_sv)
        // The follow list shows first; the search results appear only once search runs.
        searchLayout?.visibility = View.GONE
        followLayout = findViewById(R.id.search_selected_follow_ll)
        followContainer = findViewById(R.id.search_selected_followContainer)
        followLayout?.visibility = View.VISIBLE
    }

    override fun onApplyData() {
        super.onApplyData()
        val suggestFactory = SearchSelectUserFactory(this)
        // Both containers render items through this factory, since search also installs the same
        // registry.
        templateRegistry.put(1, suggestFactory)
        followContainer?.stopLoadingAnimation()
        followContainer?.setFeedTemplateRegistry(templateRegistry)
        // Loads followed users into the follow list; when the loader reports no more pages, the
        // no-more footer is shown.
        val followUserLoader = object : FollowUserDataLoader("", null, "", followContainer?.feedAction, true) {
            override fun nomore() {
                followContainer?.setLoadNoMoreIsShow(true)
            }
        }
        followContainer?.setDataLoader(followUserLoader)
        // Pull-to-refresh is off; reload starts the first page load.
        followContainer?.setPtrEnabled(false)
        followContainer?.reload()
    }

    /**
     * Depends on searchView having been found already; if it is still null, each ?. call is
     * skipped and no listeners are attached.
     */
    private fun initSearchView() {
        searchView?.initViews()
        searchView?.setCleanClickListener(View.OnClickListener {
            searchView?.clearText()
        })
        searchView?.setHintText(resources.getString(R.string.search_user_input_hint))
        searchView?.setLogProvider(logProvider)
        // Input is capped at 20 characters.
        searchView?.setMaxLength(20)
        searchView?.setTextChangeListener(searchTextWatcher)
        searchView?.setFocusChangeListener(focusListener)
    }

    /**
     * Rejects pastes that hold characters outside isValidChar, and decides after every change
     * whether to search or show the follow list.
     */
    private val searchTextWatcher = object : SearchTopBar.TextChangeListener {

        // Skipped while emojiInput is set, so the saved cursor and text keep their values from
        // before the rejected paste.
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            if (!emojiInput) {
                cursorPosition = Selection.getSelectionEnd(charSequence)
                searchText = searchView?.getTextContent().toString()
            }
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, i1: Int, count: Int) {
            if (!emojiInput) {
                // Inserted text of two or more chars may hold emoji; it is rejected and the old text restored
                if (count >= 2) {
                    // The inserted span is assumed to start at the cursor saved before the edit;
                    // the check runs whenever that span fits in the text, including at its end.
                    if (charSequence!!.length >= cursorPosition + count) {
                        // Example: text "ab" with the cursor at 2 and a two-char emoji pasted
                        // gives count 2 and length 4, which is at least 2 + 2, so chars 2..3 are
                        // checked.
                        val addtionalSequence = charSequence.subSequence(cursorPosition,
                            cursorPosition + count)
                        val containsInvalidChar = containsInvalidChar(addtionalSequence)
                        if (containsInvalidChar) {
                            // Restoring the old text fires the watcher again; the flag makes that
                            // nested call skip the check and clear itself.
                            emojiInput = true
                            ToastUtil2.showLongToast(R.string.search_input_emoji)
                            searchView?.setTextContent(searchText)
                            val searchBar = findCachedViewById(ViewIds.Id.searchHeader) as SearchTopBar
                            val editable = searchBar.getText()

                            // Puts the cursor at the end of the restored text.
                            if (editable is Spannable) {
                                val textLen = editable.length
                                Selection.setSelection(editable, textLen)
                            }
                        }
                    }
                }

            } else {
                emojiInput = false
            }
            if (charSequence != null) {
                // Trim whitespace and control chars from both ends
                val strs = charSequence.toString()
                // Scans from the front until a char above the space code, then switches to
                // scanning from the back. Example: "  ab " ends with start 2 and end 3, giving
                // "ab"; an all-blank "   " pushes start past end and yields an empty string.
                var strsStart = 0
                var strsEnd = strs.length - 1
                var blag = false
                while (strsStart <= strsEnd) {
                    val needCheckValue = if (blag) strs[strsEnd].toInt() <= ' '.toInt()
                    else strs[strsStart].toInt() <= ' '.toInt()
                    if (!blag) {
                        if (!needCheckValue) {
                            blag = true
                        } else {
                            strsStart++
                        }
                    } else {
                        if (!needCheckValue) {
                            break
                        }
                        strsEnd--
                    }
                }
                // Only text that is non-empty after trimming starts a search; empty or blank text
                // falls through and shows the follow list again.
                if (strs.subSequence(strsStart, strsEnd + 1).toString().isNotEmpty()) {
                    // The query passed on is the untrimmed content of the search view.
                    val query = searchView?.getTextContent()
                    if (query != null) {
                        search(query)
                    }
                    return
                }
            }
            searchLayout?.visibility = View.GONE
            followLayout?.visibility = View.VISIBLE
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    /**
     * On regaining focus with text still present, the search runs again so the result list comes
     * back.
     */
    private val focusListener = View.OnFocusChangeListener { _, hasFoucs ->
        if (hasFoucs && !TextUtils.isEmpty(searchView?.getTextContent())) {
            searchView?.getTextContent()?.let { search(it) }
        }
    }

    /**
     * Shows the result list in place of the follow list. The first call builds the loader and sets
     * up the container; later calls change the query on that same loader, clear the old results
     * and reload.
     */
    fun search(mQuery: String) {
        searchLayout?.visibility = View.VISIBLE
        followLayout?.visibility = View.GONE
        if (searchLoader == null) {
            searchLoader = UserSearchFeed(mQuery, object : UserSearchFeed.SearchCallback {

                // The loader's default word replaces the hint of the search header bar.
                override fun setDefaultWord(hint: String) {
                    val searchBar = findCachedViewById(ViewIds.Id.searchHeader) as SearchTopBar
                    searchBar.setHintText(hint)
                }

                override fun setHasMore(hasMore: Boolean) {
                    // The no-more footer shows exactly when the loader reports no further pages.
                    searchContainer?.setLoadNoMoreIsShow(!hasMore)
                }
            })
            searchLoader?.setEmptyText(resources.getString(R.string.text_search_result_empty))
            searchContainer?.stopLoadingAnimation()
            searchContainer?.setFeedTemplateRegistry(templateRegistry)
            searchContainer?.setDataLoader(searchLoader)
            searchContainer?.setPtrEnabled(false)
            searchContainer?.reload()
        } else {
            searchLoader?.updateQuery(mQuery)
            searchContainer?.clearFeed()
            searchContainer?.reload()
        }
        // An access log event is sent on every search, including repeats for the same query.
        AppLog.with(this)
            .asAccess()
            .value("searchresult_show")
            .send("3099")
    }

    /**
     * True as soon as any char fails isValidChar; an empty sequence returns false.
     */
    fun containsInvalidChar(source: CharSequence): Boolean {
        for (i in 0..source.length - 1) {
            if (!isValidChar(source[i])) {
                return true
            }
        }
        return false
    }

    // Characters allowed in XML text; anything else (such as emoji surrogates) counts as invalid
    private fun isValidChar(ch: Char): Boolean {
        // A Char holds at most 0xFFFF, so each half of a surrogate pair (0xD800..0xDFFF) fails
        // every range here, and a pasted emoji made of such a pair counts as invalid.
        return (ch.toInt() == 0x0)
                || (ch.toInt() == 0x9)
                || (ch.toInt() == 0xA)
                || (ch.toInt() == 0xD)
                || (ch.toInt() in 0x20..0xD7FF)
                || (ch.toInt() in 0xE000..0xFFFD)
                || (ch.toInt() in 0x10000..0x10FFFF)
    }

    /**
     * Back closes the screen. Done resolves the picked users' profiles and sends a share message
     * to each user returned.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.title_bar_back) {
            finish()
        } else if (v?.id == R.id.title_bar_done) {
            val uids = ArrayList<Long>()
            var cantSendToSelf = false
            selectedUsers.forEach{
                // The uk of each pick is converted into the numeric uid that the profile lookup
                // expects.
                val uid = Utility.transBDUK(it.uk)
                uids.add(uid.toLong())
                // A pick whose uk matches the signed-in user blocks the whole send.
                if (it.uk == UserEntity.get().uk) {
                    Logger2.log("hsl", "不能分享给自己")
                    cantSendToSelf = true
                    ToastUtil2.showLongToast(R.string.text_cant_share_to_self)
                }
            }
            if (cantSendToSelf) {
                return
            }
            // Profiles are fetched in one batch; no message is sent unless the result code is 0
            // and the result list is present.
            BIMManager.getUsersProfiles(this, uids, false,
                object : IGetUsersProfileBatchListener {
                    override fun onGetUsersProfileBatchResult(
                        resultCode: Int, errorMsg: String?,
                        uidList: ArrayList<Long>?, result: ArrayList<ChatUser>?
                    ) {
                        if (resultCode == 0 && result != null) {
                            for (chatUser: ChatUser in result) {
                                val chatMsg = TextMsg()
                                chatMsg.fromUser = AccountManager.getUK(this@SearchSelectUserActivity)
                                chatMsg.contacter = chatUser.uk
                                // Local copies of the mutable fields let the null check below
                                // smart-cast them.
                                val url = url
                                val title = title
                                val imageUrl = imageUrl
                                // Content is set only when title, url and imageUrl are all
                                // present; it holds a display text and the room share JSON under
                                // "extra".
                                if (title != null && url != null && imageUrl != null) {
                                    val singRoomJson: JSONObject = buildRoomShareJson(title, url, imageUrl, "room_share")
                                    val obj = JSONObject()
                                    obj.put("text", "[链接]$title")
                                    obj.put("extra", singRoomJson)
                                    chatMsg.msgContent = obj.toString()
                                }
                                chatMsg.status = 1
                                chatMsg.senderUid = UserEntity.get().uid
                                chatMsg.category = 0
                                chatMsg.chatType = 0
                                chatMsg.msgType = 0
                                // Message time is in seconds, not milliseconds.
                                chatMsg.msgTime = System.currentTimeMillis() / 1000

                                val msgManager =
                                    ChatMsgManagerImpl.getInstance(this@SearchSelectUserActivity)
                                // One send per returned user; failures are only logged.
                                msgManager.sendMessage(chatMsg, object : ISendMessageListener {
                                    override fun onSendMessageResult(code: Int, chatMsg: ChatMsg?) {
                                        Logger2.log("hslchat", "code = $code + chatMsg = $chatMsg")
                                        if (code == 0) {
                                            // The callback may arrive off the main thread. The
                                            // first successful send shows the toast and closes the
                                            // screen; later ones find it finishing and do nothing.
                                            this@SearchSelectUserActivity.runOnUiThread(Runnable {
                                                if (!this@SearchSelectUserActivity.isFinishing) {
                                                    ToastUtil2.showLongToast(R.string.poetize_share_success)
                                                    this@SearchSelectUserActivity.finish()
                                                }
                                            })
                                        }
                                    }
                                })
                            }
                        }
                    }
                })
        }
    }

    /**
     * Refreshes both feed lists so their rows can redraw, then drops the user and disables done
     * once none are left.
     */
    override fun onUserRemoved(user: RapAuthorInfo) {
        followContainer?.recyclerView?.adapter?.notifyDataSetChanged()
        searchContainer?.recyclerView?.adapter?.notifyDataSetChanged()
        selectedUsers.remove(user)
        if (selectedUsers.isEmpty()) {
            doneButton?.isEnabled = false
        }
    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden after the finish request, on every path that closes the screen.
        SoftInputUtil.hideSoftInput(searchView)
    }

    /**
     * Looks up each id once and serves later calls from viewCache.
     */
    fun findCachedViewById(resId: Int): View {
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId)
        }
    }

    /**
     * The status bar uses light content and is tinted with the color below.
     */
    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.color_FF111111
    }
}

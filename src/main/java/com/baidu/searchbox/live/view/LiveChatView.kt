package com.baidu.searchbox.live.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.baidu.android.common.logging.Log
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Store
import com.baidu.live.giftdata.GiftData
import com.baidu.live.ui.span.ViewSpan
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.adapter.holder.AlaMarkImageSpan
import com.baidu.searchbox.live.adapter.holder.EaseCubicInterpolator
import com.baidu.searchbox.live.adapter.holder.ImGiftRateTextSpan
import com.baidu.searchbox.live.adapter.holder.LiveChatViewBaseHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewQueryAskFootView
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupBadgeData
import com.baidu.searchbox.live.data.LiveViewModel
import com.baidu.searchbox.live.data.ala.ALAGroupChatMessage
import com.baidu.searchbox.live.data.ala.ALAUserData
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupBadgeView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LinearSpaceItemDecoration
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.CenterClickableImageSpan
import com.baidu.searchbox.live.widget.FixSpanTextView
import com.baidu.searchbox.live.widget.ImEnterTypeFixSpanTextView
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.baidu.searchbox.live.widget.LiveChatRecyclerView
import com.baidu.searchbox.player.utils.BdPlayerUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.PriorityQueue

import kotlin.math.max

@SuppressLint("ViewConstructor")
class LiveChatView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val chatItemClickListener: LiveChatListAdapter.LiveChatItemClickListener,
    val componentArchManager: ComponentArchManager) : ConstraintLayout(context,
        attrs, defStyleAttr), LiveChatListAdapter.OnIMCountOverMaxListener {
    private val chatRecyclerView: LiveChatRecyclerView by lazy { findViewById(R.id.liveshow_chat_list) }
    private val liveshowChatListContainer: FrameLayout by lazy { findViewById(R.id.liveshow_chat_list_container) }
    private val msgAdapter by lazy {
        val adapter = LiveChatListAdapter(context, chatItemClickListener, componentArchManager)
        adapter.setOnOverMaxListener(this)
        return@lazy adapter
    }
    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    private val unReadNumTv: TextView by lazy { findViewById(R.id.liveshow_chat_unread_msg) }
    private val mQueryAskViewParent: ViewGroup by lazy { findViewById(R.id.liveshow_chat_query_ask) }

    private val mFixSpanTv: ImEnterTypeFixSpanTextView by lazy {
        findViewById<ImEnterTypeFixSpanTextView>(R.id.liveshow_chat_enter_room_msg_fix_span_tv).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    private val mFixSpanTvExit by lazy {
        findViewById<ImEnterTypeFixSpanTextView>(R.id.liveshow_chat_enter_room_msg_fix_span_tv_exit).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    private val mFixSpanTvExitLayout by lazy { findViewById<FrameLayout>(R.id.liveshow_chat_enter_room_msg_fix_span_tv_layout)}

    /**
     * 关注跟随 view
     */
    private val followClickListener = View.OnClickListener { followAuthor() }
    private val followGuideClickListener = object : CenterClickableImageSpan.OnClickListener {
        override fun onClick(tag: Int) {
            followAuthor()
        }
    }
    private val mFollowContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.live_show_chat_follow_lead_container).apply { setOnClickListener(followClickListener) }
    }
    private val mFollowLeadTv: FixSpanTextView by lazy {
        findViewById<FixSpanTextView>(R.id.live_show_chat_follow_lead_tv).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    private val mFollowAnim: LiveBaseLottieView by lazy {
        findViewById(R.id.live_show_chat_follow_lead_anim)
    }

    private var needShowUnReadView = false

    /**
     * This is placeholder text that image and view spans are drawn over.
     */
    internal val imgTag = "[img]"

    private var unReadMsgNum = 0
    private var hasSlideToBottom = false
    private var isFirstFetchSuccess = false

    private var isLoadingMore = false
    private var oldestMsgId = 0L
    private var hasMoreMsg = false
    private var isImCountOverMax = false

    private var touchDownState = false
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE
    private var bottomGlobalListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var nameListEnterRoom: MutableList<String> = ArrayList()
    private var uidListEnterRoom: MutableList<Long> = ArrayList()

    private var castId = 0L
    var queueHasInit = false

    // 是否关频道用户信息保护
    private var isSwitchUserProtect = false

    fun setSwitchUserProtect(switchUserProtect: Boolean) {
        isSwitchUserProtect = switchUserProtect
    }

    fun setCastId(castId: Long) {
        this.castId = castId
    }

    private val store: Store<LiveState>? by lazy {
        componentArchManager.getStore()
    }
    private val mAction: Action? by lazy { store?.state?.action }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val subjectPopWindow: LiveShoppingSubjectPopWindow by lazy {
        LiveShoppingSubjectPopWindow(context)
    }

    fun closePanelView() {
        if (subjectPopWindow.isShowing) subjectPopWindow.dismiss()
    }

    fun registerBottomLayoutListener() {
        // This is registered at most once. `removeBottomLayoutListener` clears the field so it can
        // be registered again.
        if (bottomGlobalListener != null) {
            return
        }

        // This keeps the list container's bottom margin equal to the bottom bar's height.
        // Assigning `layoutParams` requests a new layout, which fires this listener again. The
        // inequality check is what stops that from looping.
        bottomGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val lp = liveshowChatListContainer.layoutParams as RelativeLayout.LayoutParams
            if (mBottomView.height != lp.bottomMargin) {
                lp.bottomMargin = mBottomView.height
                liveshowChatListContainer.layoutParams = lp
            }
            val bottomViewWidth = mBottomView.width
            (findViewById<View>(R.id.liveshow_shopping_goods_pop_container_large2))?.let {
                // The goods card is only ever narrowed to the bottom bar's width, never widened.
                if (it.width > bottomViewWidth) {
                    val params = it.layoutParams
                    params.width = bottomViewWidth
                    it.layoutParams = params
                }
            }
        }
        mBottomView.viewTreeObserver.addOnGlobalLayoutListener(bottomGlobalListener)
    }

    fun removeBottomLayoutListener() {
        mBottomView.viewTreeObserver.removeOnGlobalLayoutListener(bottomGlobalListener)
        bottomGlobalListener = null
    }

    private lateinit var mBottomView: ViewGroup

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_chat_layout, this)
        // `mBottomView` is `lateinit` and must be set here, before either layout-listener method
        // can touch it.
        mBottomView = findViewById(R.id.liveshow_chat_bottom_layout)
        val liveBean: LiveBean? = store?.state?.liveBean
        if (liveBean?.isDateLive() == true) {
            mFixSpanTv.setImDateType(true)
            mFixSpanTvExit.setImDateType(true)
        } else {
            mFixSpanTv.setImDateType(false)
            mFixSpanTvExit.setImDateType(false)
        }
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        // Items stack from the bottom so the newest message sits just above the input bar.
        layoutManager.setStackFromEnd(true)
        chatRecyclerView.setLayoutManager(layoutManager)
        chatRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER)
        chatRecyclerView.setAdapter(msgAdapter)
        msgAdapter.setLiveChatView(this)
        // Change animations are turned off so that in-place item updates redraw immediately
        // instead of cross-fading.
        if (chatRecyclerView.itemAnimator is SimpleItemAnimator) {
            (chatRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (chatRecyclerView.itemAnimator as SimpleItemAnimator).changeDuration = 0
        }
        chatRecyclerView.addItemDecoration(LinearSpaceItemDecoration(DeviceUtil.ScreenInfo.dp2px(context, 3F)))
        chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While the user drags, the exit banner follows the last row. For example, with
                // the row at y=900, height 60, and a 1000px list where 200dp is about 600px, `max`
                // is 400 and translationY becomes 900 - 400 + 60 = 560. A missing holder counts as
                // y=0 and height 0.
                if (lastScrollState == 1 && mFixSpanTvExitLayout.visibility == View.VISIBLE) {
                    val holder: RecyclerView.ViewHolder? =
                        recyclerView.findViewHolderForLayoutPosition(msgAdapter.itemCount - 1)
                    val y: Float = holder?.itemView?.y ?: 0f
                    val itemHeight: Int = holder?.itemView?.height ?: 0
                    val max = recyclerView.height - BdPlayerUtils.dp2px(this@LiveChatView, 200f)
                    mFixSpanTvExitLayout.translationY = (y - max + itemHeight)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition()
                                == msgAdapter.itemCount - 1
                        ) {
                            // Reaching the bottom after a user drag while the unread badge is
                            // pending refreshes the unread items and jumps to the very last
                            // position.
                            if (lastScrollState == 1) {
                                if (needShowUnReadView) {
                                    msgAdapter.notifyRefreshImInUnReadState()
                                    chatRecyclerView.scrollToPosition(msgAdapter.itemCount - 1)
                                }
                            }
                            hideUnRead()
                            msgAdapter.setUnReadState(false)

                            if (msgAdapter.hasEnterTypeFooter() && mFixSpanTvExitLayout.visibility == View.VISIBLE) {
                                mFixSpanTvExitLayout.translationY = 0f
                            }
                        } else {
                            needShowUnReadView = true
                            msgAdapter.setUnReadState(true)
                        }

                        // Older history loads only when the top three rows are visible and the
                        // first fetch has succeeded. It also needs the server to report more, no
                        // load in flight, the count cap not hit, and a nonzero cursor.
                        // `oldestMsgId` 0 means there is no cursor to page from.
                        if (layoutManager.findFirstVisibleItemPosition() <= 2 && (hasMoreMsg && !isImCountOverMax && isFirstFetchSuccess
                                    && !isLoadingMore && oldestMsgId != 0L && hasSlideToBottom)
                        ) {
                            startLoadingMore()
                        }
                    }
                    lastScrollState = newState
                } else if (newState == 1) {
                    lastScrollState = newState
                } else if (newState == 2 && lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollState = newState
                }
                msgAdapter.setRecycleViewLastScrollState(lastScrollState)
            }
        })

        chatRecyclerView.setOnTouchUpAndDownEventListener(object : LiveChatRecyclerView.OnTouchUpAndDownEventListener {
            override fun onTouchDown() {
                touchDownState = true
                msgAdapter.isIMTouchDownState = true
            }

            override fun onTouchUp() {
                touchDownState = false
                // Lifting the finger marks the entry queue as not started again.
                queueHasInit = false
                msgAdapter.isIMTouchDownState = false
            }

        }
        )
        unReadNumTv.setOnClickListener {
            msgAdapter.notifyRefreshImInUnReadState()
        }
    }

    private fun startLoadingMore() {
        isLoadingMore = true
        componentArchManager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.FetchMessage(false, castId, oldestMsgId, 0L))
    }

    private fun loadingMoreComplete() {
        isLoadingMore = false
    }

    private fun hideUnRead() {
        unReadNumTv.visibility = GONE
        unReadNumTv.text = ""
        unReadMsgNum = 0
        needShowUnReadView = false
    }

    /**
     * Empty content leaves the current footer as it is. Otherwise a fresh footer view replaces the
     * old one.
     */
    fun addQueryAskFoot(message: LiveMessageBean) {
        if (!TextUtils.isEmpty(message.content)) {
            mQueryAskViewParent.visibility = View.VISIBLE

            mQueryAskView = LiveChatViewQueryAskFootView(context, mItemClickListener = chatItemClickListener,
                    manager = componentArchManager)

            mQueryAskView?.updateView(message)
            mQueryAskViewParent.removeAllViews()
            mQueryAskViewParent.addView(mQueryAskView)
        }
    }
    private var mQueryAskView: LiveChatViewQueryAskFootView? = null

    fun hideQueryAskFoot() {
        mQueryAskViewParent.visibility = View.GONE
    }

    fun updateFollowGuide(list: List<LiveMessageBean>) {
        if (store?.state?.liveBean?.isFollowGuideImOpen() != true) return
        for (liveMessageBean in list) {
            if (TextUtils.equals("im_guide_follow_anchor", liveMessageBean.data?.serviceInfoContent?.optString("content_type"))) {
                // A guide that is still showing is cut short. Its pending dismiss is cancelled and
                // its local chat line is posted now, so every shown guide leaves exactly one line
                // in the list.
                if (mFollowContainer.visibility == View.VISIBLE) {
                    mainHandler.removeCallbacks(followLeadDismissRunnable)
                    mFollowContainer.visibility = View.GONE
                    mFollowAnim.clearAnimation()
                    sendLocalIM()
                }

                val data = liveMessageBean.data
                // 显示跟随引导
                text = data?.serviceInfoContent?.optString("message_text", "主播@我 谢谢你的礼物")
                showTime = data?.serviceInfoContent?.optInt("show_time", 5)
                userId = data?.userId
                roomId = data?.roomId
                // Both checks return from the whole method rather than skipping one message, so
                // guide messages later in the list are not looked at. `text`, `showTime`, `userId`
                // and `roomId` have already been overwritten by then.
                if (userId != store?.state?.liveBean?.loginUserInfo?.uid) {
                    return
                }
                if (roomId != store?.state?.liveBean?.roomId) {
                    return
                }
                anchorId = store?.state?.liveBean?.anchorUserInfo?.uid.toString()
                val contentType = data?.serviceInfoContent?.optString("scene_type", "")
                sceneType = getSceneTypeForUbc(contentType)
                // An empty scene key sends no display event.
                sceneType?.let {
                    if (it.isNotEmpty()) {
                        store?.dispatch(ConsultRoomAction.ConsultCommonUbcDisplay(it))
                    }
                }
                // In horizontal full screen the guide is handed to the store, with the text and
                // show time copied onto the bean. Otherwise it is drawn in this view.
                if (store?.state?.screen == Screen.HFull) {
                    var liveBean: LiveBean? = store?.state?.liveBean
                    liveBean?.let { bean-> bean.imLiveMessageBean?.let { it.text = text } }
                    liveBean?.let { bean-> bean.imLiveMessageBean?.let { it.delayTime = showTime ?: it.delayTime } }
                    store?.dispatch(LiveAction.FollowAction.ShowImGuide(liveBean))
                } else {
                    showFollowGuide(text, showTime)
                }
                continue
            }
        }
    }

    var text: String? = null
    /**
     * Until the first guide message arrives this holds 50. A guide message without "show_time"
     * sets it to 5.
     */
    var showTime: Int? = 50
    var userId: String? = null
    var roomId: String? = null
    var anchorId: String? = null
    var sceneType: String? = null
    /**
     * This maps a scene type to its tracking key. Null, empty and unknown types give "", which
     * suppresses the display and click events.
     */
    private fun getSceneTypeForUbc(sceneType: String?): String {
        if (sceneType.isNullOrEmpty()) {
            return ""
        }
        when (sceneType) {
            "im_three_time_follow_anchor" -> {
                return "commentfocus"
            }
            "im_buy_column_follow_anchor" -> {
                return "buyfocus"
            }
            "im_liveconnect_follow_anchor" -> {
                return "zxfocus"
            }
        }
        return ""
    }

    private fun followAuthor(){
        store?.state?.liveBean?.anchorUserInfo?.let {
            // `store` is non-null here because the `let` was entered through `store?.`.
            store!!.dispatch(LiveAction.FollowAction.Follow(it.followId, it.uk, it.followType, true))
            //上报
            sceneType?.let { sceneType ->
                if (sceneType.isNotEmpty()) {
                    store?.dispatch(ConsultRoomAction.ConsultCommonUbcClick(sceneType))
                }
            }
        }
    }

    fun updateQueryAskFoot() {
        mQueryAskView?.updateViewStatus()
    }

    fun scrollListToBottom() {
        chatRecyclerView.scrollToPosition(msgAdapter.itemCount - 1)
    }

    fun updateListMsgView(type: Int, list: List<LiveMessageBean>, hasMore: LiveAction.IMAction.IMHasMore = LiveAction.IMAction.IMHasMore()) {
        when (type) {
            // FETCH_FIRST
            1 -> {
                Log.i("ChatDebug", ">>>>>> FETCH_FIRST,size=${list.size},$hasMore,loadingMore=$isLoadingMore")
                // The first fetch applies only once. `release()` clears `hasSlideToBottom` so the
                // next room can take it again.
                if (!hasSlideToBottom) {
                    msgAdapter.updateAll()
                    // 截取的条数
                    if (list.isNotEmpty()) {
                        // Only the newest 10 are shown. For example, 25 messages give `subList(15,
                        // 25)` and 4 give `subList(0, 4)`.
                        val startIndex: Int = max(0, (list.size - 10)) // 不允许为负数，警惕！

                        msgAdapter.addNew(
                            list.subList(startIndex, list.size)
                        )
                    } else {
                        msgAdapter.addNew(ArrayList())
                    }

                    hasSlideToBottom = true
                    hasMoreMsg = hasMore.hasMoreOld
                    oldestMsgId = hasMore.oldestId
                    isFirstFetchSuccess = true
                    if (LiveSdkRuntime.isDebug()) {
                        android.util.Log.i("LiveChatComponent", ">>>>>> 拉到历史消息 Size: ${list.size}")
                    }
                }
            }
            // FETCH_OLD
            3 -> {
                Log.i("ChatDebug", ">>>>>> FETCH_OLD,size=${list.size},$hasMore,loadingMore=$isLoadingMore")
                if (list.isNotEmpty()) {
                    // Only messages with type "0" and message_type "0" or "126" are kept from an
                    // older page. An empty page still updates the cursor and ends the load.
                    msgAdapter.addOld(list.filter { it.type == "0" }
                        .filter { it.message_type == "0" || it.message_type == "126" })
                }
                hasMoreMsg = hasMore.hasMoreOld
                oldestMsgId = hasMore.oldestId
                // The loading flag is cleared on every older-page reply, even an empty one, so
                // paging can resume.
                loadingMoreComplete()
            }
            4 -> {
                val filterList = mutableListOf<LiveMessageBean>()
                for (item in list) {
                    var addNew = true
                    if (TextUtils.equals(101.toString(), item.type)) {
                        // 进场消息不加入列表，改为底部进场提示
                        addNew = false
                        item.data?.let { it ->
                            it.lastUserNames?.let {
                                val size = item.data.lastUserUids?.size ?: 0
                                if (it.size > 0 && it.size == size) {
                                    // A new entry batch replaces any names still waiting, so names
                                    // not yet shown from an earlier batch are dropped. The two
                                    // lists must stay the same length and in the same order.
                                    nameListEnterRoom.clear()
                                    nameListEnterRoom.addAll(it)
                                    uidListEnterRoom.clear()
                                    uidListEnterRoom.addAll(item.data.lastUserUids)

                                    AccountManager.getUid()?.let { uid ->
                                        if (uid.isNotEmpty() && uidListEnterRoom.contains(AccountManager.getUid()?.toLongOrNull() ?: 0L)) {
                                            val index = uidListEnterRoom.indexOf(AccountManager.getUid()?.toLongOrNull() ?: 0L)
                                            if (uidListEnterRoom.remove(uidListEnterRoom[index])) {
                                                nameListEnterRoom.removeAt(index)
                                            }
                                        }
                                    }
                                    updateEnterMsg()
                                }
                            }
                        }
                    } else if (TextUtils.equals(107.toString(), item.type)) {
                        if (item.data?.serviceType == 10024) {
                            // The cast throws unless `extObj` is a ChatMessage for service type
                            // 10024.
                            val chatMessage = item.extObj as ChatMessage
                            if (chatMessage.giftInfo != null) {
                                // Only free gifts from other users leave the list and become
                                // bottom banners. The user's own free gifts and all paid gifts
                                // stay in the chat list.
                                if (chatMessage.giftInfo.isFree && !LiveUtils.isSelfByUid(item.uid)) {
                                    addNew = false
                                    // These fields are overwritten on each diverted gift, and
                                    // `updateFreeGiftMsg` queues `liveMessage` as the banner.
                                    chatmessage = chatMessage
                                    liveMessage = item
                                    updateFreeGiftMsg()
                                }
                            }
                        }
                    }
                    if (addNew) {
                        filterList.add(item)
                    }
                }
                msgAdapter.addNew(filterList)
                // The unread count grows only by the messages that were added to the list.
                if (filterList.isNotEmpty() && hasSlideToBottom && needShowUnReadView) {
                    updateUnReadView(filterList.size)
                }

                if (LiveSdkRuntime.isDebug()) {
                    android.util.Log.i("LiveChatComponent", "收到新消息 Size: ${list.size}")
                }
            }
            5 -> {
                msgAdapter.addOfficial(list)
            }
            6 -> {
                msgAdapter.addNew(list)
                if (list.isNotEmpty() && hasSlideToBottom && needShowUnReadView) {
                    updateUnReadView(list.size)
                }
            }
            7 -> {
                msgAdapter.addNew(list)
                if (list.isNotEmpty() && hasSlideToBottom && needShowUnReadView) {
                    updateUnReadView(list.size)
                }
            }
            8 -> {
                if (list.isNotEmpty()) {
                    msgAdapter.addNew(list)
                }
                if (list.isNotEmpty() && hasSlideToBottom && needShowUnReadView) {
                    updateUnReadView(list.size)
                }
            }
        }
    }

    private fun smoothScrollToPosition(targetPosition: Int, speed: Float, clearPendingState: Boolean) {
        val smoothScroller = SmoothScroller(context, speed, LinearSmoothScroller.SNAP_TO_END, 1, clearPendingState)
        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
    }

    var smoothScrollSpeed = 785F
    private val showEnterRunnable by lazy { ShowEnterRunnable() }

    private val followLeadDismissRunnable by lazy { FollowLeadDismissRunnable() }

    inner class FollowLeadDismissRunnable : Runnable {
        override fun run() {
            // The visibility check means a guide already closed by a newer one does not post a
            // second local chat line.
            if (mFollowContainer.visibility == View.VISIBLE) {
                mFollowContainer.visibility = View.GONE
                mFollowAnim.clearAnimation()
                sendLocalIM()
            }
        }
    }

    inner class ShowEnterRunnable : Runnable {

        override fun run() {
            // Each run turns the first pending name into an entry banner and re-posts itself 400
            // ms later. It stops once the lists are empty or their lengths differ.
            if (nameListEnterRoom.size > 0 && nameListEnterRoom.size == uidListEnterRoom.size) {
                try {
                    var userName: String? = nameListEnterRoom[0]
                    if (isSwitchUserProtect) {
                        userName = userName?.let { LiveUtils.getProtectedName(it) }
                    }
                    val liveMessageBean = LiveMessageBean()
                    liveMessageBean.type = "live_enter_footer_type"
                    liveMessageBean.imEnterMessage =
                        LiveMessageBean.IMEnterMessage(1, userName, uidListEnterRoom[0].toString(), nameListEnterRoom[0])
                    addMessageToEnterQueue(liveMessageBean)
                    nameListEnterRoom.removeAt(0)
                    uidListEnterRoom.removeAt(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This re-posts even when building the banner threw, so one bad entry does not
                // stop the rest from draining.
                mainHandler.postDelayed(this, 400)
            }
        }

    }

    private lateinit var chatmessage: ChatMessage

    private lateinit var liveMessage: LiveMessageBean

    /**
     * Entries with a higher `imEnterMessage.type` are polled first, so free-gift banners (type 2)
     * go ahead of entry banners (type 1). The order among equal types is not defined. 30 is only
     * the initial capacity.
     */
    var liveEnterTypeMessageQueue: PriorityQueue<LiveMessageBean> = PriorityQueue(30, Comparator { first, second ->
        second.imEnterMessage.type - first.imEnterMessage.type
    })

    private fun updateEnterMsg() {
        // Removing first guarantees a single draining loop, even when batches arrive faster than
        // 400 ms apart.
        mainHandler.removeCallbacks(showEnterRunnable)
        mainHandler.post(showEnterRunnable)
    }

    private fun updateFreeGiftMsg() {
        // The same bean is reused. Its type is switched to the footer type, so it is no longer
        // treated as a list message.
        liveMessage.type = "live_enter_footer_type"
        liveMessage.imEnterMessage =
            LiveMessageBean.IMEnterMessage(2, "", "", "")
        addMessageToEnterQueue(liveMessage)
    }

    private fun showFollowGuide(text: String?, time: Int?) {
        // The colour spans cover 0..2, 2..5 and 5..length-1 of `text + " "`, so text needs at
        // least 6 characters. The appended space is the last character and is covered by the
        // clickable follow icon.
        if (text != null && time != null && text.length >= 6 && time >= 0) {
            val mFollowLeadTvBuilder = SpannableStringBuilder()
            val mFollowLeadTvSpan = SpannableString(text + " ")
            mFollowLeadTvSpan.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.liveshow_alc2)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mFollowLeadTvSpan.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.liveshow_chat_view_item_name)), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mFollowLeadTvSpan.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.liveshow_alc2)), 5, mFollowLeadTvSpan.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            val microPhoneIcon = context.resources.getDrawable(R.drawable.liveshow_follow_guide)
            microPhoneIcon.setBounds(0, 0, microPhoneIcon.minimumWidth, microPhoneIcon.minimumHeight)
            mFollowLeadTvSpan.setSpan(CenterClickableImageSpan(microPhoneIcon, 1, followGuideClickListener),
                                      mFollowLeadTvSpan.length - 1, mFollowLeadTvSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mFollowLeadTvBuilder.append(mFollowLeadTvSpan)
            mFollowLeadTv.text = mFollowLeadTvBuilder
            mFollowContainer.visibility = View.VISIBLE

            mFollowAnim.clearAnimation()
            mFollowAnim.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_follow_lead_gift.json")
            mFollowAnim.playAnimation()

            // `time` is in seconds. For example, 5 gives a 5000 ms dismiss delay.
            mainHandler.postDelayed(followLeadDismissRunnable, (time * 1000).toLong())
        }
    }

    fun refreshFollowGuide() {
        if (mFollowContainer.visibility == View.GONE) {
            return
        }
        val mFollowLeadTvBuilder = SpannableStringBuilder()
        // This reuses the last `text` but has no trailing icon, so the third colour span runs to
        // the full length. `text` is expected to have at least 5 characters here.
        val mFollowLeadTvSpan = SpannableString(text)
        mFollowLeadTvSpan.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.liveshow_alc2)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mFollowLeadTvSpan.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.liveshow_chat_view_item_name)), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mFollowLeadTvSpan.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.liveshow_alc2)), 5, mFollowLeadTvSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        mFollowLeadTvBuilder.append(mFollowLeadTvSpan)
        mFollowLeadTv.text = mFollowLeadTvBuilder
        mFollowContainer.visibility = View.VISIBLE

        mFollowAnim.clearAnimation()
        mFollowAnim.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_follow_lead_gift.json")
        mFollowAnim.playAnimation()
    }

    private fun sendLocalIM() {
        // This appends a locally built guide line to the chat list.
        msgAdapter.addNew(ArrayList<LiveMessageBean>().apply { add(generateLocalImFollowGuideMessage()) })
        val imSize = msgAdapter.itemCount
        val lastPosition = imSize - 1
    }

    private fun generateLocalImFollowGuideMessage(): LiveMessageBean {
        val bean = LiveMessageBean()
        bean.type = 107.toString()
        bean.roomId = roomId
        bean.uid = anchorId
        bean.portrait = store?.state?.liveBean?.anchorUserInfo?.portraitInfo?.image33
        // The current time serves as `msgId`, so two local lines built in the same millisecond
        // share an id.
        bean.msgId = System.currentTimeMillis()
        val data = LiveMessageBean.Data()
        data.serviceType = 1008
        val msg = ALAGroupChatMessage()
        msg.setBornTime(System.currentTimeMillis())
        msg.setMsgType(13)
        msg.setContent(text)
        // A uid that does not parse is stored as 0.
        LiveViewModel.liveBean?.anchorUserInfo?.uid?.let {
            msg.setUserId(it.toLongOrNull() ?: 0L)
        }
        val author = ALAUserData()
        author.userId = LiveViewModel.liveBean?.anchorUserInfo?.uid
        author.portrait = LiveViewModel.liveBean?.anchorUserInfo?.portraitInfo?.image33
        author.name_show = LiveViewModel.liveBean?.anchorUserInfo?.userName
        author.isOfficial = false
        author.isLiveAdmin = false
        msg.setUserInfo(author)
        bean.extObj = msg
        bean.data = data
        return bean
    }

    fun addMessageToEnterQueue(message: LiveMessageBean) {
        liveEnterTypeMessageQueue.offer(message)
        if (liveEnterTypeMessageQueue.size >= 200) {
            // When the queue reaches 200 entries it keeps 140: for example, at size 200 the
            // entries at positions 60 to 199 of `toList()` survive. A PriorityQueue iterates in
            // its internal heap order, not poll order, so the survivors are picked by that order.
            // `addAll` then rebuilds the heap.
            val retainedMessages = liveEnterTypeMessageQueue.toList().subList(liveEnterTypeMessageQueue.size - 140, liveEnterTypeMessageQueue.size)
                .toMutableList()
            liveEnterTypeMessageQueue.clear()
            liveEnterTypeMessageQueue.addAll(retainedMessages)
        }
    }

    fun getMessageFromQueue(): LiveMessageBean? {
        // Polling an empty queue returns null and leaves the banner unchanged. Any polled entry
        // marks the queue as started; touch-up and `attach()` clear that mark.
        val element = liveEnterTypeMessageQueue.poll()
        element?.let {
            queueHasInit = true
            val imEnterMessage = it.imEnterMessage
            if (imEnterMessage.type == 1) {
                val content = imEnterMessage.content
                val welcomeTextBuilder = SpannableStringBuilder()
                val welcomeTextSpan = SpannableString(content)
                val leaderColor = context.resources.getColor(R.color.liveshow_alc4)

                val uid = imEnterMessage.uid
                val uname = imEnterMessage.uName
                val clickListener = getEnterMsgClickListener(uid, uname)
                welcomeTextSpan.setSpan(LiveChatViewBaseHolder.NameClickableSpanClick(leaderColor, clickListener),
                                        0, welcomeTextSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                welcomeTextBuilder.append(welcomeTextSpan).append(" ")
                val entrySuffixText = context.resources.getString(R.string.liveshow_chat_msg_enter)
                val mSuffixTvSpan = SpannableString(entrySuffixText)
                val suffixTextColor = context.resources.getColor(R.color.liveshow_alc3)
                mSuffixTvSpan.setSpan(
                    ForegroundColorSpan(suffixTextColor), 0, mSuffixTvSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // 将入场文案添加到 builder
                welcomeTextBuilder.append(mSuffixTvSpan)
                // 更新 TextView 显示内容
                mFixSpanTv.text = welcomeTextBuilder
            } else if (imEnterMessage.type == 2) {
                val spanBuilder = SpannableStringBuilder()
                renderMedals(spanBuilder, it)
                renderName(spanBuilder, it)
                renderContent(spanBuilder, it)
                mFixSpanTv.text = spanBuilder
            }

            if (mFixSpanTvExitLayout.visibility != View.VISIBLE) {
                mFixSpanTvExitLayout.visibility = View.VISIBLE
            }
            // The new text slides and fades in on `mFixSpanTv` while `mFixSpanTvExit`, which still
            // holds the previous text, fades out.
            enterAnim(mFixSpanTv)
            exitAnim(mFixSpanTvExit)
        }

        return element
    }

    fun exitAnim(view: View) {
        val exitTransparencyAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        exitTransparencyAnimator.setDuration(350)
        exitTransparencyAnimator.setInterpolator(EaseCubicInterpolator(0.5f, 0.0f, 0.4f, 0.8f))

        val exitAnimatorSet = AnimatorSet()
        exitAnimatorSet.play(exitTransparencyAnimator)
        exitAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        exitAnimatorSet.start()
    }

    fun enterAnim(view: View) {
        val y = 1 * view.height.toFloat()
        // A view that has not been laid out yet has height 0, so it slides in from 100px instead
        // of from its own height.
        val enterAnimator = ObjectAnimator.ofFloat(view, "translationY", if (y <= 0) 100f else y, 0f)
        enterAnimator.setDuration(350)
        enterAnimator.setInterpolator(EaseCubicInterpolator(0.5f, 0.0f, 0.4f, 0.8f))

        // The alpha curve is 0 → 1 → 1, so it reaches full opacity halfway through the 350 ms.
        val enterTransparencyAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f);
        enterTransparencyAnimator.setDuration(350)
        enterTransparencyAnimator.setInterpolator(EaseCubicInterpolator(0.5f, 0.0f, 0.4f, 0.8f))

        val enterAnimatorSet = AnimatorSet()

        enterAnimatorSet.play(enterAnimator).with(enterTransparencyAnimator)
        enterAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The exit view takes the current text only after the enter animation ends. The
                // next swap then fades out what is on screen now.
                mFixSpanTvExit.text = mFixSpanTv.text
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        enterAnimatorSet.start()
    }


    fun renderMedals(contentBuilder: SpannableStringBuilder, message: LiveMessageBean) {
        runCatching {
            message.data?.serviceInfo?.let { data ->
                JSONObject(data).optJSONArray("mark_info")?.let { array ->
                    renderMarks(contentBuilder, array)
                }
            }
        }
        // The width is reset before the asynchronous loads below add each bitmap's width to it.
        message.medalWidth = 0
        message.expand?.let {
            try {
                val jsonObject = JSONObject(it)
                val marks = jsonObject.optJSONArray("mark_info")
                marks?.let { array ->
                    renderMarks(contentBuilder, array)
                }

                val medalList = jsonObject.optJSONArray("medal_list")
                medalList?.let { mList ->
                    for (i in 0 until mList.length()) {
                        val medal = mList.getJSONObject(i)
                        if (!isMedalValid(medal)) continue
                        val data = AlaLiveMarkData()
                        data.mark_pic = medal.optString("url")
                        data.isWidthAutoFit = true
                        val mark = AlaMarkImageSpan(context, data, false, object : AlaMarkImageSpan.OnResourceCallback {
                            override fun onBitmapReady(span: AlaMarkImageSpan, bitmap: Bitmap?) {
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap?) {
                                message.medalWidth += bitmap?.width ?: 0
                                // Reassigning the same text makes the TextView measure again, now
                                // with the loaded bitmap.
                                mFixSpanTv.text = mFixSpanTv.text
                            }
                        })
                        val markText = SpannableStringBuilder("$imgTag ")
                        // The span covers only the placeholder, not the trailing space, so the
                        // space stays as a gap between images.
                        markText.setSpan(mark, 0, markText.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentBuilder.append(markText)
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun renderMarks(contentBuilder: SpannableStringBuilder, marks: JSONArray) {
        for (i in 0 until marks.length()) {
            marks.optJSONObject(i)?.let {
                renderMark(contentBuilder, it)
            }
        }
    }

    private fun renderMark(contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val invalidTime = mark.optLong("invalid_time")
        // `invalid_time` is in seconds, and 0 or a missing value means the mark never expires. For
        // example, an `invalid_time` of 1000 is dropped once the clock passes 1,000,000 ms.
        if (invalidTime > 0 && System.currentTimeMillis() / 1000 > invalidTime) {
            return
        }
        when (mark.optInt("type")) {
            1 -> renderMarkAsFansGroup(contentBuilder, mark)
            2 -> renderMarkAsRoomManager(contentBuilder, mark)
            else -> renderMarkAsImage(contentBuilder, mark)
        }
    }

    /**
     * 渲染用户特殊身份
     */
    private fun renderMarkAsRoomManager(contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        if (LiveSdkRuntime.isDebug()) android.util.Log.d(">>>>>>", ":renderMarkAsRoomManager mark:" + mark)
        val data = AlaLiveMarkData()
        data.mark_pic = mark.optString("mark_pic")
        val ext = mark.optJSONObject("ext")
        if (ext != null) {
            data.width = ext.optInt("width")
            data.height = ext.optInt("height")
        }
        data.isWidthAutoFit = true
        val roomManagerImage = AlaMarkImageSpan(context, data, false, object : AlaMarkImageSpan.OnResourceCallback {
            override fun onBitmapReady(span: AlaMarkImageSpan, bitmap: Bitmap?) {
            }

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                mFixSpanTv.text = mFixSpanTv.text
            }
        })
        val spb = SpannableStringBuilder("$imgTag ")
        spb.setSpan(roomManagerImage, 0, spb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(spb)
    }

    /**
     * 渲染粉丝团（粉丝勋章）
     */
    private fun renderMarkAsFansGroup(contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val data = LiveFansGroupBadgeData(mark)
        if (!data.checkAvailability()) return
        val spb = SpannableStringBuilder("$imgTag ")
        val fansBadgeSpanView = LiveFansGroupBadgeView(context)
        fansBadgeSpanView.setBackgroundColor(data.ext.background_color)
        fansBadgeSpanView.setText(data.ext.fans_group_name)
        fansBadgeSpanView.setSpanIcon(data.mark_pic) {
            mFixSpanTv.text = mFixSpanTv.text
        }
        spb.setSpan(ViewSpan(fansBadgeSpanView),
                    0,
                    spb.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(spb)
    }

    private fun renderMarkAsImage(contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val data = LiveFansGroupBadgeData(mark)
        if (!data.checkTimeAvailability()) return
        val imageData = AlaLiveMarkData()
        imageData.mark_pic = mark.optString("mark_pic")
        val ext = mark.optJSONObject("ext")
        if (ext != null) {
            imageData.width = ext.optInt("width")
            imageData.height = ext.optInt("height")
        }
        imageData.isWidthAutoFit = true
        val ressourceCallback = object : AlaMarkImageSpan.OnResourceCallback {
            override fun onBitmapReady(span: AlaMarkImageSpan, bitmap: Bitmap?) {
            }

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                mFixSpanTv.text = mFixSpanTv.text
            }
        }
        val image = AlaMarkImageSpan(context, imageData, false, ressourceCallback)
        val spb = SpannableStringBuilder("$imgTag ")
        spb.setSpan(image, 0, spb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(spb)
    }

    private fun isMedalValid(medal: JSONObject?): Boolean {
        val endTime: String? = medal?.optString("endTime")
        // `endTime` is in seconds. Empty means no expiry. A non-numeric value makes the medal
        // invalid, and a value equal to the current second still counts as valid.
        val validTime: Boolean = TextUtils.isEmpty(endTime) || endTime?.toLongOrNull()?.times(1000)?.minus(System.currentTimeMillis())?.let { it >= 0 } ?: false
        val medalUrlEmpty: Boolean = TextUtils.isEmpty(medal?.optString("url"))
        return !medalUrlEmpty && validTime
    }

    private fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean) {
        if (message.extObj is ALAGroupChatMessage) {
            val chatMessage: ALAGroupChatMessage = message.extObj as ALAGroupChatMessage
            message.name = chatMessage.getUserInfo().getNameShow()
        }
        if (isSwitchUserProtect && !LiveUtils.isSelfByUid(message.uid)) {
            message.name = LiveUtils.getProtectedName(message.name)
        }
        //渲染匿名消息
        try {
            // `serviceInfo` holds a JSON string under "content", which is itself JSON. A null
            // `serviceInfo` or bad JSON lands in the catch and leaves the name as it was.
            val serviceInfo: String? = message.data.serviceInfo
            val content: String? = JSONObject(serviceInfo).optString("content")
            if (!TextUtils.isEmpty(content)) {
                val contentObject = JSONObject(content)
                if (contentObject.optInt("anonymity") == 1) {
                    message.name = contentObject.optString("anonymity_name")
                    // Only the sender sees the suffix on their own anonymous name.
                    if (LiveUtils.isSelfByUid(message.uid)) {
                        message.name = message.name + LiveSdkRuntime.getAppContext()?.getString(R.string.liveshow_audio_chat_anonymity_suffix)
                    }
                }
            }
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }

        message.name?.let {
            val welcomeTextSpan = SpannableString("${message.name}：")
            val leaderColor = context.resources.getColor(R.color.liveshow_alc4)

            val uid = message.uid
            val uname = message.name
            val nameClickListener = getEnterMsgClickListener(uid, uname)

            // The click span covers the name but not the trailing full-width colon.
            welcomeTextSpan.setSpan(
                LiveChatViewBaseHolder.NameClickableSpanClick(leaderColor, nameClickListener), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(welcomeTextSpan)
        }
    }

    private fun getEnterMsgClickListener(uid: String, uname: String): View.OnClickListener {
        val clickListener = View.OnClickListener {
            // While user protection is on, a tap only shows a toast and never opens the profile.
            if (isSwitchUserProtect) {
                ToastUtils.show(R.string.liveshow_user_info_has_protected)
                return@OnClickListener
            }
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uname)) {
                componentArchManager.getStore<LiveState>()?.dispatch(LiveAction.FollowAction.Clicked(uid, uname, false))
            }
        }
        return clickListener
    }

    fun refreshListLayout(layoutType: Int) {
        // The adapter's returned value becomes the exit banner's width, and only while the banner
        // is visible.
        val chatListHeight = msgAdapter.refreshListLayout(layoutType).toInt()
        val exitTvWidth = mFixSpanTvExitLayout.layoutParams.width

        if (mFixSpanTvExitLayout.visibility == View.VISIBLE && chatListHeight != exitTvWidth) {
            mFixSpanTvExitLayout.layoutParams.width = chatListHeight
        }
    }

    private fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean) {
        var giftName: String? = null
        var sendMessageText: String? = null
        // Gift details come from the banner's own `message`, whose `extObj` is the diverted
        // ChatMessage.
        val giftInfo = (message.extObj as? ChatMessage)?.giftInfo
        // An empty or missing gift name falls back to the generic gift label.
        giftName = if (giftInfo != null && !TextUtils.isEmpty(giftInfo.giftName)) giftInfo.giftName else context.getString(R.string.sdk_gift)
        sendMessageText = String.format(context.getString(R.string.ala_rec_gift), giftName)

        val messageSpan = SpannableString.valueOf(sendMessageText)
        // 33 is the value of `Spanned.SPAN_EXCLUSIVE_EXCLUSIVE`.
        messageSpan.setSpan(ForegroundColorSpan(getColor()), 0, messageSpan.length, 33)
        contentBuilder.append(messageSpan)

        message.giftWidth = 0
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.giftUrl)) {
            val mark = AlaLiveMarkData()
            mark.mark_pic = giftInfo.giftUrl
            mark.isWidthAutoFit = true
            val callback = object : AlaMarkImageSpan.OnResourceCallback {
                override fun onBitmapReady(span: AlaMarkImageSpan, bitmap: Bitmap?) {
                }

                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    message.giftWidth = bitmap?.width ?: 0
                    mFixSpanTv?.text = mFixSpanTv?.text
                }
            }
            val giftIcon = AlaMarkImageSpan(context, mark, false, callback)
            // An empty or missing gift name falls back to the generic gift label.
            val giftIconBuilder = SpannableStringBuilder(" $imgTag")
            // The icon span starts at index 1, so the leading space separates it from the text
            // before it.
            giftIconBuilder.setSpan(giftIcon, 1, giftIconBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(giftIconBuilder)
        }
        processGiftExtra(contentBuilder, giftInfo)
    }

    private fun processGiftExtra(contentBuilder: SpannableStringBuilder, info: ChatMessage.GiftInfo?) {
        if (info == null) {
            return
        }
        val count = info.giftCount
        val charmValue = info.charmValue
        if (!TextUtils.isEmpty(count)) {
            val countBuilder = SpannableString.valueOf(" ×$count")
            countBuilder.setSpan(ForegroundColorSpan(getColor()), 0, countBuilder.length, 33)
            contentBuilder.append(countBuilder)
        }
        if (GiftData.isDynamicGift(info.giftId)) {
            //提示动态资源下载中
            if (!GiftData.isDynamicResourceReady(info.giftId) && GiftData.isDynamicResDownloading(info.giftId)) {
                val hintBuilder = SpannableString.valueOf(context.getString(R.string.ala_dynamic_gift_downloading))
                hintBuilder.setSpan(ForegroundColorSpan(getColor()), 0, hintBuilder.length, 33)
                contentBuilder.append(hintBuilder)
            }
        }
        // The multiplier badge appears only for paid gifts with a rate above 0.
        if (!info.isFree && info.giftRate > 0) {
            val rateSpan = ImGiftRateTextSpan(context, info.giftRate.toString() + "倍")
            val rateText = SpannableString(" rate")
            rateText.setSpan(rateSpan, 1, rateText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(rateText)
        }
    }

    fun release() {
        msgAdapter.release()
        mQueryAskView?.release()
        hideUnRead()
        // This clears both the entry-drain loop and any pending guide dismiss.
        mainHandler.removeCallbacksAndMessages(null)
        mFixSpanTvExitLayout.visibility = View.GONE
        mQueryAskViewParent.visibility = View.GONE
        val lp = liveshowChatListContainer.layoutParams as RelativeLayout.LayoutParams
        lp.bottomMargin = 0
        liveshowChatListContainer.layoutParams = lp
        mFollowContainer.visibility = View.GONE

        isFirstFetchSuccess = false
        hasMoreMsg = false
        isImCountOverMax = false
        hasSlideToBottom = false
        // 重置当前频道id
        castId = 0L
        touchDownState = false
    }

    fun refreshAdapter() {
    }

    fun forceRefresh() {
    }

    fun attach() {
        queueHasInit = false
        touchDownState = false
    }

    override fun onImCountOverMax() {
        isImCountOverMax = true
    }

    /**
     * This jumps to the last row only when there is one, then clears the unread state and
     * re-aligns the exit banner.
     */
    override fun onScrollBottom() {
        if (msgAdapter.itemCount > 0) {
            chatRecyclerView.scrollToPosition(msgAdapter.itemCount - 1)
        }
        hideUnRead()
        msgAdapter.setUnReadState(isUnRead = false)
        if (msgAdapter.hasEnterTypeFooter() && mFixSpanTvExitLayout.visibility == View.VISIBLE) {
            mFixSpanTvExitLayout.translationY = 0f
        }
    }

    /**
     * Nothing scrolls before the first fetch. A tap on the unread badge scrolls at speed 1F. Other
     * requests scroll only while the user has not scrolled away from the bottom.
     */
    override fun onScrollBottomWithAnimation(fromUnRead: Boolean) {
        if (hasSlideToBottom) {
            if (fromUnRead) {
                smoothScrollToPosition(msgAdapter.itemCount - 1, 1F, false)
                hideUnRead()
                msgAdapter.setUnReadState(isUnRead = false)
            } else {
                if (!needShowUnReadView) {
                    smoothScrollToPosition(msgAdapter.itemCount - 1, smoothScrollSpeed, false)
                }
            }
        }
    }

    private fun updateUnReadView(newSize: Int) {
        unReadMsgNum += newSize
        if (unReadMsgNum > 0 && needShowUnReadView) {
            // Counts above 99 show the capped label. For example, 120 unread shows the 99+ text.
            val number: String = if (unReadMsgNum > 99) {
                //大于99显示
                context.getString(R.string.liveshow_chat_unread_99plus)
            } else {
                unReadMsgNum.toString()
            }
            val formatStr = context.getString(R.string.liveshow_chat_unread_msg)
            val unreadText = String.format(formatStr, number)
            unReadNumTv.text = unreadText
            unReadNumTv.visibility = VISIBLE
        }
    }

    fun updateQuestionStatus(questionAggr: String?, status: Int? = -1) {
        val questionLayout = findViewById<View>(R.id.liveshow_chat_question_layout)
        questionLayout?.let {
            // The question bar shows only when the text is non-empty and status is exactly 1. Any
            // other value hides it.
            if (!questionAggr.isNullOrEmpty() && status == 1) {
                questionLayout.visibility = View.VISIBLE
                (findViewById<TextView>(R.id.liveshow_chat_question_tv)).text = questionAggr
            } else {
                questionLayout.visibility = View.GONE
            }
        }
    }

    fun updateSubjectStatus(subjectContent: String?, goodsPopModel: LiveGoodsPopModel?) {

        goodsPopModel?.let {
            //讲解
            val questionLayout = findViewById<View>(R.id.liveshow_chat_question_layout)
            questionLayout?.let {
                questionLayout.visibility = View.VISIBLE
                val icon = findViewById<View>(R.id.liveshow_chat_question_icon)
                icon.visibility = View.VISIBLE
                val statusTv = findViewById<TextView>(R.id.liveshow_chat_question_status_tv)
                statusTv.text = resources.getString(R.string.liveshow_consult_qa_card_entrance_title_prefix)
                // An empty `subjectContent` hides the question bar again right after it was made
                // visible above.
                updateQuestionStatus(subjectContent, 1)
                val pendingContainer = findViewById<View>(R.id.liveshow_chat_question_layout)
                val containerLayoutParams = pendingContainer.layoutParams
                val customWidth = LiveUIUtils.dp2px(267F)
                containerLayoutParams.width = customWidth
                pendingContainer.layoutParams = containerLayoutParams
                pendingContainer.setOnClickListener {
                    if (!subjectContent.isNullOrEmpty()) {
                        subjectPopWindow.showPop(subjectContent, store?.state?.screen == Screen.HFull)
                    }
                }
            }

            //商品信息
            val popContainerView = findViewById<View>(R.id.liveshow_shopping_goods_pop_container_large2)
            popContainerView?.let {
                popContainerView.visibility = View.VISIBLE
                val imageView = findViewById<SimpleDraweeView>(R.id.liveshow_shopping_goods_pop_image_large)
                val scaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
                val draweeHierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(imageView.resources)
                    .setRoundingParams(RoundingParams().apply {
                        setBorder(SkinUtils.getColor(resources, R.color.liveshow_alc58), 1f)
                        setCornersRadius(DeviceUtil.ScreenInfo.dp2pxf(context, 7.83f))
                    }).setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER).build()
                imageView.hierarchy = draweeHierarchy
                imageView.setImageURI(Uri.parse(goodsPopModel.image))

                findViewById<TextView>(R.id.liveshow_goods_base_title_large).text = goodsPopModel.title
                findViewById<TextView>(R.id.liveshow_shopping_goods_pop_price_large).text = getPriceText(goodsPopModel.currentPrice)
                findViewById<View>(R.id.liveshow_shopping_goods_pop_container_large2).setOnClickListener {
                    componentArchManager.getStore<LiveState>()?.dispatch(LiveAction.OnClickGoToBuy(false, goodsPopModel))
                }
                findViewById<View>(R.id.liveshow_shopping_goods_pop_action_large).setOnClickListener {
                    componentArchManager.getStore<LiveState>()?.dispatch(LiveAction.OnClickGoToBuy(true, goodsPopModel))
                }
            }

            //正常情况，有商品就不展示讲解入口
            findViewById<View>(R.id.liveshow_shopping_subject_entrance_container).apply {
                visibility = View.GONE
            }
        }
        // Without goods, the question bar and the goods card are hidden, and the subject entrance
        // shows only when there is subject text.
        if (goodsPopModel == null) {
            findViewById<View>(R.id.liveshow_chat_question_layout).visibility = View.GONE
            findViewById<View>(R.id.liveshow_shopping_goods_pop_container_large2).visibility = View.GONE

            val entranceContainer = findViewById<View>(R.id.liveshow_shopping_subject_entrance_container)
            entranceContainer?.let {
                if (subjectContent.isNullOrEmpty()) {
                    it.visibility = View.GONE
                } else {
                    entranceContainer.visibility = View.VISIBLE
                    val iconContainer = findViewById<TextView>(R.id.liveshow_shopping_subject_entrance_title)
                    iconContainer.text = subjectContent
                    (findViewById<View>(R.id.liveshow_shopping_subject_entrance_container)).setOnClickListener {
                        subjectPopWindow.showPop(subjectContent, store?.state?.screen == Screen.HFull)
                    }
                }
            }
        }
    }

    private fun getPriceText(allText: String?): SpannableString? {
        if (allText == null) return null
        val price = SpannableString(allText)
        // The "¥" sign and a style with 12dp text on a transparent background are handed to
        // `ScreenUtils2.applySpan`. A null price gives null text.
        ScreenUtils2.applySpan(price, allText, "¥", object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                val color = SkinUtils.getColor(context.resources, R.color.liveshow_alc86)
                tp.color = color
                tp.bgColor = Color.TRANSPARENT
                tp.textSize = LiveUIUtils.dp2px(12f).toFloat()
                tp.isUnderlineText = false
            }
        })
        return price
    }

    fun getColor(): Int {
        // This is opaque ARGB written as a Long literal, so `toInt()` is needed; it yields the
        // same 32-bit colour.
        return 0xffffb280.toInt()
    }
}

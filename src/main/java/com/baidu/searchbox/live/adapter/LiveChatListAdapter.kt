package com.baidu.searchbox.live.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.adapter.holder.LiveChatViewBaseHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewDateChatHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewEnterMsgHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewGiftHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewMsgHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewOneToOneMsgHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewQueryAskHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewQuestionMsgHolder
import com.baidu.searchbox.live.adapter.holder.LiveChatViewSystemHolder
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.LiveChatView

/**
 * The room's chat list: holds the lines in message order, picks each line's holder by its message
 * type, caps the list, keeps the list at its bottom while the viewer reads there, and shows the
 * chat view's entry banners one by one.
 */
class LiveChatListAdapter(
    private val context: Context,
    private val itemClickListener: LiveChatItemClickListener,
    private val manager: ComponentArchManager
) : RecyclerView.Adapter<LiveChatViewBaseHolder>() {

    companion object {
        /** View types; the holders' click wiring reads them (4-6: user lines, 7-9 and 14: room lines). */
        const val TYPE_MSG = 4
        const val TYPE_GIFT = 5
        const val TYPE_QUESTION = 6
        const val TYPE_SYSTEM = 7
        const val TYPE_QUERY_ASK = 8
        const val TYPE_ENTER = 9
        const val TYPE_DATE_CHAT = 10
        const val TYPE_ONE_TO_ONE = 14

        /** The most lines the list keeps; the oldest go first. */
        const val MAX_COUNT = 200

        /** One entry banner per step, the pace the chat view queues them at. */
        private const val ENTER_BANNER_INTERVAL = 400L
    }

    private val messages = ArrayList<LiveMessageBean>()
    private var overMaxListener: OnIMCountOverMaxListener? = null
    private var liveChatView: LiveChatView? = null
    private var isUnRead = false
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE
    private var enterTypeFooter = false
    private var listWidth = 0f
    private val handler = Handler(Looper.getMainLooper())

    /** While the viewer's finger is on the list, no banner changes and the list doesn't scroll. */
    var isIMTouchDownState = false

    private val enterBannerRunnable = object : Runnable {
        override fun run() {
            if (!isIMTouchDownState && liveChatView?.getMessageFromQueue() != null) {
                enterTypeFooter = true
            }
            handler.postDelayed(this, ENTER_BANNER_INTERVAL)
        }
    }

    fun setOnOverMaxListener(listener: OnIMCountOverMaxListener) {
        overMaxListener = listener
    }

    fun setLiveChatView(view: LiveChatView) {
        liveChatView = view
        handler.removeCallbacks(enterBannerRunnable)
        handler.post(enterBannerRunnable)
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when {
            TextUtils.equals("0", message.type) && TextUtils.equals("126", message.message_type) -> TYPE_QUESTION
            TextUtils.equals("0", message.type) -> TYPE_MSG
            TextUtils.equals("107", message.type) && message.data?.serviceType == 10024
                    && message.extObj is ChatMessage -> TYPE_GIFT
            TextUtils.equals("live_query_ask", message.type) -> TYPE_QUERY_ASK
            TextUtils.equals("live_one_to_one_card", message.type)
                    || TextUtils.equals("live_one_to_one_zb", message.type) -> TYPE_ONE_TO_ONE
            TextUtils.equals("live_date_chat_connect", message.type) -> TYPE_DATE_CHAT
            TextUtils.equals("live_enter_footer_type", message.type) -> TYPE_ENTER
            else -> TYPE_SYSTEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveChatViewBaseHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.liveshow_chat_item, parent, false)
        val holder = when (viewType) {
            TYPE_MSG -> LiveChatViewMsgHolder(itemView, manager, false)
            TYPE_GIFT -> LiveChatViewGiftHolder(itemView, manager, false)
            TYPE_QUESTION -> LiveChatViewQuestionMsgHolder(itemView, manager, false)
            TYPE_QUERY_ASK -> LiveChatViewQueryAskHolder(itemView, viewType, manager, false, itemClickListener)
            TYPE_ONE_TO_ONE -> LiveChatViewOneToOneMsgHolder(itemView, manager, false, itemClickListener)
            TYPE_DATE_CHAT -> LiveChatViewDateChatHolder(itemView, manager, false)
            TYPE_ENTER -> LiveChatViewEnterMsgHolder(itemView, manager, false)
            else -> LiveChatViewSystemHolder(itemView, manager, false, itemClickListener)
        }
        holder.holderType = viewType
        if (listWidth > 0) {
            holder.screenWidth = listWidth
        }
        return holder
    }

    override fun onBindViewHolder(holder: LiveChatViewBaseHolder, position: Int) {
        if (listWidth > 0) {
            holder.screenWidth = listWidth
        }
        holder.render(messages[position], getItemViewType(position), itemClickListener)
    }

    /** Clears the list, before a room's first page. */
    fun updateAll() {
        messages.clear()
        notifyDataSetChanged()
    }

    /** Newer lines, at the bottom; the list follows them while the viewer reads at its bottom. */
    fun addNew(list: List<LiveMessageBean>) {
        if (list.isNotEmpty()) {
            val start = messages.size
            messages.addAll(list)
            notifyItemRangeInserted(start, list.size)
            trimToMax()
        }
        if (!isUnRead && !isIMTouchDownState && lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            overMaxListener?.onScrollBottomWithAnimation(false)
        }
    }

    /** An older page, at the top; once the list is full no older page is taken. */
    fun addOld(list: List<LiveMessageBean>) {
        if (list.isEmpty()) {
            return
        }
        if (messages.size >= MAX_COUNT) {
            overMaxListener?.onImCountOverMax()
            return
        }
        messages.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
        trimToMax()
    }

    /** The room's official lines, shown as new lines. */
    fun addOfficial(list: List<LiveMessageBean>) {
        addNew(list)
    }

    private fun trimToMax() {
        val over = messages.size - MAX_COUNT
        if (over > 0) {
            messages.subList(0, over).clear()
            notifyItemRangeRemoved(0, over)
            overMaxListener?.onImCountOverMax()
        }
    }

    fun setUnReadState(isUnRead: Boolean) {
        this.isUnRead = isUnRead
    }

    /** The viewer asked for the unread lines: the list goes to its bottom. */
    fun notifyRefreshImInUnReadState() {
        isUnRead = false
        overMaxListener?.onScrollBottomWithAnimation(true)
    }

    fun setRecycleViewLastScrollState(state: Int) {
        lastScrollState = state
    }

    /** Whether an entry banner has been shown below the list. */
    fun hasEnterTypeFooter(): Boolean = enterTypeFooter

    /**
     * The list's width for the layout the room put it in (1: no pendant, 3 and 4: beside a narrow
     * or wide pendant, otherwise 70% of the screen); the lines measure against it.
     */
    fun refreshListLayout(layoutType: Int): Float {
        val appContext = LiveSdkRuntime.getAppContext()
        val screen = (if (DeviceUtil.ScreenInfo.isScreenPortrait()) DeviceUtil.ScreenInfo.getDisplayWidth(appContext)
        else DeviceUtil.ScreenInfo.getDisplayHeight(appContext)).toFloat()
        listWidth = when (layoutType) {
            1 -> screen - LiveUIUtils.dp2px(10f)
            3 -> screen - LiveUIUtils.dp2px(10f) * 2 - LiveUIUtils.dp2px(79f)
            4 -> screen - LiveUIUtils.dp2px(10f) * 2 - LiveUIUtils.dp2px(100f)
            else -> screen * 0.7f + LiveUIUtils.dp2px(10f)
        }
        notifyDataSetChanged()
        return listWidth
    }

    /** Leaves the room: the lines and the banner steps go. */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        messages.clear()
        enterTypeFooter = false
        isUnRead = false
        notifyDataSetChanged()
    }

    interface LiveChatItemClickListener {
        fun onAvatarClick(message: LiveMessageBean)
        fun onNickNameClick(message: LiveMessageBean, giftInfo: ChatMessage.GiftInfo?)
        fun onNickNameLongClick(message: LiveMessageBean): Boolean
        fun onItemClick(message: LiveMessageBean)
        fun onItemLongClick(message: LiveMessageBean): Boolean
        fun onItemFollowGuideClick()
        fun onItemFollowLeadClick()
        fun onItemEmotionAssessmentClick(scheme: String?)
        fun onItemShareGuideClick()
        fun onItemQueryAskClick(message: LiveMessageBean)
        fun onItemQueryAskExit(bean: LiveMessageBean?)
        fun onItemPrayGuideClick(url: String)
        fun onItemJoinGroupClick()
        fun onItemJoinFansGroup()
        fun onItemOneToOneBuy(url: String)
        fun onItemCommentNoticeClick(message: LiveMessageBean)
        fun onItemRedEnvelopeGrab()
        fun onContentClick(message: LiveMessageBean)
    }

    /** The chat view: told when the list is full, and asked to bring its bottom into view. */
    interface OnIMCountOverMaxListener {
        fun onImCountOverMax()
        fun onScrollBottom()
        fun onScrollBottomWithAnimation(fromUnRead: Boolean)
    }
}

/*
 * Bridges the live room's store actions to a lazily created LiveIMManager: IM actions are
 * intercepted here, turned into manager calls, and the manager's callbacks are turned back into
 * store dispatches. When the room resource loads, it initializes IM, installs the statistics
 * client and dispatches either EnterLive or a cast-id refresh for a highlight replay. Fetched
 * pages, pushed messages, SEI-carried messages and business messages all pass through
 * dispatchFetchResult. That method groups them by numeric type, may filter them by channel config,
 * and dispatches one typed action per group. One prefetched first page is kept in prefetchMessage
 * and is used by the next matching FetchFirstMessage within three seconds.
 */
package com.baidu.searchbox.live.frame.middleware

import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.api.imx.listener.AbsMessageSendListener
import com.baidu.searchbox.live.api.imx.listener.MessageFetchListener
import com.baidu.searchbox.live.api.imx.listener.MessageReceiverListener
import com.baidu.searchbox.live.api.imx.listener.ResultListener
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.api.imx.parser.ILiveMessageFilter
import com.baidu.searchbox.live.api.ubc.LiveUbcEntity
import com.baidu.searchbox.live.data.DeleteMessageParams
import com.baidu.searchbox.live.data.StickMessageParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.CoreAction
import com.baidu.searchbox.live.frame.LiveAction.IMAction
import com.baidu.searchbox.live.frame.LiveAction.IMAction.IMHasMore
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.impl.imx.LiveIMManager
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.player.utils.Logger
import com.baidu.searchbox.live.scheme.LiveSchemeIMAction
import com.baidu.searchbox.live.sdk.im.LiveMessageParser
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.ImPrefetchLogger
import com.baidu.searchbox.live.ubc.LiveIMUbcClient
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONArray
import org.json.JSONObject

/**
 * 长连接请求。
 *
 * 1. JoinResponse（JoinRoom） 根据状态做分发
 */
class LiveIMService : Middleware<LiveState> {

    /**
     * MSG_PAGE_NUM is the page size for paged history fetches; fetchMessage negates it when paging
     * toward older messages.
     */
    companion object {
        private const val TAG = "LiveIMService"

        /**
         * 历史消息 默认请求数量
         */
        const val MSG_PAGE_NUM = 50
    }

    // 开关，用于控制是否输出log文件
    private val logFileEnable = true

    // 直播间预拉取第一页IM消息
    private var prefetchMessage: Pair<String, FirstMessageResult>? = null

    /**
     * Used only by dispatchMessage, and only when one of the two channel switches is on and the
     * action is not an SEI message; returning false drops the message from its group.
     */
    private val imFilter = object : ILiveMessageFilter {
        override fun checkValid(message: LiveMessageBean?): Boolean {
            val serviceChannel = message?.data?.serviceChannel
            val result: Boolean
            // A message whose serviceChannel is 2 is kept only while imBySeiChannelEnable is off,
            // and one with serviceChannel 1 only while playerMsgByImChannelEnable is on.
            if (serviceChannel != null && serviceChannel == 2) {
                result = (!PlayConfig.MsgChannelCfg.imBySeiChannelEnable)

                if (logFileEnable) {
                    Logger.r(TAG, "ImFilter ${serviceChannel}, valid: $result, ${message?.data?.serviceInfo}")
                }
            } else if (serviceChannel != null && serviceChannel == 1) {
                result = PlayConfig.MsgChannelCfg.playerMsgByImChannelEnable

                if (logFileEnable) {
                    Logger.r(TAG, "ImFilter ${serviceChannel}, valid: $result, ${message?.data?.serviceInfo}")
                }
            } else {
                // Any other channel, including a null message or null data, is always kept.
                result = true
                if (PlayConfig.verboseLogAble) {
                    Logger.i(TAG, "ImFilter: ${serviceChannel}, valid: ${result} ${message?.data?.serviceInfo}")
                }
            }
            return result
        }
    }

    /**
     * Created on first access; if appContext is null at that moment the lazy value stays null, and
     * every IM call in this class then silently does nothing because all of them go through
     * imApi?.
     */
    private val imApi: LiveIMManager<LiveMessageBean>? by lazy {
        val context = LiveSdkRuntime.appContext
        if (context != null) {

            if (logFileEnable) {
                Logger.r(TAG, "ImFilter create ${PlayConfig.MsgChannelCfg.imBySeiChannelEnable}")
            }

            LiveIMManager<LiveMessageBean>(context, LiveMessageParser(null))
        } else {
            null
        }
    }

    /**
     * Each IM action is consumed here and returns IgnoredAction, except LeaveRoom, which returns
     * the action itself; actions not matched here pass to next unchanged.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is CoreAction.ResSuccess -> {
                // IM is initialized before setUbcClient, and setUbcClient runs before the enter or
                // refresh dispatch, so the manager has a statistics client before any join; the
                // original ResSuccess is forwarded to next only afterwards.
                LiveSdkRuntime.liveContext.initIM()
                setUbcClient(store, action.data)

                // An empty nid means a normal room, so EnterLive is dispatched. A highlight replay
                // nid instead triggers RefreshCastId with that nid and the anchor uid, which may
                // be null.
                val hlReplayNid = getHLReplayNid(store.state)
                if (hlReplayNid.isEmpty()) {
                    store.dispatch(IMAction.EnterLive)
                } else {
                    store.dispatch(IMAction.RefreshCastId(hlReplayNid, action.data.anchorUserInfo?.uid))
                }
                next.handle(store, action)
            }
            is IMAction.JoinRoom -> join(action, store)
            is IMAction.LeaveRoom -> leave(action, store)
            is IMAction.CloseIM -> closeAllConnection(store)
            is IMAction.ExitLive -> exit(action, store)
            is IMAction.ReceiveMessage -> onReceiveMessage(action, store)
            is IMAction.SeiImMessage -> onSeiImMessage(action, store)
            is IMAction.BusinessImMessage -> onBusinessImMessage(action, store)
            is IMAction.SendMessage -> sendMessage(action, store)
            is IMAction.CommonMessage -> sendCommonMessage(action, store)
            is IMAction.FetchMessage -> fetchMessage(action, store)
            is IMAction.FetchFirstMessage -> fetchFirstMessage(action, store)
            is IMAction.PreFetchFirstMessage -> preFetchFirstMessage(action, store)
            is IMAction.DeleteMessage -> delMessage(action, store)
            is IMAction.StickMessage -> stickMessage(action, store)
            else -> next.handle(store, action)
        }
    }

    /**
     * Expects state.states to hold a LiveContainer.LiveItemModel under the key "LiveItemModel".
     * Returns "" when hlReplay is null or has no "nid" field, so callers test the result with
     * isEmpty.
     */
    private fun getHLReplayNid(state: LiveState): String {
        val updateFirst = state.states["LiveItemModel"] as LiveContainer.LiveItemModel
        val hl_replay = updateFirst.hlReplay
        var nid = ""
        if (hl_replay != null) {
            val temp_nid = hl_replay.optString("nid", "")
            if (temp_nid != null) {
                nid = temp_nid
            }
        }

        return nid
    }

    /**
     * Only the chat cast id is left; if liveBean, its IM bean, the cast ids or the chat id is
     * null, nothing is dispatched.
     */
    private fun closeAllConnection(store: Store<LiveState>): Action {
        store.state.liveBean?.liveImBean?.mCastIds?.chatMCastId?.let { currentCastId ->
            store.dispatch(IMAction.LeaveRoom(currentCastId))
        }
        return IgnoredAction
    }


    /**
     * Builds an id window for one page. With isNew and maxId 120, the window is 121 to
     * Long.MAX_VALUE with count 50. With minId 80, the window is 0 to 79 with count -50; the sign
     * of the count carries the direction to the manager.
     */
    private fun fetchMessage(action: IMAction.FetchMessage, store: Store<LiveState>): Action {
        val maxMsgId: Long
        val minMsgId: Long
        val number: Int
        if (action.isNew) {
            // 方向向上，最近得消息
            maxMsgId = Long.MAX_VALUE
            minMsgId = action.maxId + 1
            number = MSG_PAGE_NUM
        } else {
            // 方向向下
            maxMsgId = action.minId - 1
            minMsgId = 0L
            number = -MSG_PAGE_NUM
        }

        imApi?.fetchMessage(action.castId.toString(), minMsgId, number,
            object : MessageFetchListener<LiveMessageBean> {
                override fun onReceiveMessage(resCode: Int, castId: String, data: List<LiveMessageBean>, hasMore: Boolean) {
                    // The hasMore bean is built from the same direction flag, so a newer page
                    // fills newestId and an older page fills oldestId.
                    dispatchFetchResult(data, store, action, getIMHasMoreBean(action.isNew, hasMore, data))
                }
            }, maxMsgId)
        return IgnoredAction
    }

    /**
     * Takes the newest id from the first element and the oldest id from the last, so it relies on
     * the manager returning each page newest-first; an empty page leaves both ids at their
     * defaults.
     */
    private fun getIMHasMoreBean(isNew: Boolean, hasMore: Boolean, data: List<LiveMessageBean>): IMHasMore {
        val moreBean = IMHasMore()
        // 标示 pull list 是否还有更多消息
        if (isNew) {
            moreBean.hasMoreNew = hasMore
            if (data.isNotEmpty()) {
                moreBean.newestId = data[0].msgId
            }
        } else {
            moreBean.hasMoreOld = hasMore
            if (data.isNotEmpty()) {
                moreBean.oldestId = data[data.size-1].msgId
            }
        }
        return moreBean
    }

    /**
     * No IM call is made here; the pin or unpin request goes out as a LiveAction.RequestAction
     * carrying the room, cast, message and operation.
     */
    private fun stickMessage(message: IMAction.StickMessage, store: Store<LiveState>): Action {
        store.dispatch(LiveAction.RequestAction(StickMessageParams(message.roomId, message.castId, message.messageBean, message.operation)))
        return IgnoredAction
    }

    /**
     * Like stickMessage, deletion is only turned into a RequestAction with room id, cast id and
     * message id.
     */
    private fun delMessage(message: IMAction.DeleteMessage, store: Store<LiveState>): Action {
        store.dispatch(LiveAction.RequestAction(DeleteMessageParams(message.roomId, message.castId, message.msgId)))
        return IgnoredAction
    }

    /**
     * Opens the "fetch_history_messages" timing slot per room; each path below closes it and
     * records whether the prefetched page was rendered.
     */
    private fun fetchFirstMessage(action: IMAction.FetchFirstMessage, store: Store<LiveState>): Action {
        store.state.liveBean?.roomId?.let {
            ImPrefetchLogger.getInstance().flowStartSlot(it, "fetch_history_messages")
        }

        // 如果有预拉取的消息且时效正常，则使用预拉取的消息
        prefetchMessage?.let { pf ->
            if (pf.first == action.castId.toString() && pf.second.isValid()) {
                store.state.liveBean?.roomId?.let {
                    ImPrefetchLogger.getInstance().flowEndSlot(it, "fetch_history_messages")
                    ImPrefetchLogger.getInstance().updateImRenderType(it, true)
                }
                dispatchFetchResult(pf.second.data, store, action, getIMHasMoreBean(
                        false, pf.second.hasMore ?: false, pf.second.data ?: arrayListOf()))
                if (LiveSdkRuntime.isDebug) {
                    Log.d(TAG, "use prefetch message")
                }
                // Cleared so a prefetched page is used at most once.
                prefetchMessage = null
                return IgnoredAction
            }
        }

        // No valid prefetch, so the first page is requested from id 0 with the action's own count.
        imApi?.fetchMessage(action.castId.toString(), 0, action.count,
            object : MessageFetchListener<LiveMessageBean> {
                override fun onReceiveMessage(resCode: Int, castId: String, data: List<LiveMessageBean>, hasMore: Boolean) {
                    store.state.liveBean?.roomId?.let {
                        ImPrefetchLogger.getInstance().updateImRenderType(it, false)
                        ImPrefetchLogger.getInstance().flowEndSlot(it, "fetch_history_messages")
                    }
                    dispatchFetchResult(data, store, action, getIMHasMoreBean(false, hasMore, data))
                }
            })
        // Clears the prefetch even when it was for another cast or was stale, so a later
        // FetchFirstMessage never picks up an old page.
        prefetchMessage = null
        return IgnoredAction
    }

    /**
     * Keyed by the cast id that the callback reports. A newer result replaces an older one, and ts
     * is taken when the data arrives, so the 3000 ms window starts then rather than at request
     * time.
     */
    private fun preFetchFirstMessage(action: IMAction.PreFetchFirstMessage, store: Store<LiveState>): Action {
        imApi?.fetchMessage(action.castId.toString(), 0, action.count,
            object : MessageFetchListener<LiveMessageBean> {
                override fun onReceiveMessage(resCode: Int, castId: String, data: List<LiveMessageBean>, hasMore: Boolean) {
                    // Nothing is dispatched here; the page just waits in prefetchMessage for
                    // fetchFirstMessage.
                    prefetchMessage = Pair(castId, FirstMessageResult().apply {
                        this.castId = castId
                        this.data = data
                        this.hasMore = hasMore
                        this.ts = System.currentTimeMillis()
                    })
                }
            })
        return IgnoredAction
    }

    /**
     * The CommonResult carries the action's own cast and room ids, not the ones passed to the
     * callback.
     */
    private fun sendCommonMessage(message: IMAction.CommonMessage, store: Store<LiveState>): Action {
        imApi?.sendExtMessage(message.roomId.toString(), message.castId.toString(), message.optExt,
            object : ResultListener {
                override fun onResult(resCode: Int, castId: String, roomId: String) {
                    store.dispatch(IMAction.CommonResult(resCode, message.castId, message.roomId))
                }

            }, message.optCode)

        return IgnoredAction
    }

    /**
     * When liveBean exists, room_id is overwritten with the highlight replay nid if there is one
     * and with the room id otherwise; with no liveBean the message keeps whatever room_id it
     * already had.
     */
    private fun sendMessage(message: IMAction.SendMessage, store: Store<LiveState>): Action {
        val msg = message.sendMessage
        val bean = store.state.liveBean
        if (bean != null) {
            val hl_replay_nid = getHLReplayNid(store.state)

            msg.room_id = if (hl_replay_nid.isEmpty()) bean.roomId else hl_replay_nid
        }

        imApi?.sendMessage(message.castId.toString(), msg, object : AbsMessageSendListener<LiveMessageBean>() {

            override fun onSendMessageResult(resCode: Int, msg: LiveMessageBean?) {
                // Only code 0 dispatches a Result, wrapping the returned message in a list that is
                // empty when msg is null. Codes 22 and 1001 show the cannot-speak toast, 1024
                // shows the network toast, and any other code does nothing here.
                when (resCode) {
                    0 -> {
                        val list = ArrayList<LiveMessageBean>()
                        if (msg != null) {
                            list.add(msg)
                        }

                        store.dispatch(IMAction.Result(list, message))
                    }
                    22, 1001 -> {
                        ToastUtils.show(R.string.liveshow_cannot_speaking)
                    }
                    1024 -> {
                        ToastUtils.show(R.string.liveshow_net_work_error)
                    }
                }
            }

            // Every status update is forwarded, independent of the final result code above.
            override fun onSendStatus(status: Int, msg: LiveMessageBean?) {
                store.dispatch(IMAction.SendMessageResult(message.castId, status, msg))
            }
        })
        return IgnoredAction
    }

    /**
     * Registers a receiver for this cast; each pushed batch goes through dispatchFetchResult with
     * a default IMHasMore, and an empty batch is dropped there because this is not a fetch action.
     */
    private fun onReceiveMessage(action: IMAction.ReceiveMessage, store: Store<LiveState>): Action {
        imApi?.registerMessageReceiver(action.castId.toString(), object : MessageReceiverListener<LiveMessageBean> {
            override fun onReceiveMessage(resCode: Int, data: List<LiveMessageBean>?) {
                dispatchFetchResult(data, store, action)
            }
        })
        return IgnoredAction
    }

    /**
     * 流中 SEI 携带的 IM 信息
     */
    private fun onSeiImMessage(action: IMAction.SeiImMessage, store: Store<LiveState>): Action {
        // If imMsg is not a valid JSON array, the exception is printed and nothing is dispatched;
        // messages parsed here skip the channel filter in dispatchMessage because the action is
        // SeiImMessage.
        try {
            imApi?.parseIMMessage(0, JSONArray(action.imMsg),
                object : MessageReceiverListener<LiveMessageBean> {
                    override fun onReceiveMessage(resCode: Int, data: List<LiveMessageBean>?) {
                        dispatchFetchResult(data, store, action)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return IgnoredAction
    }

    /**
     * Same parsing as onSeiImMessage, but these messages do go through the channel filter when
     * either switch is on.
     */
    private fun onBusinessImMessage(action: IMAction.BusinessImMessage, store: Store<LiveState>): Action {
        try {
            imApi?.parseIMMessage(0, JSONArray(action.imMsg),
                object : MessageReceiverListener<LiveMessageBean> {
                    override fun onReceiveMessage(resCode: Int, data: List<LiveMessageBean>?) {
                        dispatchFetchResult(data, store, action)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return IgnoredAction
    }

    /**
     * Delegates entirely to the manager; no result action is dispatched.
     */
    private fun exit(live: IMAction.ExitLive, store: Store<LiveState>): Action {
        imApi?.exit()
        return IgnoredAction
    }

    /**
     * The leave result is reported as JoinRoomStatus with the LeaveRoom action as its origin, so
     * listeners tell join from leave by that field; a non-numeric cast id becomes -1.
     */
    private fun leave(room: IMAction.LeaveRoom, store: Store<LiveState>): Action {
        imApi?.leave(room.castId.toString(), object : ResultListener {
            override fun onResult(resCode: Int, castId: String, roomId: String) {
                val castIdLong = castId.toLongOrNull() ?: -1L
                store.dispatch(IMAction.JoinRoomStatus(castIdLong, resCode, room))
            }
        })
        return room
    }

    /**
     * The join is skipped entirely when canJoinIM() is false, and then no JoinRoomStatus is
     * dispatched either.
     */
    private fun join(room: IMAction.JoinRoom, store: Store<LiveState>): Action {
        if (store.state.canJoinIM()) {
            imApi?.join(getRoomId(store), room.castId.toString(), room.url, room.pullInterval,
                room.isReliable, object : ResultListener {
                    override fun onResult(resCode: Int, castId: String, roomId: String) {
                        val castIdLong = castId.toLongOrNull() ?: -1L
                        store.dispatch(IMAction.JoinRoomStatus(castIdLong, resCode, room))
                    }
                })
        }
        return IgnoredAction
    }

    /**
     * 不同消息类型分发不同的Middleware解析
     */
    private fun dispatchFetchResult(msgList: List<LiveMessageBean>?, store: Store<LiveState>, action: IMAction, moreBean: IMHasMore = IMHasMore()) {
        // An empty or null list still produces an empty Result for FetchFirstMessage and
        // FetchMessage, so a pager always gets a reply; empty pushes from other actions are
        // dropped.
        if (msgList.isNullOrEmpty()) {
            if (action is IMAction.FetchFirstMessage || action is IMAction.FetchMessage) {
                val msgListResult = SparseArray<ArrayList<LiveMessageBean>>()
                dispatchMessage(msgListResult, store, action, moreBean)
            }
        } else {
            if (LiveSdkRuntime.isDebug) {
                Log.d(TAG, "onFetchMsgByIdResult size= ${msgList.size}")
            }
            dispatchMessage(classifyMessage(msgList), store, action, moreBean)
        }
    }

    private fun dispatchMessage(msgListResult: SparseArray<ArrayList<LiveMessageBean>>,
                                store: Store<LiveState>,
                                action: IMAction,
                                moreBean: IMHasMore = IMHasMore()) {
        // Stays true until a non-empty type-0 group is dispatched; it decides whether a fetch
        // action gets the empty fallback Result at the end.
        var flag = true
        for (i in 0 until msgListResult.size()) {
            val type = msgListResult.keyAt(i)
            var list = msgListResult.get(type)

            //原始IM消息
            store.dispatch(LiveSchemeIMAction.OriginalIMMessage(list, action))

            // When neither switch is on, or the action is an SEI message, the list passes
            // unfiltered and is only logged if verbose logging is on.
            if ((PlayConfig.MsgChannelCfg.imBySeiChannelEnable || PlayConfig.MsgChannelCfg.playerMsgByImChannelEnable)
                && action !is IMAction.SeiImMessage) {
                val tempList = ArrayList<LiveMessageBean>()
                list.forEach { message ->
                    if (imFilter.checkValid(message)) {
                        tempList.add(message)
                    }
                }
                list = tempList
            } else if (PlayConfig.verboseLogAble) {
                list.forEach {
                    Logger.v(TAG, "ImFilter fromSEI imbySEI=${PlayConfig.MsgChannelCfg.imBySeiChannelEnable} ${it.data?.serviceInfo}")
                }
            }

            if (list.isNotEmpty()) {
                when (type) {
                    0 -> {
                        log(TAG, "收到消息>>>普通消息")
                        // Duplicates are removed first, and a Result is sent only if something is
                        // left; fetch actions that end up empty fall back to the empty Result
                        // below.
                        list = filterMessage(list)
                        if (list.size > 0) {
                            flag = false
                            store.dispatch(IMAction.Result(list, action, moreBean))
                        }
                    }
                    109 -> {
                        log(TAG, "收到消息>>>任务消息")
                        store.dispatch(IMAction.IMPushTaskMessage(list))
                    }
                    106 -> {
                        log(TAG, "收到消息>>>删除消息")
                        store.dispatch(IMAction.IMPushDeleteMessage(list))
                    }
                    103 -> {
                        log(TAG, "收到消息>>>动态公告、被禁言房间")
                        store.dispatch(IMAction.IMPushRoomNotice(list))
                    }
                    104 -> {
                        log(TAG, "收到消息>>>直播间切流")
                        store.dispatch(IMAction.IMPushRtmpChange(list))
                    }
                    101 -> {
                        log(TAG, "收到消息>>>直播数据消息点赞等")
                        store.dispatch(IMAction.IMPushStateMessage(list, action))
                    }
                    105 -> {
                        log(TAG, "收到消息>>>置顶/取消置顶")
                        store.dispatch(IMAction.IMPushStickMessage(list))
                    }
                    107 -> {
                        log(TAG, "收到消息>>>直播业务消息")
                        store.dispatch(IMAction.IMPushServer(list, action))
                    }
                    102 -> {
                        log(TAG, "收到消息>>>关闭房间")
                        if (list.size > 0) {
                            val iMDataBean = list[0]
                            // Closing requires the first message to have data and a string type of
                            // exactly "102", and liveBean.status to be neither 2 nor 3; a missing
                            // liveBean also suppresses it.
                            if (iMDataBean.data != null && TextUtils.equals(iMDataBean.type, "102")) {
                                val liveBean = store.state.liveBean
                                if (liveBean != null && liveBean.status != 2 && liveBean.status != 3) {
                                    store.dispatch(IMAction.IMPushLiveClose(list))
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fetch actions whose normal messages were all absent or filtered out still receive an
        // empty Result with the same moreBean, so paging state is updated.
        if (flag && ((action is IMAction.FetchFirstMessage) || (action is IMAction.FetchMessage))) {
            log(TAG, "收到消息>>> 普通消息为空")
            val list = ArrayList<LiveMessageBean>()
            store.dispatch(IMAction.Result(list, action, moreBean))
        }
    }

    /**
     * Messages whose type does not parse as an integer are dropped. Order within each group is
     * kept, and SparseArray iterates keys in ascending order, so type 0 is dispatched before 101,
     * which is dispatched before 109.
     */
    private fun classifyMessage(msgList: List<LiveMessageBean>): SparseArray<ArrayList<LiveMessageBean>> {
        val msgListResult = SparseArray<ArrayList<LiveMessageBean>>()
        msgList.asSequence().filter { it.type.toIntOrNull() != null }
            .forEach {
                val type = it.type.toInt()
                if (msgListResult.get(type) == null) {
                    msgListResult.put(type, ArrayList<LiveMessageBean>())
                }
                msgListResult.get(type).add(it)
            }
        return msgListResult
    }

    /**
     * Removes only adjacent entries with equal msgId, walking backward so that removals do not
     * shift indices not yet visited; ids [5,5,6,5] become [5,6,5]. The passed list itself is
     * modified and returned.
     */
    private fun filterMessage(messages: ArrayList<LiveMessageBean>): ArrayList<LiveMessageBean> {
        if (messages.size > 1) {
            for (idx in messages.size - 1 downTo 1) {
                if (messages[idx].msgId == messages[idx - 1].msgId) {
                    messages.removeAt(idx)
                }
            }
            log(TAG, "去除重复消息后剩余条数 ${messages.size}")
            return messages
        } else {
            return messages
        }
    }

    /**
     * Prefers the intent id, then the room id from liveBean, then the literal "unknown".
     */
    private fun getRoomId(store: Store<LiveState>): String {
        return store.state.intent?.id ?: store.state.liveBean?.roomId ?: "unknown"
    }

    /**
     * The page is "live_landing" while live and "live_replay" otherwise; a missing live source
     * falls back to "unknown", and ext is an empty JSON object.
     */
    private fun setUbcClient(store: Store<LiveState>, data: LiveBean) {
        val isInLive = data.isInLive
        // 直播中为 live_landing，否则为 live_replay
        val page = if (isInLive) "live_landing" else "live_replay"
        val ubcEntity = LiveUbcEntity.Builder().from("live").page(page)
            .source(store.state.intent?.liveSource ?: "unknown")
            .ext(JSONObject()).build()

        imApi?.setUbcClient(getRoomId(store), LiveIMUbcClient(ubcEntity))
    }

    /**
     * Holds one prefetched first page; every field is nullable and filled in by
     * preFetchFirstMessage's callback.
     */
    class FirstMessageResult {
        var castId: String? = null
        var data: List<LiveMessageBean>? = null
        var hasMore: Boolean? = null
        var ts: Long? = null

        /**
         * Valid for 3000 ms after ts; with ts null the elapsed time equals the current clock
         * value, so the result is false.
         */
        fun isValid(): Boolean {
            return (System.currentTimeMillis() - (ts ?: 0L)) < 3000
        }
    }
}

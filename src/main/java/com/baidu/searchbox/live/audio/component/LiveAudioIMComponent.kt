/*
 * Shows an audio live room's IM traffic as danmaku on an AudioLiveDanMaKuController whose view
 * sits at the bottom of a FrameLayout. The component subscribes to the LiveState store and
 * branches on each action: EnterLive joins the chat and reliable cast rooms, join confirmations
 * start ReceiveMessage, and chat results, server pushes and custom signal JSON become danmaku.
 * Queued chat lists pass through bufferData into availableList and are loaded one batch at a time,
 * gated by lastSendFinish, which drawingFinished reopens. Detach and onDestroy call release, which
 * leaves the rooms unless the player is floating, and ban-status actions switch the danmaku area
 * between one-line and three-line height.
 */
package com.baidu.searchbox.live.audio.component

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.danmaku.danmaku.model.DanmakuItem
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer
import com.baidu.live.danmaku.controller.DanmakuCallbacks
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.live.utils.MainHandler
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.InteractManagerListenerImpl
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.danmaku.AudioLiveDanMaKuController
import com.baidu.searchbox.live.danmaku.DanmakuClickListener
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.AudioRoomAction
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.impl.imx.parser.MessageUtils
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.utils.LivePermission
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 语音直播间 IM 消息组件，接收聊天、信令等消息并以弹幕展示
 */

class LiveAudioIMComponent : UiComponent(), Subscriber<LiveState> {
    private val drawHandlerCallback = object : DanmakuCallbacks.Callback {
        override fun prepared() {

        }

        override fun updateTimer(timer: DanmakuTimer) {

        }

        override fun danmakuShown(danmaku: DanmakuItem) {
        }

        // Runs on the UI thread and ends the current batch: the flag goes back to true, the drawn
        // batch is dropped and triggerSendToDanMuKu loads whatever has piled up in bufferData
        // meanwhile.
        override fun drawingFinished() {
            UiThreadUtil.runOnUiThread(Runnable {
                Log.d("live_dan_mu", "收到drawfinish")
                // compareAndSet only changes false to true, so a flag that is already true stays
                // true.
                lastSendFinish.compareAndSet(false, true)
                availableList.clear()
                triggerSendToDanMuKu()
            })
        }

    }

    /**
     * Null until onCreate assigns the manager's store; every click handler goes through store?.
     * and does nothing while it is null.
     */
    var store: Store<LiveState>? = null
    /**
     * The controller gets the value store holds at first access; assigning store later does not
     * reach a controller that already exists.
     */
    internal val danmakuController by lazy {
        AudioLiveDanMaKuController(context, store).apply { setCallback(drawHandlerCallback) }
    }
    /**
     * Only the click handlers for chat and system danmaku use it, to turn a uid into the id sent
     * with FetchUserInfoParams.
     */
    private val managerAccount by lazy { ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService }
    /**
     * The batch that was last handed to the controller; drawingFinished clears it and deleteMsg
     * removes entries from it by msgId.
     */
    val availableList = ArrayList<LiveMessageBean>()
    /**
     * Messages waiting for the next batch; a var because reduceQueue replaces it with a trimmed
     * copy.
     */
    private var bufferData = ArrayList<LiveMessageBean>()
    /**
     * True means no batch is being drawn; it starts true so the first batch is loaded at once.
     */
    val lastSendFinish = AtomicBoolean(true)
    private var screen: Screen = Screen.Half
    private var danmakuSwitch = true
    private var isDanmakuShowing = true
    /**
     * Set by Attach and Detach; release combines it with isDestroy to choose which log and exit
     * actions it dispatches.
     */
    private var detach = false
    /**
     * The danmaku view is added at the three-line height and anchored to the bottom;
     * setRootViewHeight later changes only its height.
     */
    private val rootView by lazy {
        FrameLayout(context).apply {
            addView(danmakuController.danmakuView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_barrage_layout_height_three)).apply {
                gravity = Gravity.BOTTOM
            })
        }
    }

    /**
     *
     * newH 为true设置为三行打底 false设置为一行打底
     */
    private fun setRootViewHeight(newH: Boolean) {
        // While the danmaku view does not exist yet, the call reschedules itself every 1000 ms
        // with the same newH until the view appears.
        if (danmakuController.danmakuView == null) {
            MainHandler.getHandler().postDelayed({ setRootViewHeight(newH) }, 1000)
            return
        }
        // The existing params object is changed in place and set back, so the Gravity.BOTTOM set
        // in rootView is kept and the view is laid out again.
        var layoutParams = danmakuController.danmakuView.getLayoutParams();
        if (newH) {
            layoutParams.height = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_barrage_layout_height_three)
        } else {
            layoutParams.height = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_barrage_layout_height_one)
        }
        danmakuController.danmakuView.setLayoutParams(layoutParams)
    }

    override fun getViewId(): Int {
        return R.id.liveshow_audio_cmp_im
    }

    override fun createView(): View {
        return rootView
    }

    override fun onCreate() {
        // store is assigned before subscribe, so actions delivered to subscribe already find it
        // set.
        store = manager.getStore()
        store?.subscribe(this)
        setBtoCListener()
    }

    /**
     * Custom signals from ThorChatRoomManager go to the same parser as AudioDMAction; onDestroy
     * removes this listener.
     */
    private val interactListener = object : InteractManagerListenerImpl() {
        override fun onReceiveCustomSignal(content: JSONObject?) {
            analysisContent(content)
        }
    }

    private fun setBtoCListener() {
        ThorChatRoomManager.instance.addInteractListener(interactListener)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun subscribe(state: LiveState) {
        // The branches below are exclusive: only the first matching action type is handled.
        val action = state.action

        if (action is LiveAction.CoreAction.ResSuccess) {
        } else if (action is LiveAction.IMAction.EnterLive) {
            // Nothing happens when the state carries no liveBean.
            state.liveBean?.apply {
                startLive(this)
            }
        } else if (action is AudioAction.AudioCoreAction.PreLoadRoomAction) {
            // The come-in text goes through the buffered chat path, while the controller is shown
            // whatever the text is.
            action.data.comeinMsg?.let {
                addComeInMsg(it)
            }
            danmakuController.show()
        } else if (action is LiveAction.CoreAction.Attach) {
            log("Attach")
            detach = false
            danmakuController.show()
        } else if (action is LiveAction.CoreAction.Detach) {
            // Detach hides the danmaku and leaves the rooms but passes isDestroy false, so no
            // ExitLive is sent.
            detach = true
            log("Detach")
            danmakuController.hide()
            release(state, false)
        } else if (action is LiveAction.IMAction.JoinRoomStatus) {
            if (action.actionType is LiveAction.IMAction.JoinRoom) {
                // Only the chat or reliable cast id of the current live bean starts message
                // pulling; confirmations for any other id are ignored.
                if (action.castId == state.liveBean?.liveImBean?.mCastIds?.chatMCastId) {
                    log("进入直播成功，开始拉取消息！" + action.castId)
                    registerReceiveMessage(action.castId)
                } else if (action.castId == state.liveBean?.liveImBean?.mCastIds?.reliableMCastId) {
                    log("进入直播成功，开始拉取礼物消息！" + action.castId)
                    registerReceiveMessage(action.castId)
                }
            }
        } else if (action is LiveAction.IMAction.Result) {
            when (action.actionType) {
                is LiveAction.IMAction.FetchFirstMessage -> {
                }
                is LiveAction.IMAction.ReceiveMessage -> {
                    // Received messages skip the bufferData batching: each item is posted to the
                    // UI thread and added to the controller on its own.
                    action.data?.let {
                        if (it.isNotEmpty()) {
                            for (data in it) {
                                UiThreadUtil.runOnUiThread {
                                    danmakuController.addDanmaku(data.uid, data.name, data.content, true,
                                            object : DanmakuClickListener {
                                                override fun onclick() {
                                                    store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(managerAccount.getSocialEncryption(data.uid, "baiduuid_"))))
                                                }
                                            })
                                }
                            }
                        }
                    }
                }

                is LiveAction.IMAction.SendMessage -> {
                    action.data?.let {
                        if (it.isNotEmpty()) {
                            for (data in it) {
                                UiThreadUtil.runOnUiThread {
                                    // A null uid is shown as an empty string, but the click still
                                    // passes data.uid unchanged to getSocialEncryption.
                                    danmakuController.addDanmaku(data.uid ?: "", data.name, data.content, true, object : DanmakuClickListener {
                                        override fun onclick() {
                                            store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(managerAccount.getSocialEncryption(data.uid, "baiduuid_"))))
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        } else if (action is LiveAction.IMAction.IMPushDeleteMessage) {
            // Deleted ids are looked up only in availableList; messages still waiting in
            // bufferData are not searched.
            action.data?.apply {
                for (bean in this) {
                    bean.data?.delMsgIds?.let {
                        deleteMsg(it)
                    }
                }
            }
        } else if (action is LiveAction.IMAction.IMPushServer) {
            handleSystemMessage(action, action.data)
        } else if (action is AudioRoomAction.AudioRoomSignalAction) {
            ThorChatRoomManager.instance.dispatchMessage(action.json)
        } else if (action is AudioAction.BanRoomAction) {
            if (action.isSuccess) {
                // Only a successful ban action changes height: banned gives the one-line height,
                // unbanned the three-line height.
                if (action.isBanRoom) {
                    setRootViewHeight(false)
                } else {
                    setRootViewHeight(true)
                }
            }
        } else if (action is AudioRoomAction.AudioDMAction) {
            analysisContent(action.json)
        } else if (action is AudioRoomAction.AudioEditTitleAction) {
            // The message is shown once for each host_uk entry equal to the login user's uk; with
            // host_uk ["a","b"] and uk "b", one danmaku is added.
            action.json?.apply {
                val message = this.optString("im_message")
                val array = this.optJSONArray("host_uk")
                if (array != null) {
                    var managerString = AudioUserBeanUtil.getRoomInfo()?.liveBean?.loginUserInfo?.uk
                    for (i in 0 until array.length()) {
                        val nowUk = array.optString(i)
                        if (TextUtils.equals(managerString, nowUk)) {
                            danmakuController.addDanmaku("0", message, 4)
                        }
                    }

                }
            }
        } else if (action is AudioRoomAction.AudioRoomBanIMAction) {
            // A ban_status of 1 gives the one-line height; any other value, or a missing data
            // object, gives the three-line height.
            action.json?.apply {
                var infoData = this.optJSONObject("data")
                var status = infoData?.optInt("ban_status")
                if (status != null && status == 1) {
                    setRootViewHeight(false)
                } else {
                    setRootViewHeight(true)
                }
            }

        }
    }

    private fun addDanmaku(liveRichDanmu: LiveMessageBean?) {
        if (liveRichDanmu == null) {
            return
        }
        danmakuController.addDanmaku(liveRichDanmu.uid, liveRichDanmu.content, 3)
    }

    private fun refreshDanmakuStatus() {
        if (danmakuSwitch && (screen is Screen.HFull)) {
            rootView.visibility = View.VISIBLE
            if (isDanmakuShowing) {
                danmakuController.danmakuView?.visibility = View.VISIBLE
            }
        } else {
            rootView.visibility = View.GONE
            danmakuController.removeAllDanmakus(true)
            danmakuController.danmakuView?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Unsubscribing first stops further actions before the listener and controller are torn
        // down and release runs with isDestroy true on the store's current state.
        store?.unsubscribe(this)
        ThorChatRoomManager.instance.removeInteractListener(interactListener)
        danmakuController.onDestroy()
        manager.getStore<LiveState>()?.state?.apply {
            release(this, true)
        }

    }

    /**
     * New messages join the queue only when no batch is being drawn. Example: while a batch of 5
     * is drawn, 3 more arrive and stay in bufferData; drawingFinished clears the 5 and this call
     * loads the 3.
     */
    internal fun triggerSendToDanMuKu() {
        if (!lastSendFinish.get()) {
            return
        }

        availableList.addAll(bufferData)
        bufferData.clear()

        if (availableList.size == 0)
            return
        loadDanMuKu(availableList)
    }

    private fun loadDanMuKu(data: List<*>?) {
        if (data == null || danmakuController == null) {
            return
        }
        // The flag is set before loadData, so a trigger that arrives while this batch is pending
        // returns early.
        lastSendFinish.set(false)
        // availableList itself is passed, not a copy, so later clear or removeAt calls here change
        // the list the controller was given.
        danmakuController.loadData(data)
    }


    /**
     * A null array does nothing, and ids that are not found (negative index) are skipped.
     */
    fun deleteMsg(msgIds: LongArray?) {
        if (msgIds == null) {
            return
        }
        for (msgId in msgIds) {
            val index = MessageUtils.halfSearch(availableList, true, msgId)
            if (index >= 0) {
                availableList.removeAt(index)
            }
        }
    }

    private fun addLiveChat(list: List<LiveMessageBean>) {
        if (list.isEmpty()) {
            return
        }
        // Only the first and last msgId are compared; a descending list such as [30,20,10] is
        // sorted in place to [10,20,30], so the caller's list must be mutable.
        if (list[0].msgId > list[list.size - 1].msgId) {
            Collections.sort(list as MutableList<LiveMessageBean>) { a, b ->
                when {
                    a.msgId < b.msgId -> -1
                    a.msgId > b.msgId -> 1
                    else -> 0
                }
            }
        }

        addDataList(list)
    }

    /**
     * Runs on the UI thread, where the other accesses to bufferData and availableList in this
     * class also take place.
     */
    private fun addDataList(list: List<LiveMessageBean>) {
        if (list.isEmpty()) {
            return
        }

        UiThreadUtil.runOnUiThread {
            // Trimming happens before the new list is appended, so bufferData can hold more than
            // 300 once addAll has run.
            if (bufferData.size > 300) {
                reduceQueue(bufferData)
            }

            // Appending bufferData to itself would double it, so a list that is the buffer itself
            // is not added.
            if (list !== bufferData) {
                bufferData.addAll(list)
            }
            triggerSendToDanMuKu()
        }


    }

    /**
     * Keeps only the newest 200 entries of a list over 300. Example: with 301 entries,
     * subList(101, 301) keeps indices 101 to 300.
     */
    private fun reduceQueue(list: ArrayList<LiveMessageBean>?) {
        if (list == null)
            return
        if (list.size > 300) {
            bufferData = ArrayList(list.subList(list.size - 200, list.size))
        }
    }

    private fun onBarrageClick(danmakuSwitch: Boolean) {
        if (danmakuSwitch) {
            ToastUtils.show(R.string.liveshow_dan_mu_open_tip)
        } else {
            ToastUtils.show(R.string.liveshow_dan_mu_close_tip)
        }
    }

    /**
     * The chat and reliable rooms are joined independently, each only when its cast id, its URL
     * and the interval are all present.
     */
    private fun startLive(roomData: LiveBean) {

        val chatMCastId = roomData.liveImBean?.mCastIds?.chatMCastId
        val chatHlsUrl = roomData.liveImBean?.mCastIds?.chatMsgHlsUrl

        val giftCastId = roomData.liveImBean?.mCastIds?.reliableMCastId
        val giftHlsUrl = roomData.liveImBean?.mCastIds?.reliableMsgHlsUrl

        val interval = roomData.liveImBean?.mCastIds?.msgHlsPullInternalInSecond

        // The live bean is handed to LivePermission before any join, even when neither room can be
        // joined.
        LivePermission.getInstance().setLiveBean(roomData)

        if (chatMCastId != null && chatHlsUrl != null && interval != null) {
            // The pull interval arrives in seconds and is passed in milliseconds: 3 becomes 3000.
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.JoinRoom(chatMCastId, chatHlsUrl, interval * 1000))
        }
        if (giftCastId != null && giftHlsUrl != null && interval != null) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.JoinRoom(giftCastId, giftHlsUrl, interval * 1000))
        }
    }

    private fun addComeInMsg(comeInMsg: String?) {
        // A null text leaves the list empty, and addLiveChat then returns without queuing
        // anything.
        val comeInList = mutableListOf<LiveMessageBean>()
        comeInMsg?.let {
            var comeInBean = LiveMessageBean()
            comeInBean.type = "1"
            comeInBean.content = comeInMsg
            comeInList.add(comeInBean)
        }
        addLiveChat(comeInList)
    }

    private fun release(state: LiveState, isDestroy: Boolean) {
        val service = manager.getService(LivePlayerService::class.java)
        // In floating mode the rooms are kept and nothing is dispatched.
        val isFloatingMode = service?.getPlayer()?.isFloatingMode ?: false

        if (isFloatingMode) {
            return
        }

        val chatCastId = state.liveBean?.liveImBean?.mCastIds?.chatMCastId
        if (chatCastId != null) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.LeaveRoom(chatCastId))
        }
        val giftCastId = state.liveBean?.liveImBean?.mCastIds?.reliableMCastId
        if (giftCastId != null) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.LeaveRoom(giftCastId))
        }
        // True when exactly one of detach and isDestroy holds: a Detach logs the leave, a destroy
        // without a prior Detach logs it, and a destroy after a Detach does not log it again.
        if (detach && !isDestroy || !detach && isDestroy) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.IMUbcLogChatLeave)
        }

        // ExitLive is sent only on destroy without a prior Detach, and only when the live bean has
        // a roomId.
        if (isDestroy && !detach) {
            log("destroy && !detach")
            state.liveBean?.roomId?.apply {
                manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.ExitLive(this))
            }
        }
    }

    fun log(log: String) {
        // Messages are written to logcat only in debug runtime.
        if (!LiveSdkRuntime.isDebug) {
            return
        }
        Log.d("LiveChatComponent", log)
    }

    private fun handleSystemMessage(action: Action, data: List<LiveMessageBean>) {
        when (action) {
            is LiveAction.IMAction.FetchFirstMessage -> {
                return
            }
        }

        // Loops over a copy of data; only type "107" beans with serviceType 10013 and content_type
        // "mix_share" add a danmaku, and every other bean is skipped.
        for (bean in data.toMutableList()) {
            when (bean.type) {
                "107" -> {
                    when (bean.data?.serviceType) {
                        10013 -> {
                            // A bean without task info, or whose JSON has no content object, is
                            // skipped by continue instead of ending the loop.
                            val taskInfoString = bean.data?.taskServiceInfo ?: continue
                            try {
                                val taskInfoJson = JSONObject(taskInfoString)
                                val taskContent = taskInfoJson.optJSONObject("content") ?: continue
                                val contentUname = taskInfoJson.optString("user_name")
                                // An empty uid is filled from the JSON's user_id, which changes
                                // the bean itself, so the click handler uses the filled value.
                                if (TextUtils.isEmpty(bean.uid)) {
                                    bean.uid = taskInfoJson.optString("user_id")
                                }

                                when (taskContent.optString("content_type")) {
                                    "mix_share" -> {
                                        danmakuController.addDanmaku(bean.uid,
                                                contentUname,
                                                "邀请了好友来听",
                                                false,
                                                object : DanmakuClickListener {
                                                    override fun onclick() {
                                                        store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(managerAccount.getSocialEncryption(bean.uid, "baiduuid_"))))
                                                    }
                                                })
                                    }
                                }
                            } catch (e: JSONException) {
                            }
                        }
                    }
                }
            }
        }
    }

    private fun registerReceiveMessage(castId: Long) {
        // The store handles the pulling; its results come back to subscribe as IMAction.Result
        // with ReceiveMessage.
        manager.getStore<LiveState>()?.dispatch(LiveAction.IMAction.ReceiveMessage(castId))
    }

    /***
     * 解析消息内容 根据不同类型 添加不同弹幕
     */
    private fun analysisContent(json: JSONObject?) {
        // A null JSON or an unknown content_type adds nothing.
        json?.apply {
            when (this.optString("content_type")) {
                "audio_follow_type" -> {
                    val data = this.optJSONObject("data")
                    data?.apply {
                        val followBeanJson = this.optJSONObject("follow_user_info")
                        if (followBeanJson != null) {
                            val toFollow = followBeanJson.optJSONObject("user_to_follow")
                            val toFollowed = followBeanJson.optJSONObject("user_followed")
                            // Both user objects must exist; the click requests the follower's uk
                            // as is, without the getSocialEncryption step used for chat.
                            if (toFollow != null && toFollowed != null) {
                                danmakuController.addDanmaku(toFollow.optString("uk"), toFollow.optString("nick"), toFollowed.optString("nick"), this.optString("message"), object : DanmakuClickListener {
                                    override fun onclick() {
                                        store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(toFollow.optString("uk"))))
                                    }
                                })
                            }
                        }
                    }
                }
                "audio_like_type" -> {
                    val data = this.optJSONObject("data")
                    data?.apply {
                        val likeBeanJson = this.optJSONObject("like_user_info")
                        if (likeBeanJson != null) {
                            val toLike = likeBeanJson.optJSONObject("user_to_like")
                            val toLiked = likeBeanJson.optJSONObject("user_liked")
                            // Same shape as the follow case, with the liker's uk used for the
                            // click.
                            if (toLike != null && toLiked != null) {
                                danmakuController.addDanmaku(toLike.optString("uk"), toLike.optString("nick"), toLiked.optString("nick"), this.optString("message"), object : DanmakuClickListener {
                                    override fun onclick() {
                                        store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(toLike.optString("uk"))))
                                    }
                                })
                            }
                        }
                    }
                }
                "audio_on_link" -> {
                    val data = this.optJSONObject("data")
                    data?.apply {
                        danmakuController.addDanmaku(this.optString("uk"), this.optString("nickname"), this.optString("toast"), false, object : DanmakuClickListener {
                            override fun onclick() {
                                // The click reads data again through the captured local, which the
                                // apply block has already checked is non-null.
                                store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(data?.optString("uk"))))
                            }
                        })
                    }
                }
                "live_audio_audit_notice" -> {
                    var data = this.optJSONObject("data")
                    var ukStr = data?.optString("screen_uk", "")
                    // The dialog is shown only when screen_uk is non-empty and equals the login
                    // user's uk from audioExtraBean; context must be an Activity for the cast to
                    // succeed.
                    if (!TextUtils.isEmpty(ukStr)) {
                        var ukAPP = store?.state?.liveBean?.audioExtraBean?.loginUser?.uk
                        if (!TextUtils.isEmpty(ukAPP)) {
                            var ukAPP2 = store?.state?.liveBean?.audioExtraBean?.loginUser?.uk
                            if (TextUtils.equals(ukAPP2, ukStr)) {
                                val dialog = ConfirmDialog(context as Activity)
                                dialog.setMessage(data?.optString("im_message"))
                                dialog.setMessageShowCenter(true)
                                dialog.setPositiveButtonTextColor(context.getResources().getColor(com.baidu.searchbox.live.business.R.color.liveshow_alc53))
                                dialog.setMessageTextColor(context.getResources().getColor(com.baidu.searchbox.live.business.R.color.liveshow_alc53))
                                dialog.setPositiveButton(com.baidu.searchbox.live.business.R.string.sdk_live_iknow, object : ConfirmDialog.OnClickListener {
                                    override fun onClick(dialog: ConfirmDialog?) {
                                        if (dialog != null) {
                                            dialog.dismiss()
                                        }
                                    }
                                })
                                dialog.create().show()
                            }
                        }
                    }
                    // The notice danmaku is added whenever a data object exists, whether or not
                    // the dialog was shown.
                    data?.apply {
                        danmakuController.addDanmaku("0", this.optString("im_message"), 4)
                    }
                }
            }
        }
    }
}

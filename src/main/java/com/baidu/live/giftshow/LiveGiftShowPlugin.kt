/*
 * Connects the live room's state store to gift display, gift sending and the local T-bean and
 * bear-paw balances kept by a TdouService. The plugin subscribes to the store in onCreate, and
 * every published state passes through handleState, which switches on the state's action. Received
 * gifts are routed to the show panel, as full or small displays. Panel sends are shown and echoed
 * at once as local IM messages, charged against the local balance, and then handed to
 * GiftSendManager or queued in GiftSendQueue. Send-failure callbacks turn failed gifts into local
 * IM messages. onDestroy detaches the plugin from the store and the shared singletons.
 */
package com.baidu.live.giftshow

import android.net.Uri
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.component.gift.show.R as ComponentR
import com.baidu.live.giftdata.BalanceGiftInfo
import com.baidu.live.giftdata.GiftConstants
import com.baidu.live.giftdata.GiftData
import com.baidu.live.giftdata.PendingGift
import com.baidu.live.giftdata.GraffitiData
import com.baidu.live.runtime.TbadkCoreApplication
import com.baidu.live.tdou.TdouService
import com.baidu.live.utils.MainHandler
import com.baidu.livegift.GiftEvent
import com.baidu.livegift.GiftSendQueue
import com.baidu.livegift.data.GiftSendInfo
import com.baidu.livegift.data.GiftTextInfo
import com.baidu.livegift.giftmanager.GiftSender
import com.baidu.livegift.giftmanager.GiftSendManager
import com.baidu.livegift.giftmanager.LiveGiftManager
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ALAGroupChatMessage
import com.baidu.searchbox.live.data.ala.ALAUserData
import com.baidu.searchbox.live.data.ala.TbBBAChatMessage
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.DanmuSwitchService
import org.json.JSONObject

class LiveGiftShowPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Resolved on first use, which is EnterLive or, if no EnterLive ever came, the call in
     * onDestroy.
     */
    private val alaGiftManagerLazy = lazy {
        LiveGiftManager.getInstance()
    }
    private var danmuSwitchService: DanmuSwitchService? = null
    private var senderUserInfo: LiveUserInfo? = null
    private var sceneFrom: String? = null
    private var liveBean: LiveBean? = null
    /**
     * Internal so that WebActionRunnable can dispatch through it. It is null before onCreate and
     * after onDestroy, and every dispatch here is null-safe, so actions are dropped silently in
     * those periods.
     */
    internal var stateStore: Store<LiveState>? = null
    private var tDouManager: TdouService? = null
    /**
     * Kept so that the same listener instance can later be removed from the service.
     */
    private var tDouCallback: TdouService.ValueListener? = null

    private val alaGiftManager: LiveGiftManager
        get() = alaGiftManagerLazy.value

    override fun subscribe(state: LiveState) {
        handleState(state as LiveState)
    }

    override fun onCreate() {
        // The store must exist before registerGiftCallbacks runs, because the send manager and
        // queue receive this reference as their dispatcher.
        stateStore = manager.getStore()
        stateStore?.subscribe(this)
        registerGiftCallbacks()
    }

    private fun registerGiftCallbacks() {
        GiftSendManager.getInstance().setStateDispatcher(stateStore)
        // Only failures whose gift carries a state produce a message; that state is set in the
        // ReceiveGiftForPanel branch. The original action is passed along with the failure
        // message, and other failures are only logged.
        GiftSendManager.getInstance().setStartListener(object : GiftSender.SendFailListener {
            override fun onSendFail(bean: LiveBean?, gift: GiftSendInfo?, errorCode: Int) {
                GiftLogger.log("LiveGiftShowPlugin setGiftSendFailLestener code:$errorCode")
                if (gift != null) {
                    val state = gift.state
                    if (state != null) {
                        stateStore?.dispatch(LiveAction.IMAction.IMPushServer(listOf(buildGiftFailMessage(bean, gift)), state.action))
                    }
                }
            }
        })
        // Same as the other failure listeners, except that the gift panel is reset before the
        // failure message is pushed.
        GiftSendManager.getInstance().setEndListener(object : GiftSender.FreeSendFailListener {
            override fun onFreeSendFail(bean: LiveBean?, gift: GiftSendInfo?, errorCode: Int) {
                GiftLogger.log("LiveGiftShowPlugin setOnFreeGiftSendFailListener code:$errorCode")
                if (gift != null) {
                    val state = gift.state
                    if (state != null) {
                        stateStore?.dispatch(GiftEvent.PanelReset)
                        stateStore?.dispatch(LiveAction.IMAction.IMPushServer(listOf(buildGiftFailMessage(bean, gift)), state.action))
                    }
                }
            }
        })
        GiftSendManager.getInstance().setErrorListener(object : GiftSender.ErrorListener {
            override fun onSendFail(bean: LiveBean?, gift: GiftSendInfo?, errorCode: Int) {
                GiftLogger.log("LiveGiftShowPlugin setGiftSendFailLestener code:$errorCode")
                if (gift != null) {
                    val state = gift.state
                    if (state != null) {
                        stateStore?.dispatch(LiveAction.IMAction.IMPushServer(listOf(buildGiftFailMessage(bean, gift)), state.action))
                    }
                }
            }
        })
        GiftSendQueue.getInstance().setStateDispatcher(stateStore)
        // The listener is an empty object, so GiftSendQueue events use only the interface's
        // default behaviour.
        GiftSendQueue.getInstance().setListener(object : GiftSendQueue.GiftListener {})
    }

    override fun injectService() {
        // The service must be created before bindTDouCallback, because binding does nothing while
        // tDouManager is null.
        super.injectService()
        initTDouManager()
        bindTDouCallback()
    }

    private fun initTDouManager() {
        tDouManager = TdouService()
        // Registered with the plugin manager so that other components can look it up by class.
        manager.registerService(TdouService::class.java, tDouManager!!)
    }

    fun handleState(state: LiveState) {
        // Actions that match no branch are ignored, because the when has no else.
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The scene tag read here is later used as the default tag in buildSendParams.
                parseSceneFrom(action.data.jsonData)
            }

            is LiveAction.IMAction.EnterLive -> {
                liveBean = state.liveBean
                // Gives the gift manager the store so it can dispatch; onDestroy clears it again.
                alaGiftManager.setStateDispatcher(stateStore)
            }

            is LiveAction.IMAction.ExitLive -> {
            }

            is LiveAction.LoginAction.Result -> {
                // A logged-out user gets a refresh score of -1 and an invalid bear-paw id, but
                // only when TbadkCoreApplication.isEnabled() is false.
                if (!state.isLogin && !TbadkCoreApplication.isEnabled()) {
                    tDouManager?.refreshScore = -1
                    tDouManager?.setBearPawValue(GiftConstants.getInvalidId())
                }
            }

            is LiveAction.CoreAction.Attach -> {
                // Attach rebinds and Detach removes the listener, so balance changes reach the
                // store only while the room is attached.
                bindTDouCallback()
            }

            is LiveAction.CoreAction.Detach -> {
                tDouManager?.removeListener(tDouCallback)
                // Detach also drops any sends that GiftSendManager still has queued.
                GiftSendManager.getInstance().clearSendList()
            }

            is LiveAction.Orientation -> {
                if (state.screen == Screen.HFull) {
                    // The result is not used here; the call resolves and caches danmuSwitchService
                    // and logs the barrage state.
                    isBarrageOpen(state.liveBean)
                }
            }

            is GiftEvent.ReceiveGiftForIm -> {
                val `is`: Boolean
                val gift = action.giftData
                // Marks the gift as sent by another user, unlike the panel path, which sets true.
                gift.isUserSend = false
                val giftItem = gift.giftItem
                `is` = giftItem.isDynamicGift
                GiftLogger.log("RecieveGiftForIm giftData.giftItem.isDynamicGift:" + `is` + "  giftData.giftItem.isGraffiti:" + giftItem.isGraffiti)
                // In HFull screen, gifts show only while the barrage is open. Special, dynamic and
                // graffiti gifts are downgraded to small displays there, and with the barrage
                // closed nothing is dispatched. Outside HFull, isSmallGift alone picks small or
                // full.
                if (state.screen == Screen.HFull) {
                    if (isBarrageOpen(state.liveBean)) {
                        if (GiftData.isSpecialGift(giftItem.giftId) || giftItem.isDynamicGift || giftItem.isGraffiti) {
                            GiftLogger.log("RecieveGiftForPanel  转为小礼物显示")
                            stateStore?.dispatch(GiftEvent.SendSmallGiftToGiftShowPanel(gift))
                        } else {
                            stateStore?.dispatch(GiftEvent.SendGiftToGiftShowPanel(gift))
                        }
                    }
                } else if (gift.giftItem != null && gift.giftItem.isSmallGift()) {
                    GiftLogger.log("ReceiveGiftForPanel 转为小礼物显示")
                    stateStore?.dispatch(GiftEvent.SendSmallGiftToGiftShowPanel(gift))
                } else {
                    stateStore?.dispatch(GiftEvent.SendGiftToGiftShowPanel(gift))
                }
            }

            is GiftEvent.ReceiveGiftForPanel -> {
                // Stored in a field, so buildGiftFailMessage names the recipient of the most
                // recent panel send.
                senderUserInfo = action.liveUserInfo
                val giftInfo = action.giftData
                GiftLogger.log("RecieveGiftForPanel giftData:$giftInfo")
                // Attaching the state lets the failure listeners read its action later.
                giftInfo.state = state
                val textInfo = buildSendParams(state.liveBean, senderUserInfo)
                val loginUserInfo = state.liveBean?.loginUserInfo
                // With no logged-in user, nothing is shown, charged or sent.
                if (loginUserInfo != null) {
                    // Builds the local copy that is shown at once. Per buildSendParams,
                    // textInfo.iconUrl holds the room id and textInfo.name the recipient uid.
                    val giftData = com.baidu.livegift.data.GiftData(
                        giftInfo.gift.giftId, giftInfo.count.toLong(), giftInfo.gift,
                        loginUserInfo.uid,
                        loginUserInfo.portraitInfo?.image33,
                        loginUserInfo.nickname,
                        loginUserInfo.levelId.toInt(),
                        loginUserInfo.sex, "", -1,
                        textInfo.iconUrl, false, textInfo.name, giftInfo.startTime
                    )
                    giftData.sendTime = System.currentTimeMillis()
                    giftData.isUserSend = true
                    giftData.setFromPanel(true)
                    giftData.chatMCastId = giftInfo.extra
                    giftData.ensureMCastId = giftInfo.ext
                    if (!TextUtils.isEmpty(giftInfo.otherParam)) {
                        val graffitiData = GraffitiData()
                        // Graffiti data is attached only when otherParam parses successfully.
                        if (graffitiData.parse(giftInfo.otherParam)) {
                            giftData.giftItem.mGraffitiData = graffitiData
                        }
                    }
                    val gift = giftInfo.gift
                    if (gift != null) {
                        // Charges the local balance before the server answers. For a bear-paw gift
                        // with price "10" and count 3, BearPawConsume(30) is dispatched, and a
                        // price that is not a number charges 0. BalanceGiftInfo gifts are not
                        // charged here.
                        if (gift.isBearPawGift) {
                            val payScore = (giftInfo.gift.price.toLongOrNull() ?: 0L) * giftInfo
                                .count
                            stateStore?.dispatch(LiveAction.BearPawAction.BearPawConsume(payScore))
                        } else if (gift !is BalanceGiftInfo) {
                            // In YY-coin rooms yyPrice is charged, otherwise price, and only when
                            // it parses to a positive value. The TDouConsume action comes back
                            // through handleState and lowers the service's score.
                            if (stateStore?.state?.liveBean?.isUseYYCoin == true) {
                                if (gift.yyPrice.isNotEmpty() && (gift.yyPrice.toLongOrNull() ?: 0L) > 0L) {
                                    stateStore?.dispatch(
                                        LiveAction.TScoreAction.TDouConsume(gift.yyPrice.toLong() * giftInfo.count)
                                    )
                                }
                            } else if (gift.price.isNotEmpty() && (gift.price.toLongOrNull() ?: 0L) > 0L) {
                                stateStore?.dispatch(
                                    LiveAction.TScoreAction.TDouConsume(
                                        gift.price.toLong() * giftInfo.count
                                    )
                                )
                            }
                        }
                        val userInfo = senderUserInfo
                        if (userInfo != null) {
                            gift.setShowImType("1")
                            gift.setBenefitUser(userInfo.uid)
                            gift.setBenefitUserName(userInfo.userName)
                            // The benefit user type is "0" for the anchor and "1" for any other
                            // recipient.
                            gift.setBenefitUserType(if (userInfo.isAnchor) "0" else "1")
                        }
                    }
                    if (stateStore != null) {
                        // Echoes the gift into the chat as a local message before the real send.
                        stateStore?.dispatch(
                            LiveAction.IMAction.IMPushServer(
                                listOf(buildGiftPushMessage(state.liveBean, giftInfo, action.liveUserInfo)),
                                state.action
                            )
                        )
                    }
                    // The display and rank update happen before dispatchGiftSend, so a later
                    // failure arrives as a separate failure message.
                    stateStore?.dispatch(GiftEvent.SendGiftToGiftShowPanel(giftData))
                    stateStore?.dispatch(LiveAction.LiveRankAction.SendingGiftInGiftPanel)
                    dispatchGiftSend(
                        state.liveBean,
                        buildSendParams(state.liveBean, senderUserInfo),
                        giftInfo
                    )
                }
            }

            is LiveAction.TScoreAction.TDouInit -> {
                // Init, refresh and bear-paw refresh all just ask the service to reload its
                // scores.
                tDouManager?.requestRefreshScore()
            }

            is LiveAction.TScoreAction.TDouRefresh -> {
                tDouManager?.requestRefreshScore()
            }

            LiveAction.BearPawAction.BearPawRefresh -> {
                tDouManager?.requestRefreshScore()
            }

            is LiveAction.BearPawAction.BearPawConsume -> {
                // Consume and recover actions change only the service's local counters; the server
                // is not called here.
                tDouManager?.decreaseBearPawValue(action.pScore)
            }

            is LiveAction.BearPawAction.BearPawRecover -> {
                tDouManager?.increaseBearPawValue(action.pScore)
            }

            is LiveAction.TScoreAction.TDouConsume -> {
                tDouManager?.decreaseRefreshScore(action.tScore)
            }

            is  LiveAction.TScoreAction.TDouRecover -> {
                tDouManager?.increaseRefreshScore(action.tScore)
            }

            is LiveAction.TScoreAction.TDouSetValue -> {
                tDouManager?.refreshScore = action.tScore
            }

            is LiveAction.LiveBearPawAction.OpenBearPawPanelAction -> {
                val url = state.liveBean?.treasureChestUrl

                // This return leaves handleState, so a room without a treasure-chest URL
                // dispatches nothing, not even PanelLoading.
                if (url == null || TextUtils.isEmpty(url)) return
                stateStore?.dispatch(GiftEvent.PanelLoading)
                val uri = Uri.parse(url)
                // Appends with "?" when the URL has no query and with "&" otherwise. A URL without
                // a query, opened in HFull, gets "?orientation=1" added.
                val separator =
                    if (TextUtils.isEmpty(uri.query)) "?" else "&"

                val fullUrl =
                    if (stateStore?.state?.screen == Screen.HFull) {
                        url + separator + "orientation=1"
                    } else {
                        url + separator + "orientation=0"
                    }
                // The web action is posted 100 ms later on the main handler, after PanelLoading
                // has been dispatched.
                MainHandler.getHandler().postDelayed(
                    WebActionRunnable(
                        fullUrl,
                        this
                    ), 100
                )
            }
        }
    }

    private fun bindTDouCallback() {
        // Removing the previous listener first stops listeners from piling up, since this runs
        // from injectService and again on every Attach.
        tDouManager?.removeListener(tDouCallback)
        tDouCallback = object : TdouService.ValueListener {
            override fun callBack(aCount: Long) {
                // Service callbacks are turned into store actions, so the rest of the room sees
                // balance changes as TDouChange and BearPawChanged.
                stateStore?.dispatch(LiveAction.TScoreAction.TDouChange(aCount))
            }

            override fun bearPawValueChanged(aCount: Long) {
                stateStore?.dispatch(LiveAction.BearPawAction.BearPawChanged(aCount))
            }
        }
        tDouManager?.addListener(tDouCallback)
    }

    private fun isBarrageOpen(liveBean: LiveBean?): Boolean {
        // Defaults to the room's "barrage" switch. Once the DanmuSwitchService is found, its state
        // overrides that default, and the lookup is retried on each call while it is still null.
        var isOpen = liveBean?.funcSwitchInfo?.isSwitchOpen("barrage") == true
        if (danmuSwitchService == null) {
            danmuSwitchService = manager.getService(DanmuSwitchService::class.java)
        }
        if (danmuSwitchService != null) {
            isOpen = danmuSwitchService!!.danmuSwitchState
        }
        GiftLogger.log("getDanMuState danmuOpen:$isOpen")
        return isOpen
    }

    private fun buildGiftPushMessage(
        liveBean: LiveBean?, giftData: GiftSendInfo,
        userInfo: LiveUserInfo?
    ): LiveMessageBean {
        val messageBean = LiveMessageBean()
        // The message type, msgType and serviceType codes here are fixed values copied as they
        // stand.
        messageBean.type = 107.toString()
        messageBean.roomId = liveBean?.roomId
        messageBean.uid = liveBean?.loginUserInfo?.uid
        messageBean.name = liveBean?.loginUserInfo?.nickname
        // The same millisecond timestamp is reused as msg_id inside the payload.
        messageBean.msgId = System.currentTimeMillis()
        val data = LiveMessageBean.Data()
        val uidJson = JSONObject()
        if (userInfo != null) {
            uidJson.put("anchor_id", userInfo.uid)
        } else {
            uidJson.put("anchor_id", liveBean?.anchorUserInfo?.uid)
        }
        val tbbbaMsg = ALAGroupChatMessage()
        val contentJson = JSONObject()
        contentJson.put("gift_id", giftData.gift.giftId)
        contentJson.put("gift_count", giftData.count)
        contentJson.put("gift_name", giftData.gift.name)
        contentJson.put("gift_url", giftData.gift.url)
        contentJson.put("activity_text", giftData.gift.activityText)
        if (userInfo != null) {
            contentJson.put("show_im_type", 1)
            contentJson.put("benefit_usertype", if (userInfo.isAnchor) 0 else 1)
            contentJson.put("benefit_username", userInfo.userName)
            contentJson.put("benefit_userid", userInfo.uid)
        }
        val messageData = giftData.gift.mGraffitiData
        // For valid graffiti, the gift name becomes the localized graffiti label, the count
        // becomes the point count and gift_url is removed.
        if (messageData != null && messageData.isValid) {
            val graffitiGiftName: String = context.getString(R.string.sdk_text_gift_graffiti)
            contentJson.put("gift_name", graffitiGiftName)
            contentJson.put("gift_count", giftData.gift.mGraffitiData.pointCount)
            contentJson.remove("gift_url")
            contentJson.put("gift_mul", "{\"test\":1}")
        }
        tbbbaMsg.msgType = 24
        tbbbaMsg.content = contentJson.toString()
        val senderUserInfo = ALAUserData()
        senderUserInfo.userId = liveBean?.loginUserInfo?.uid
        senderUserInfo.portrait = liveBean?.loginUserInfo?.portraitInfo?.image33
        senderUserInfo.name_show = liveBean?.loginUserInfo?.userName
        tbbbaMsg.userInfo = senderUserInfo
        // The chat message is serialized only after its content and userInfo are set, so it
        // includes both.
        uidJson.put("content", tbbbaMsg.toJsonObjectNew())
        uidJson.put("msg_id", messageBean.msgId)
        uidJson.put("msg_type", tbbbaMsg.msgType)
        uidJson.put("user_id", liveBean?.loginUserInfo?.uid)
        uidJson.put("user_name", liveBean?.loginUserInfo?.userName)
        uidJson.put("portrait", liveBean?.loginUserInfo?.portraitInfo?.image33)
        // mark_info comes from the store's current bean, not from the liveBean parameter.
        val markInfo = this.stateStore?.state?.liveBean?.loginUserInfo?.markInfo
        if (markInfo != null) {
            uidJson.put("mark_info", markInfo)
        }
        messageBean.extObj = tbbbaMsg
        // Computed after content is set, because getGiftInfo reads from the message.
        tbbbaMsg.giftInfo = TbBBAChatMessage.getGiftInfo(tbbbaMsg)
        data.serviceType = 10024
        data.serviceInfo = uidJson.toString()
        messageBean.data = data
        // Marks the message as locally generated rather than received.
        messageBean.localMsg = true
        return messageBean
    }

    /**
     * Packs the send arguments for GiftSendManager. The tag defaults to sceneFrom and is
     * overridden by the recipient's sceneFrom when a recipient is given. iconUrl holds the room
     * id, hint the feed id, and name and description the recipient's (or the anchor's) uid and
     * user name. With a null bean, only the tag is set.
     */
    private fun buildSendParams(bean: LiveBean?, userInfo: LiveUserInfo?): GiftTextInfo {
        val textInfo = GiftTextInfo()
        sceneFrom?.let { textInfo.tag = it }
        if (bean != null) {
            textInfo.iconUrl = bean.roomId
            val liveRoomDetailInfo = bean.liveRoomDetailInfo
            if (liveRoomDetailInfo != null) {
                textInfo.hint = liveRoomDetailInfo.feedId
            }
            if (userInfo != null) {
                textInfo.tag = userInfo.sceneFrom
                textInfo.name = userInfo.uid
                textInfo.description = userInfo.userName
            } else {
                val anchor = bean.anchorUserInfo
                if (anchor != null) {
                    textInfo.name = anchor.uid
                    textInfo.description = anchor.userName
                }
            }
        }
        return textInfo
    }

    private fun dispatchGiftSend(
        liveBean: LiveBean?,
        textInfo: GiftTextInfo,
        giftInfo: GiftSendInfo
    ) {
        // Balance gifts are queued as a PendingGift with the template id, room id, recipient uid,
        // gift id and count. All other gifts are sent at once.
        if (giftInfo.gift is BalanceGiftInfo) {
            GiftSendQueue.getInstance().addGift(
                PendingGift(
                    liveBean?.liveRoomDetailInfo?.templateId,
                    textInfo.iconUrl,
                    textInfo.name,
                    giftInfo.gift.giftId,
                    giftInfo.count
                )
            )
        } else {
            GiftSendManager.getInstance().sendGift(
                liveBean, giftInfo, textInfo.name,
                textInfo.description, textInfo.iconUrl, textInfo.hint, textInfo.tag
            )
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes first so that no state arrives during teardown. stateStore is nulled last,
        // which also turns any still-pending WebActionRunnable into a no-op.
        stateStore?.unsubscribe(this)
        GiftSendManager.getInstance().release()
        alaGiftManager.setStateDispatcher(null)
        tDouManager?.reset()
        tDouCallback = null
        GiftSendManager.getInstance().setStateDispatcher(null)
        // The shared singletons are reset or detached here, so they hold no reference to this
        // store after destroy.
        GiftSendQueue.getInstance().reset()
        stateStore = null
    }

    private fun parseSceneFrom(j: JSONObject?) {
        // A missing response or missing "gift" object leaves sceneFrom null.
        val giftObj = j?.optJSONObject("gift")
        sceneFrom = giftObj?.optString("scene_from")
    }

    /**
     * Builds the local failure message. When a recipient is known, the text is built inline from
     * their user name, the count and the gift name (or graffiti wording). Otherwise the localized
     * template is formatted with the count and the name. If context is null and there is no
     * recipient, the content stays unset.
     */
    private fun buildGiftFailMessage(liveBean: LiveBean?, giftData: GiftSendInfo): LiveMessageBean {
        val messageBean = LiveMessageBean()
        messageBean.type = 107.toString()
        messageBean.roomId = liveBean?.roomId
        messageBean.uid = liveBean?.loginUserInfo?.uid
        messageBean.name = liveBean?.loginUserInfo?.nickname
        messageBean.msgId = System.currentTimeMillis()
        val data = LiveMessageBean.Data()
        val tbbbaMsg = ALAGroupChatMessage()
        tbbbaMsg.bornTime = System.currentTimeMillis()
        tbbbaMsg.msgType = 27
        val graffitiData = giftData.gift.mGraffitiData
        if (graffitiData != null && graffitiData.isValid) {
            if (senderUserInfo != null) {
                tbbbaMsg.content = "您赠送给" + senderUserInfo!!.userName + "的" + giftData.count + "个手绘礼物赠送失败"
            } else {
                if (context != null) {
                    val sendFailStr: String = context.getString(
                        ComponentR.string.sdk_send_gift_fail)
                    tbbbaMsg.content = String.format(
                        sendFailStr,
                        giftData.count.toString() + "",
                        context.getString(R.string.sdk_text_gift_graffiti)
                    )
                }
            }
        } else {
            if (senderUserInfo != null) {
                tbbbaMsg.content = "您赠送给" + senderUserInfo!!.userName + "的" + giftData.count + "个" + giftData.gift.name + "赠送失败"
            } else {
                if (context != null) {
                    val sendFailStr: String = context.getString(
                        ComponentR.string.sdk_send_gift_fail)
                    tbbbaMsg.content = String.format(
                        sendFailStr,
                        giftData.count.toString() + "",
                        giftData.gift.name
                    )
                }
            }
        }
        val senderData = ALAUserData()
        senderData.userId = liveBean?.loginUserInfo?.uid
        senderData.portrait = liveBean?.loginUserInfo?.portraitInfo?.image33
        senderData.name_show = liveBean?.loginUserInfo?.userName
        senderData.isOfficial = false
        senderData.isLiveAdmin = false
        tbbbaMsg.userInfo = senderData
        messageBean.extObj = tbbbaMsg
        tbbbaMsg.giftInfo = TbBBAChatMessage.getGiftInfo(tbbbaMsg)
        // A uid that is not numeric is stored as 0.
        liveBean?.loginUserInfo?.uid?.let { tbbbaMsg.userId = it.toLongOrNull() ?: 0L }
        // Unlike the push message, data carries no serviceInfo.
        messageBean.data = data
        return messageBean
    }
}

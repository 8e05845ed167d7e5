/*
 * Hosts the live-room gift panel inside an activity plugin and drives it from the store's state
 * actions. subscribe routes each action to panel updates, session setup or a dismissal.
 * openGiftPanel checks the room's gift switch and login, then showGiftPanel builds a fresh
 * GiftPanelView and shows it. refreshPanel starts two requests in parallel and merges their
 * results through fillGiftLists. sceneFrom, mediaMixed and the shared giftGuideEnabled flag are
 * filled in from earlier actions and read by later requests.
 */
package com.baidu.live.giftpanel.component

import android.view.View
import android.view.WindowManager
import com.baidu.live.component.gift.panel.R
import com.baidu.live.giftdata.AlaLiveGiftUIInfo
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.giftdata.GiftCategory
import com.baidu.live.giftdata.GiftGroup
import com.baidu.live.giftdata.GiftItem
import com.baidu.live.giftpanel.container.GiftPanelView
import com.baidu.live.runtime.RuntimeContext
import com.baidu.live.runtime.TbadkCoreApplication
import com.baidu.live.tdou.TdouService
import com.baidu.live.utils.download.DownloadEvent
import com.baidu.live.utils.MainHandler
import com.baidu.livegift.AlaGiftInitialize
import com.baidu.livegift.GiftEvent
import com.baidu.livegift.GiftListCallbacks
import com.baidu.livegift.GiftListRepository
import com.baidu.livegift.model.GiftListResult
import com.baidu.livegift.net.GiftResponse
import com.baidu.livegift.GiftSendQueue
import com.baidu.livegift.giftmanager.LiveGiftManager
import com.baidu.searchbox.live.component.ActivityPlugin
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.CommonRoomAction
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.gift.IDynamicGift
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

class GiftPanelPlugin : ActivityPlugin() {

    companion object {
        /**
         * Held in the companion, so every instance in the process shares it; the shown code only
         * ever lowers it to false, at a gift receipt or through parseGiftGuide.
         */
        private var giftGuideEnabled = true
    }

    /**
     * Replaced by createPanel on every showGiftPanel, and cleared only in onDestroy, so all other
     * uses go through safe calls.
     */
    private var panel: GiftPanelView? = null
    /**
     * Set back to true on Detach and to false after a successful template load.
     */
    private var needsRefresh = true

    /**
     * Filled by parseGiftInfo on ResSuccess and sent with both the gift session and the template
     * request, so it is null until the room data arrives.
     */
    private var sceneFrom: String? = null
    /**
     * Tracks the last media mix action and is passed to openGiftSession when the room loads.
     */
    private var mediaMixed = false
    /**
     * Bridges panel callbacks back to the store; the selection, tip, send-count and hint callbacks
     * are left empty.
     */
    private val panelListener = object : GiftPanelView.GiftPanelListener {
        override fun onFirstChargeShown() {
            store?.dispatch(LiveAction.FristChargeUbcAction.FristChargeGiftPanelEntranceShow);
        }

        override fun onFirstChargeClick() {
            store?.dispatch(LiveAction.FristChargeUbcAction.FristChargeGiftPanelEntranceClick);
        }

        override fun onRechargeClick() {
            val json = JSONObject()
            // The activity value is "1" only when the charge switch is present and open; a missing
            // store, bean or switch info gives "0".
            if (store?.state?.liveBean?.funcSwitchInfo?.isSwitchOpen("charge") == true) {
                json.put("activity", "1")
            } else {
                json.put("activity", "0")
            }
            LiveUbc.getInstance().reportCommonEvent("1395", LiveUbc.UBC_CLICK, "charge_icon ", json, store?.state)
        }

        override fun onDownloadProgress(event: DownloadEvent?) {
            // Any download progress event just forces an IM refresh through the store.
            store?.dispatch(LiveAction.IMAction.ForceRefresh)
        }

        override fun onGiftSelected(item: GiftItem?) {
        }

        override fun showGiftTip(text: String?, extra: String?) {
        }

        override fun onSendNumChanged(enabled: Boolean, value: Int) {
        }

        override fun showHint(success: Boolean, message: String?) {
        }

    }

    override fun onCreate() {
        super.onCreate()
        AlaGiftInitialize.init()
        LiveGiftManager.getInstance().initLiveSession(TbadkCoreApplication.getInstance().pageContext as RuntimeContext<*>?, false)
        // The two flags sit in different bits of the soft input mode, so adding them gives the
        // same value as combining them bitwise.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun subscribe(state: LiveState) {
        super.subscribe(state)
        val action = state.action
        // Each of these actions opens the panel on the default "-1" category, with the anchor as
        // the selected receiver.
        if ((action is LiveAction.LiveRankAction.ShowGiftPanelWithGuide)
            || action == GiftAction.GiftPanelClosed
            || action == GiftAction.GiftPanelOpened
            || action == GiftAction.GiftPanelIdle
            || action == LiveAction.LiveRankAction.ShowGiftPanel) {
            openGiftPanel(state, "-1", false,state.liveBean?.anchorUserInfo?.uid);
        } else if (action is LiveAction.FollowAction.Result) {
            // Only a follow result rebinds the bean; an unfollow leaves the panel as it is.
            if (action.action.isFollow) {
                panel?.setLiveBean(state.liveBean)
                // The current page is redrawn with the newly bound follow state.
                panel?.refreshCurrentPage()
            }
        } else if (action is DateAction.PeoplePreviewGiftClick) {
            // Here the receiver comes from the preview click instead of the anchor.
            openGiftPanel(state, "-1", false,action.uid);
        } else if (action is GiftAction.ShowGiftPanel) {
            // A missing category id falls back to the default "-1".
            openGiftPanel(state, action.categoryId?:"-1", false,state.liveBean?.anchorUserInfo?.uid);
        } else if (action is LiveAction.CoreAction.OnLiveMediaSelected) {
            mediaMixed = true
        } else if (action is LiveAction.CoreAction.OnLiveMediaNotMix) {
            mediaMixed = false
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            IDynamicGift.Impl.get().saveEnterMedieLiveTime();
            // Guide and gift info are parsed before the session opens, so openGiftSession already
            // sees the sceneFrom this room provided.
            parseGiftGuide(action.data.jsonSwitch);
            parseGiftInfo(action.data.jsonData);
            LiveGiftManager.getInstance().openGiftSession(TbadkCoreApplication.getInstance().pageContext as RuntimeContext<*>?, state.liveBean?.roomId, sceneFrom, false, mediaMixed)
            panel?.setLiveBean(state.liveBean)
        } else if (action is LiveAction.TScoreAction.TDouChange) {
            val balance: Long = action.tScore
            panel?.setLiveBean(state.liveBean);
            panel?.setBalance(balance);
        } else if (action is LiveAction.BearPawAction.BearPawChanged) {
            updateTreasureChest((state.action as? LiveAction.BearPawAction.BearPawChanged)?.pScore ?: 0L)
        } else if (action is RechargeAction.TbeanResult) {
            // The recharged amount is added locally at once, then a balance refresh is requested
            // so the store can report the real value.
            val l: Int = action.tbeanNum
            panel?.addBalance(l.toLong());
            store?.dispatch(LiveAction.TScoreAction.TDouRefresh)
        } else if (action is LiveAction.NetWorkChangeAction) {
            // A reload runs only while the panel is visible, the network has reconnected and the
            // panel is showing its empty view.
            if (popWindow.isShowing() && action.connect){
                if (panel?.isEmptyViewShowing() == true) {
                    refreshPanel(false, "-1");
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            LiveGiftManager.getInstance().clearDownloadTask()
            needsRefresh = true
        } else if (action is GiftEvent.ReceiveGiftForPanel) {
            // Once a gift arrives, the guide is turned off for every later panel in the process;
            // the panel closes only for a logged-in receiver.
            giftGuideEnabled = false
            panel?.hideGuide();
            if(action.liveUserInfo?.isLoggedIn == true){
                dismissPanel()
            }
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            dismissPanel()
        } else if (action is GiftAction.OnFreeGiftCountChanged) {
            panel?.refreshCurrentPage()
        } else if (action is RechargeAction.FirstChargeNotEnoughResult) {
            panel?.setFirstCharge(false)
        } else if (action is RechargeAction.FirstChargePaySucceedResult) {
            panel?.setFirstCharge(false)
        } else if (action is GiftEvent.GiftBackpackConsumeSuc) {
            panel?.updatePackageGift(action.itemId, action.balance, action.expireInfos)
        } else if (action is GiftEvent.PanelLoading) {
            dismissPanel();
        } else if (action is LiveAction.Orientation) {
            dismissPanel()
        } else if (action is CommonRoomAction.OpenGiftPanel) {
            openGiftPanel(state, "-1", true,state.liveBean?.anchorUserInfo?.uid);
        }
    }

    override fun onOrientationChange() {
        super.onOrientationChange()
        dismissPanel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is released before the reference is dropped, and any template request still
        // pending is cancelled.
        panel?.release()
        panel = null
        GiftListRepository.getInstance().cancel();
    }

    /**
     * Every close path (retry, close button, orientation, room close, loading) goes through here,
     * so PanelHide is dispatched each time.
     */
    override fun dismissPanel() {
        super.dismissPanel()
        panel?.onHide()
        store?.dispatch(GiftEvent.PanelHide)
    }

    fun createPanel() {
        // Each call builds a new view and rewires store, listeners and the first-charge flag;
        // showGiftPanel relies on this to start from an empty panel.
        panel = GiftPanelView(pageContext, View.OnClickListener { }, false, "")
        panel?.store = store
        panel?.setOnRetryListener(object : GiftPanelView.OnRetryListener {
            override fun onRetry() {
                // A retry rebuilds and reloads the panel on the default category, without guide
                // text.
                showGiftPanel(null, "-1")
            }
        })
        panel?.setOnCloseListener(object : GiftPanelView.OnCloseListener{
            override fun onClose() {
                dismissPanel()
            }

        })
        // The first-charge entrance follows the charge switch; a missing bean or switch info
        // counts as closed.
        val first = store?.state?.liveBean?.funcSwitchInfo?.isSwitchOpen("charge") ?: false
        panel?.setFirstCharge(first)
        panel?.setOnGiftPanelListener(panelListener)
    }

    /**
     * Returns early only when a bean exists and its gift service is off; with no bean at all it
     * goes on. Logged-out users are sent to log in with the triggering action, and leaving full
     * horizontal screen happens first. The toast shows only when dismiss is true, as with
     * OpenGiftPanel. Reset and the bean rebind run in both branches.
     */
    private fun openGiftPanel(state: LiveState, source: String = "-1", dismiss: Boolean = false, sUId: String? = "") {
        val liveBean = state.liveBean
        if (liveBean != null && !liveBean.isPresentServiceOpen) {
            return
        }
        if (AccountManager.isLogin()) {
            // Guide text exists only when the action carries it; for every other action the cast
            // gives null and no guide is set.
            val action = state.action as? LiveAction.LiveRankAction.ShowGiftPanelWithGuide
            showGiftPanel(action?.guideText, source)
            panel?.setSelectedUid(sUId)
        } else {
            if(state.screen is Screen.HFull) {
                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
            }
            store?.dispatch(LiveAction.LoginAction.GoLogin(state.action))
            if (dismiss) {
                ToastUtils.show(context.resources.getString(R.string.live_gift_unlogin_tips_text), 1)
            }
        }
        store?.dispatch(GiftAction.GiftPanelReset)
        panel?.setLiveBean(state.liveBean);
    }

    private fun showGiftPanel(guideText: String? = null, source: String = "-1") {
        createPanel()
        // The non-null assertion holds because createPanel has just set the panel on this same
        // thread.
        setContentView(panel!!.rootView)
        panel?.setGuideText(guideText)
        val screen = store?.state?.screen
        val liveBean = store?.state?.liveBean
        panel?.updateLayout(screen == Screen.HFull, liveBean)
        // hasGuide is true for any non-empty guide text, which keeps refreshPanel from hiding the
        // guide.
        refreshPanel(!guideText.isNullOrEmpty(), source)
        showPanel()

        // The height is read 200 ms after showing, not at once, and the store receives it with 40
        // dp added.
        MainHandler.getHandler().postDelayed({
            panel?.let {
                val panelHeight = it.getPanelHeight()
                store?.dispatch(GiftEvent.GiftPanelShow(panelHeight + LiveUIUtils.dp2px(40f)))
            }
        }, 200)
    }

    private var giftUIInfo: AlaLiveGiftUIInfo? = null

    /**
     * Two requests run in parallel, and the locals act as a join: dataLoaded marks the template
     * reply, templateReady marks the GiftSendQueue reply, and whichever reply comes second calls
     * fillGiftLists. For example, if the template succeeds first, dataLoaded becomes true but
     * nothing is filled; when onResult then arrives, it sees dataLoaded and fills with the saved
     * giftResponse.
     */
    private fun refreshPanel(hasGuide: Boolean = false, source: String = "-1") {
        var dataLoaded = false
        var templateReady = false
        var isNetworkData = false
        var errorCode = 0
        var giftResponse: GiftResponse? = null
        var listResult: GiftListResult? = null

        panel?.showLoadingView()
        GiftListRepository.getInstance().requestTemplate(store?.state?.liveBean?.roomId, sceneFrom, object : GiftListCallbacks.TemplateCallback {
            override fun onSuccess(flag: Boolean, response: GiftResponse?) {
                // The cast assumes the manager always provides a TdouService; balance and bear-paw
                // values come from it, not from the response.
                val service = manager.getService(TdouService::class.java) as TdouService
                val score = service.getRefreshScore()
                panel?.setLiveBean(store?.state?.liveBean)
                panel?.setBalance(score)
                panel?.setFlowerCount(111L)
                updateTreasureChest(service.getBearPawValue())

                // Follow fields are merged only into a panel that has already been shown. Each
                // visible item that needs a follow copies its fields from the first such item in
                // every visible response group; break leaves only the inner loop, so when several
                // response groups hold one, the last group visited wins.
                if (panel?.hasShown == true) { // panel被展示过的前提下，才更新数据
                    if (panel?.modelController?.mGiftList != null) {
                        panel?.modelController?.mGiftList!!.forEach { newGift ->
                            if (!newGift.isHidden()) {
                                newGift.items.forEach { giftSub ->
                                    if (giftSub.needsFollow() && response != null) {
                                        response.gifts.forEach { netGiftBean ->
                                            if (!netGiftBean.isHidden()) {
                                                for (netGiftSub in netGiftBean.items) {
                                                    if (netGiftSub.needsFollow()) {
                                                        giftSub.isFollow = netGiftSub.isFollow
                                                        giftSub.btnTipsText = netGiftSub.btnTipsText
                                                        giftSub.giftTipsText = netGiftSub.giftTipsText
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The current page is redrawn with the updated follow fields.
                    panel?.refreshCurrentPage()
                }

                isNetworkData = true
                errorCode = 0
                dataLoaded = true
                giftResponse = response
                // Fills here only if the gift list reply is already in; otherwise onResult will
                // fill using giftResponse.
                if (templateReady) {
                    fillGiftLists(response, listResult, isNetworkData, errorCode, source)
                }
                // The guide is hidden when it has been turned off globally and this opening
                // brought no guide text of its own.
                if (!giftGuideEnabled && !hasGuide) {
                    panel?.hideGuide();
                }
                needsRefresh = false
            }

            // Failure still updates balance and chest, then records the code so that fillGiftLists
            // takes its error path once the other reply is in.
            override fun onFailure(flag: Boolean, code: Int) {
                val service = manager.getService(TdouService::class.java) as TdouService
                val score = service.getRefreshScore()
                panel?.setLiveBean(store?.state?.liveBean);
                panel?.setBalance(score);
                updateTreasureChest(service.getBearPawValue())
                panel?.setFlowerCount(111L)

                isNetworkData = false
                errorCode = code
                dataLoaded = true
                giftResponse = null
                if (templateReady) {
                    fillGiftLists(null, listResult, isNetworkData, errorCode, source)
                }
            }
        })

        GiftSendQueue.getInstance().requestGift(store?.state?.liveBean?.liveRoomDetailInfo?.templateId,
                store?.state?.liveBean?.roomId,
                store?.state?.liveBean?.anchorUserInfo?.followType, object : GiftSendQueue.ResultCallback {
            override fun onResult(flag: Boolean, result: GiftListResult?) {
                // listResult is stored even when it is null, so a later template success fills
                // without extras.
                templateReady = true
                listResult = result

                if (dataLoaded) {
                    fillGiftLists(giftResponse, result, isNetworkData, errorCode, source)
                }
            }
        })
    }

    /**
     * Any template failure ignores both responses and reports only the error code on the default
     * category. On success, response groups come before extra groups and response categories
     * before extra categories; null or empty lists add nothing.
     */
    private fun fillGiftLists(response: GiftResponse?, extraResponse: GiftListResult?, isNetworkData: Boolean, errorCode: Int, source: String) {
        if (!isNetworkData) {
            panel?.onGiftDataLoaded(true, null, null, null, null, null, null, false, errorCode, "-1")
            return
        }

        val giftLists = ArrayList<GiftGroup>()
        val categoryLists = ArrayList<GiftCategory>()
        val users = ArrayList<LiveUserInfo>()

        if (response != null) {
            response.gifts?.let { gifts ->
                if (!gifts.isNullOrEmpty()) giftLists.addAll(gifts) }
            response.categories?.let { categories ->
                if (!categories.isNullOrEmpty()) categoryLists.addAll(categories) }
            response.users?.let { u ->
                if (!u.isNullOrEmpty()) users.addAll(u) }
        }
        if (extraResponse != null) {
            extraResponse.extraGifts?.let { gifts ->
                if (!gifts.isNullOrEmpty()) giftLists.addAll(gifts) }
            extraResponse.extraCategories?.let { categories ->
                if (!categories.isNullOrEmpty()) categoryLists.addAll(categories) }
        }

        // source is the category id that openGiftPanel received, passed through unchanged.
        panel?.onGiftDataLoaded(true, giftLists, categoryLists, response?.tabs, extraResponse?.extraTabs, response?.banners, users, true, 0, source)
    }

    /**
     * A chest explicitly closed always hides the coins. Otherwise, including when there is no
     * bean, they show when the bear-paw flag is set or the score is positive: open chest, flag
     * off, score 5 shows; score 0 hides.
     */
    private fun updateTreasureChest(score: Long) {
        var liveBearPawShow = false
        if (store?.state?.liveBean?.isTreasureChestOpen == false) {
            panel?.setPaddleCoins(score, false)
        } else {
            liveBearPawShow = store?.state?.liveBean?.isLiveBearPawShow()?: false
            panel?.setPaddleCoins(score, liveBearPawShow || score > 0); // 有数量就展示
        }
    }

    /**
     * An absent "gift_guided" object leaves the flag alone; when present, enable must equal 1 to
     * keep it. For example, true combined with enable 0 gives false, and nothing here sets it back
     * to true.
     */
    private fun parseGiftGuide(data: JSONObject?) {
        val guide = data?.optJSONObject("gift_guided")
        guide?.let {
            val enable = guide.optInt("enable") == 1
            giftGuideEnabled = (giftGuideEnabled && enable)
        }
    }

    /**
     * optString returns a non-null value whenever the gift object exists, so the default scene
     * applies only when the data or its gift object is missing. A missing bg_info is still handed
     * to parserJson as null.
     */
    private fun parseGiftInfo(data: JSONObject?) {
        val gift = data?.optJSONObject("gift")
        val scene = gift?.optString("scene_from")
        val uiInfo = gift?.optJSONObject("bg_info")

        val guideInfo = AlaLiveGiftUIInfo()
        guideInfo.parserJson(uiInfo)

        sceneFrom = scene;
        giftUIInfo = guideInfo;
        if (sceneFrom == null) {
            sceneFrom = "bdlive_subapp_shoubai_android_consume"
        }
    }

}

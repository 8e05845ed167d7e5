/*
 * Runs the live room's goods-list popup. It listens to the store's LiveState, opens the list when
 * a scheme or bottom-bar cart action arrives, and routes goods, auction, coupon and ask-explain
 * results into the current LiveShoppingListPage while the popup is showing. Clicks from the page
 * come back through two listener objects. These dispatch requests, UBC reports and IM messages, or
 * jump to a goods page through goCmd, goSku or goOrder. The popup is built once in onCreate, a
 * fresh page is built on each open, and countdown timers that the page registers in timerList are
 * cancelled whenever the list is dismissed or the plugin is destroyed.
 */
package com.baidu.searchbox.live.goods

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.utils.ScreenUtils2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.auction.LiveAuctionAction
import com.baidu.searchbox.live.auction.view.LiveAuctionPhotoDialog
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.coupon.LiveCouponAction
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.data.myCouponScheme
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.data.GoodsListModel
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsEnterBean
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.goods.view.LiveShoppingListPage
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.CuidUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONObject

/**
 * 商品列表相关业务逻辑
 */
class LiveGoodsListPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set from the last ShopActionClicked action and handed to each new page in showPopList, so a
     * scheme-triggered open reuses the last value, or 0 if no cart click has happened yet.
     */
    private var couponType = 0
    /**
     * Replaced by a new page on every successful showPopList; result handlers in subscribe write
     * into whichever page is current, gated on popWindow.isShowing.
     */
    private var shoppingListPage: LiveShoppingListPage? = null
    /**
     * Looked up once at construction and used only by goOrder for order URLs that do not start
     * with "http"; if it is null, that jump does nothing.
     */
    private var routerImpl: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?
    private var isClickAskEntrance = false
    /**
     * Filled by GoodsAction.ResGoodsEnterSuccess; while it or its askGoodsInfo is null,
     * jumpToAskPage does nothing and needShowAskEntrance leaves the entrance visibility unchanged.
     */
    private var mGoodsEnterInfo: LiveGoodsEnterBean? = null
    /**
     * Becomes true the first time onConfigurationChanged reports the cart in HFull and is never
     * reset here, so that report fires at most once per plugin instance.
     */
    private var hFullGoodsCartHasReport = false
    /**
     * Holds the list from the last RefreshListInLocal action; showPopList shows it directly when
     * useCache is true, without fetching goods or auctions.
     */
    private var mGoodsCache: GoodsListModel? = null
    /**
     * The cart badge is always dispatched as numGoods + numAuction, each refreshed by its own
     * result type; for example 5 goods and 2 auction items give a badge of 7.
     */
    private var numGoods = 0
    private var numAuction = 0
    /**
     * Toggled by ClickReplay and BackToLive and cleared on Detach; it is only passed into the page
     * constructor, so it affects pages created after the change.
     */
    private var isReplaying = false
    /**
     * One dialog reused for "flash" items in onClickItem; the auction image areas in
     * onAuctionClick build a new dialog on each click instead.
     */
    private var photoDialog: LiveAuctionPhotoDialog? = null

    /**
     * Resolved lazily on first use, which only jumpToAskPage does; it is separate from routerImpl,
     * which goOrder uses.
     */
    val mSchemeService: RouterService by lazy {
        ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService
    }

    /**
     * A logged-out user gets a Login dispatch and isClickAskEntrance is set; the
     * LoginAction.Result branch in subscribe then finishes the jump once login succeeds.
     */
    private val mPageTopBarListener = object : LiveShoppingListPage.IListTopBarListener {
        override fun onAskClick() {
            if (!AccountManager.isLogin()) {
                isClickAskEntrance = true
                store?.dispatch(object : LiveAction.Login {})
            } else {
                jumpToAskPage()
            }
        }
    }

    /**
     * Bridges every page callback into store actions or plugin helpers, so the page itself never
     * touches the store for navigation.
     */
    private val onPageEventListener = object : LiveShoppingListPage.OnPageEventListener {
        override fun onClickClose() {
            dismissGoodsList()
        }

        override fun onClickCouponEntrance(couponType: Int) {
            store?.dispatch(LiveCouponAction.CouponEntranceClicked(couponType))
            store?.dispatch(LiveUbcExtAction.LiveCouponPreviewEnter("3266", "click"))
        }

        // Closes the list first, then sends the clicked item together with every item whose
        // hasReplay is 1, in index order; for example replayable items with index 3 and 1 are sent
        // as [1, 3].
        override fun onClickReplay(item: LiveShoppingItemDate, mGoodsListModel: GoodsListModel) {
            dismissGoodsList()
            val shoppingItemList = mGoodsListModel.shoppingItemList
            var replayIndexList = ArrayList<LiveShoppingItemDate>()
            shoppingItemList?.forEach {
                if (it.hasReplay == 1) {
                    replayIndexList.add(it)
                }
            }
            // Sorting is skipped for zero or one entries, where the order cannot change.
            if (replayIndexList.size > 1) {
                replayIndexList.sortBy { it.index }
            }
            store?.dispatch(LiveAction.GoodsCardSection.ClickReplay(item, replayIndexList))
            LiveGoodsCardUbc.reportGoodsCardClick(item, "see_comment")
        }

        // Timers added here are all cancelled at once in dismissGoodsList and onDestroy, so the
        // page must register each running timer through this callback; a null timer is ignored.
        override fun addCountDownTimer(countDownTimer: CountDownTimer?) {
            if (countDownTimer != null) {
                timerList.add(countDownTimer)
            }
        }

        override fun removeCountDownTimer(countDownTimer: CountDownTimer?) {
            if (countDownTimer != null) {
                timerList.remove(countDownTimer)
            }
        }

        // Missing room or shop ids become empty strings; the position travels with the request so
        // that AskExplainResultSucess can update the same row.
        override fun onClickAskexplain(item: LiveShoppingItemDate?, mGoodsListModel: GoodsListModel?, postion: Int) {
            item?.let {
                store?.dispatch(LiveUbcExtAction.ClickGoodsWindowAskExplainItem(it))
            }
            store?.let {
                val roomId = it.state?.liveBean?.roomId ?: ""
                val shopId = item?.shopId ?: ""
                it.dispatch(LiveAction.RequestAction(GoodsParams.AskExplainGoods(roomId, shopId, postion)))
            }
        }

        // Flash items only show their image. Other items need FloatingPlayService and a non-empty
        // cmd. While an audio chat is active or paid, a click only leaves the queue or stops the
        // chat and does nothing else. Otherwise navigation is skipped when the floating-permission
        // alert is needed, but the IM message and click reports are still sent.
        override fun onClickItem(item: LiveShoppingItemDate) {
            if (TextUtils.equals(item.tag, "flash")) {
                photoDialog?.setImageUrl(item.image)
                photoDialog?.show()
                return
            }
            val floatingPlayService = manager.getService(FloatingPlayService::class.java)
            if (floatingPlayService != null && !TextUtils.isEmpty(item.cmd)) {
                val audioChatService = manager.getService(LiveAudioChatService::class.java)
                if (audioChatService != null &&
                    (audioChatService.isInAudioChat() || audioChatService.isPayAudioChat())) {
                    if (audioChatService.isPayAudioChat() && audioChatService.isWaitAudioChat()) {
                        //付费语音聊天并且在等待队列逻辑，则退出等待队列，弹窗提示不消失
                        store?.dispatch(LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue)
                    } else if (audioChatService.isInAudioChat()){
                        //免费语音聊天并且在播放中
                        store?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat())
                    }
                } else {
                    if (!floatingPlayService.needAlertFloatingPermission()) {
                        // Outside the host runtime, and when that package is not installed,
                        // payment landing-page cmds show a toast instead of navigating; every
                        // other cmd still goes through goCmd.
                        if (!LiveSdkRuntime.isMobileBaidu() && !ScreenUtils2.isInstalled(context, "com.baidu.searchbox")) {
                            if (item.cmd != null && item.cmd.startsWith("baiduboxapp://feed/payment/openLandpage")) {
                                val toastService = ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?
                                if (toastService != null) {
                                    val msg = context.resources.getString(R.string.liveshow_not_support_column_tip)
                                    toastService.showNormal(context, msg, 1)
                                }
                            } else {
                                goCmd(item)
                            }
                        } else {
                            goCmd(item)
                        }
                    }
                    // Sends a CommonMessage carrying parseShoppingExt; a non-numeric room id gives
                    // gid 0 and a missing cast id gives 0. Nothing is sent when the state or
                    // liveBean is null.
                    store?.let {
                        it.state?.let { it1 ->
                            it1.liveBean?.let { liveBean ->
                                val gid = liveBean.roomId.toLongOrNull() ?: 0L
                                val ext = parseShoppingExt(liveBean)
                                val chatMCastId = liveBean.liveImBean.mCastIds?.chatMCastId ?: 0L
                                it.dispatch(LiveAction.IMAction.CommonMessage(gid, chatMCastId, 1002, ext))
                            }
                        }
                    }
                    // ubc上报‘点击商品列表里商品item’的事件。
                    store?.dispatch(LiveUbcExtAction.ClickGoodsWindowItem(item))
                    LiveGoodsCardUbc.reportGoodsCardClick(item, item.clickArea)
                }
            }
        }

        // Flash items with flashStatus 2 or 4, and items with remainStock 0, stop with an
        // out-of-stock toast; only the remainStock case also reports the click. After that comes
        // the same audio-chat gate as onClickItem.
        override fun onShopActionClick(item: LiveShoppingItemDate) {
            if (TextUtils.equals(item.tag, "flash")
                    && (item.flashStatus == 4 || item.flashStatus == 2)){
                val errorMsg = context.resources.getString(R.string.liveshow_goodslist_no_stock)
                ToastUtils.show(errorMsg, 1)
                return
            }
            if (item.remainStock == 0L) {
                ToastUtils.show(R.string.liveshow_goodslist_no_stock, 1)
                LiveGoodsCardUbc.reportGoodsCardClick(item, item.clickArea)
                return
            }
            val floatingPlayService = manager.getService(FloatingPlayService::class.java)
            if (floatingPlayService != null) {
                val audioChatService = manager.getService(LiveAudioChatService::class.java)
                if (audioChatService != null &&
                    (audioChatService.isInAudioChat() || audioChatService.isPayAudioChat())) {
                    if (audioChatService.isPayAudioChat() && audioChatService.isWaitAudioChat()) {
                        //付费语音聊天并且在等待队列逻辑，则退出等待队列，弹窗提示不消失
                        store?.dispatch(LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue)
                    } else if (audioChatService.isInAudioChat()){
                        //免费语音聊天并且在播放中
                        store?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat())
                    }
                } else {
                    if (!floatingPlayService.needAlertFloatingPermission()) {
                        // Routing: promotionType 7 goes to goCmd. For multi-spec 1, an open
                        // half-screen service goes to goSku; otherwise a skuUrl containing
                        // "channelValue=1" goes to goSku, any other skuUrl goes to goCmd, and a
                        // missing skuUrl also goes to goCmd. Single-spec 0 goes to goOrder, and
                        // any other value goes to goCmd.
                        if (item.promotionType == 7) {
                            goCmd(item)
                        } else {
                            if (item.isMultiSpec == 1) {
                                //多sku商品
                                val isH5Webview =
                                    store?.state?.liveBean?.isShoppingHalfScreenServiceOpen()
                                if (isH5Webview == true) {
                                    goSku(item)
                                } else if (!TextUtils.isEmpty(item.skuUrl)) {
                                    if (item.skuUrl?.contains("channelValue=1") == true) {
                                        goSku(item)
                                    } else {
                                        goCmd(item)
                                    }
                                } else {
                                    goCmd(item)
                                }
                            } else if (item.isMultiSpec == 0) {
                                //单sku商品
                                goOrder(item)
                            } else {
                                //其他类型
                                goCmd(item)
                            }
                        }
                    }
                    // Runs whether or not navigation happened above, as long as no audio chat
                    // intercepted the click.
                    store?.let {
                        it.state?.let { it1 ->
                            it1.liveBean?.let { liveBean ->
                                val gid = liveBean.roomId.toLongOrNull() ?: 0L
                                val ext = parseShoppingExt(liveBean)
                                val chatMCastId = liveBean.liveImBean.mCastIds?.chatMCastId ?: 0L
                                it.dispatch(LiveAction.IMAction.CommonMessage(gid, chatMCastId, 1002, ext))
                            }
                        }
                    }
                    // ubc上报
                    store?.dispatch(LiveUbcExtAction.ClickGoodsWindowItem(item))
                    LiveGoodsCardUbc.reportGoodsCardClick(item, item.clickArea)
                }
            }
        }

        // Claiming a coupon needs a login; the position and item travel with the request so that
        // the result branches can update that row.
        override fun onClickItemReceiveBtn(position: Int, item: LiveCouponItemInfo) {
            if (AccountManager.isLogin()) {
                store?.dispatch(LiveAction.RequestAction(LiveCouponParams.ReceiveCouponParams("goods",position, item)))
            } else {
                store?.dispatch(object : LiveAction.Login {})
            }
        }

        // The hasReportStatistics flag lives on the item object, so exposure is reported once per
        // item however many times its row is bound.
        override fun onBindItem(item: LiveShoppingItemDate) {
            if (!item.hasReportStatistics) {
                item.hasReportStatistics = true
                store?.dispatch(LiveUbcExtAction.ShowGoodsWindowItem(item))
            }
        }

        override fun onBindCouponItem(item: LiveCouponItemInfo) {
        }

        // Reports exposure only; the scheme in mGoodsListModel is used on click, not here.
        override fun onShowOrderEntrance(mGoodsListModel: GoodsListModel?) {
            // 引流支付tab 按钮曝光
            store?.dispatch(LiveUbcExtAction.ShowOrderEntrance)
            LiveGoodsCardUbc.reportGoodsPanelTab("dingdan", true)
        }

        // A null model gives a RouterAction with a null scheme; what happens then is decided by
        // whichever handler takes RouterAction.
        override fun onClickOrderEntrance(mGoodsListModel: GoodsListModel?) {
            store?.dispatch(LiveAction.RouterAction(mGoodsListModel?.orderCenterScheme))
            // 引流支付tab 按钮点击量
            store?.dispatch(LiveUbcExtAction.ClickOrderEntrance)
            LiveGoodsCardUbc.reportGoodsPanelTab("dingdan", false)
        }

        override fun onClickCardVoucher() {
            store?.dispatch(LiveAction.RouterAction(myCouponScheme))
        }

        override fun onShowAskexplain(item: LiveShoppingItemDate?, mGoodsListModel: GoodsListModel?, position: Int) {
            item?.let {
                store?.dispatch(LiveUbcExtAction.ShowGoodsWindowAskExplainItem(it))
            }
        }

        // Reloads both the goods list and the "goods" coupon list; the ext comes from the intent
        // model, or an empty string.
        override fun loadDataAction() {
            store?.let {
                val roomId = it.state?.liveBean?.roomId ?: ""
                val ext = it.state?.intent?.model?.ext?.toString() ?: ""
                it.dispatch(LiveAction.RequestAction(GoodsParams.FetchGoodsListInfo(roomId, ext, "")))
            }
            store?.let {
                val roomId = it.state?.liveBean?.roomId ?: ""
                it.dispatch(LiveAction.RequestAction(
                    LiveCouponParams.FetchCouponListInfoParams(
                        "goods",
                        roomId
                    )
                ))
            }
        }

        // Both the initial load and the countdown end go through pluginLoadAuctionData, which
        // fetches only while the auction tab is active.
        override fun loadAuctionData() {
            pluginLoadAuctionData()
        }

        override fun auctionCountDown() {
            pluginLoadAuctionData()
        }

        // A null area does nothing, not even the report. An unknown area skips every branch but is
        // still reported when an item is present. "bid_now" closes the list before asking for the
        // large auction pop.
        override fun onAuctionClick(item: LiveShoppingItemDate?, area: String?) {
            area?.let {
                when (area) {
                    "bid_now" -> {
                        // 立即出价
                        dismissGoodsList()
                        item?.let {
                            store?.dispatch(LiveAuctionAction.ShowAuctionLargePop(item))
                        }
                    }
                    "pay_now" -> {
                        // 立即付款
                        item?.let {
                            goCmd(item)
                        }
                    }
                    // 弹窗查看大图
                    "product_Image",
                    "other_areas",
                    "title" -> {
                        // Builds a new dialog per click rather than reusing the photoDialog field.
                        item?.image?.let {
                            val photoDialog = LiveAuctionPhotoDialog(context)
                            photoDialog.setImageUrl(it)
                            photoDialog.show()
                        }
                    }
                }
                item?.let {
                    LiveGoodsCardUbc.reportAuctionGoodsCard(item, area, false)
                }
            }
        }
    }

    /**
     * Created once in onCreate and reused for every open; showPopList swaps its content view and
     * size each time.
     */
    private var popWindow: LivePopupWindow? = null
    var store: Store<LiveState>? = null
    /**
     * Filled only through addCountDownTimer and removeCountDownTimer from the page.
     */
    private var timerList = ArrayList<CountDownTimer>()

    /**
     * Must run before any subscribe callback, since it sets store and popWindow. The dismiss
     * listener frees the exclusion slot taken in showPopList, tears down the page, restores the
     * panels hidden on open and reports the close, whether the popup was closed by a touch or by
     * dismissGoodsList.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true // 设置popWindow弹出窗体可点击
        popWindow?.isTouchable = true // 设置popWindow弹出窗体可触摸
        popWindow?.isOutsideTouchable = true // 设置popWindow弹出窗体非触摸点可点击
        popWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)))
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                // Calls dismiss again only if the popup still reports showing; in every case it
                // cancels the page timers and destroys the page.
                dismissGoodsList()
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                // ubc : 商品列表关闭
                store?.dispatch(LiveUbcExtAction.DismissGoodsWindow)
            }
        })
        photoDialog = LiveAuctionPhotoDialog(context)
    }

    /**
     * Single entry point for store updates; each branch reacts to one action type, and most UI
     * updates are skipped while the popup is not showing.
     */
    override fun subscribe(state: LiveState) {

        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Reports cart exposure when a successful room load has the sale service open.
                if (action.data.isSaleServiceOpen()) {
                    store?.dispatch(LiveUbcExtAction.ShowGoodsCart)
                }
            }

            is GoodsAction.ResGoodsEnterSuccess -> {
                mGoodsEnterInfo = action.goodsBean
            }

            is PopSchemeAction.OpenLiveGoodsListScheme -> {
                // ubc
                store?.dispatch(LiveUbcExtAction.ClickGoodsCart)
                // In an HL replay, useCache is true, so the cached list is shown and no goods or
                // auction fetch is made; in all other cases fresh data is requested.
                showPopList(isHLReplay(state), state)
            }

            is LiveAction.BottomBarAction.ShopActionClicked -> {
                // ubc: 点击购物车
                couponType = action.couPonType
                store?.dispatch(LiveUbcExtAction.ClickGoodsCart)
                // 记录埋点(0x57)
                var actionType = 87
                // The value is passed through unchanged as the report type.
                store?.dispatch(LiveAction.InvestReport(actionType))
                showPopList(isHLReplay(state), state)
            }

            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissGoodsList()
            }

            is GoodsAction.GoodsListResultSuccess -> {
                // Results tagged "HLReplay" are dropped here, so they update neither the badge nor
                // the page.
                if (action.source == "HLReplay") return
                val goodsListModel = action.goodsListModel
                // When handleTargetErrorMsg returns true for this result, the badge, page and ask
                // entrance are all left untouched.
                if (handleTargetErrorMsg(goodsListModel.errNo, goodsListModel.errMsg, 291111)) {
                    return
                }
                // 更新购物车商品数量显示
                setNumGoods(goodsListModel)
                store?.dispatch(LiveAction.ShoppingGoodsAction.RefreshShoppingBbarCount(numGoods + numAuction))
                // 更新购物车弹窗的内容
                if (popWindow?.isShowing == true) {
                    shoppingListPage?.setResult(goodsListModel)
                    if (!TextUtils.isEmpty(goodsListModel.preDownloadSwanScheme)) {
                        state.liveBean?.funcSwitchInfo?.let {
                            if (it.isSwitchOpen("pre_download_swan")) {
                                store?.dispatch(LiveAction.RouterAction(goodsListModel.preDownloadSwanScheme, false))
                            }
                        }
                    }
                }
                // Runs after every accepted list result, even with the popup closed, in which case
                // the page call may target an old or null page.
                needShowAskEntrance()
            }

            is GoodsAction.RefreshListInLocal -> {
                // Only caches the list; it is displayed on the next cached open in showPopList.
                mGoodsCache = action.goods
            }

            is GoodsAction.GoodsListResultError -> {
                if (popWindow?.isShowing == true) {
                    shoppingListPage?.setOnError()
                }
            }

            is GoodsAction.GoodsAuctionListResultSuccess -> {
                val goodsListModel = action.goodsListModel
                // The badge count updates even with the popup closed. The page gets auction data
                // only when showing and isHealthBottomBarOpen is false; a null liveBean also skips
                // it.
                setNumAuction(goodsListModel)
                store?.dispatch(LiveAction.ShoppingGoodsAction.RefreshShoppingBbarCount(numGoods + numAuction))
                // 更新竞拍商品列表
                if (popWindow?.isShowing == true && store?.state?.liveBean?.isHealthBottomBarOpen()?.not() == true) {
                    // 健康直播间不展示竞拍
                    shoppingListPage?.setAuctionResult(goodsListModel)
                }
            }

            is GoodsAction.GoodsAuctionListResultError -> {
                if (popWindow?.isShowing == true) {
                    shoppingListPage?.setAuctionError()
                }
            }

            is GoodsAction.AskExplainResultSucess -> {
                // The row update and success toast happen only while the popup is showing.
                if (popWindow?.isShowing == true) {
                    shoppingListPage?.updateItemAskExplain(action.position)
                    val hintmsg = context.resources.getString(R.string.liveshow_askexplain_success)
                    ToastUtils.show(hintmsg, 1)
                }
            }

            is GoodsAction.AskExplainResultError -> {
                if (popWindow?.isShowing == true) {
                    val hintmsg = context.resources.getString(R.string.liveshow_goodslist_item_askexplain_error)
                    ToastUtils.show(hintmsg, 1)
                }
            }

            is LiveCouponAction.CouponListResultSuccess -> {
                val liveCoupon = action.liveCouponListModel
                // Uses the same error gate as the goods result; after it, only results whose
                // source is "goods" reach the page.
                if (handleTargetErrorMsg(liveCoupon.errno, liveCoupon.errmsg, 291111)) {
                    return
                }
                // 更新优惠券列表
                if (popWindow?.isShowing == true && TextUtils.equals(action.source, "goods")) {
                    shoppingListPage?.setCouponResult(liveCoupon)
                }
            }

            is LiveCouponAction.CouponListResultError -> {
                if (popWindow?.isShowing == true && TextUtils.equals(action.source, "goods")) {
                    shoppingListPage?.setOnError()
                }
            }

            is LiveCouponAction.ReceiveCouponResultSuccess -> {
                // Updates the row whatever the source or visibility; the success toast appears
                // only for the "goods" source.
                shoppingListPage?.updateItemReceiveStatus(action.position, action.coupon_id)
                if (TextUtils.equals(action.source, "goods")) {
                    ToastUtils.show(R.string.liveshow_coupon_list_item_receive_success_text)
                }
            }

            is LiveCouponAction.ReceiveCouponResultError -> {
                val coupon = state.action as LiveCouponAction.ReceiveCouponResultError
                if (TextUtils.equals(coupon.source, "goods")) {
                    // Maps each errorType to a toast. Code 230001 also marks the row as out of
                    // stock, and any code not listed falls back to the generic failure text.
                    when (coupon.errorType) {
                        230001 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_receive_no_stock_text)
                            shoppingListPage?.updateItemStockStatus(coupon.position,coupon.coupon_id)
                        }
                        230002 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_receive_exception)
                        }
                        230003 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_request_fail)
                        }
                        230004 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_not_start)
                        }
                        230005 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_receive_overdue_text)
                        }
                        230007 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_receive_failed_text)
                        }
                        291111 -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_current_limit)
                        }
                        else -> {
                            ToastUtils.show(R.string.liveshow_coupon_list_item_receive_failed_text)
                        }
                    }
                }
            }

            is LiveAction.GoodsCardSection.ClickReplay -> {
                isReplaying = true
            }

            is LiveAction.GoodsCardSection.BackToLive -> {
                isReplaying = false
            }

            is LiveAction.CoreAction.Detach -> {
                // Leaving the room clears both flags and closes the list, so a later login or
                // replay state does not carry over.
                isReplaying = false
                isClickAskEntrance = false
                dismissGoodsList()
            }

            is LiveAction.LoginAction.Result -> {
                // Jumps only when this login followed an ask-entrance click; the flag is cleared
                // either way, so later logins do not jump.
                if (state.isLogin and isClickAskEntrance) {
                    isClickAskEntrance = false
                    jumpToAskPage()
                } else {
                    isClickAskEntrance = false
                }
            }

           is LiveAction.IMAction.IMPushServer -> {
               // The loop stops at the first bean that fails a check: not shopping live, a null
               // bean, first-message data, a type other than "107", or null data. A 704 or 705
               // bean asks for auctions and moves on, and a 700 or 701 bean refetches goods and
               // coupons; for example a 704 bean triggers the auction fetch alone.
               for (bean in action.data) {
                   if (state.liveBean == null || !state.liveBean!!.isShoppingLive()){
                       break
                   }
                   if (bean == null || action.actionType is LiveAction.IMAction.FetchFirstMessage) { //首帧数据不再请求接口
                       break
                   }
                   val data = bean.data
                   if (!TextUtils.equals(107.toString(), bean.type) || data == null) { // 收到非普通消息
                       break
                   }

                   if (data.serviceType == 704 ||
                       data.serviceType == 705) {// 拍卖相关的推送
                       store?.dispatch(
                           LiveAction.RequestAction
                               (GoodsParams.FetchGoodsAuctionListInfo(
                                   store?.state?.liveBean?.roomId ?: "",
                                   store?.state?.intent?.model?.ext?.toString() ?: "")))
                   }
                   if (data.serviceType != 700 &&
                       data.serviceType != 701) {// 购物、讲解相关的推送
                       continue
                   }
                   store?.dispatch(LiveAction.RequestAction(GoodsParams.FetchGoodsListInfo(store?.state?.liveBean?.roomId ?: "", store?.state?.intent?.model?.ext?.toString() ?: "", "")))
                   store?.dispatch(
                           LiveAction.RequestAction
                           (LiveCouponParams.FetchCouponListInfoParams(
                               "goods",
                               store?.state?.liveBean?.roomId ?: "")))
               }
           }

        }
    }

    /**
     * Fills liveItemModel from state.states the first time. A missing "LiveItemModel" entry
     * leaves the model null, which counts as not a replay.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null){
            state.liveBean?.liveItemModel =
                    state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        val model = state.liveBean?.liveItemModel
        return model != null && model.isHLReplay
    }

    /**
     * Does nothing for an empty room id or while already showing, so repeated cart clicks do not
     * rebuild the page. Otherwise it builds a new page, picks content and size by screen mode,
     * queues the popup with the exclusion manager, wires listeners, loads data and hides other
     * panels.
     */
    private fun showPopList(useCache: Boolean = true, state: LiveState?) {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (popWindow?.isShowing == true) {
            return
        }
        shoppingListPage = LiveShoppingListPage(store, context , isReplaying)

        // HFull uses the landscape view at 360dp wide, full height and anchored right, and
        // switches to immersive mode. Other modes use full width at 70% of display height,
        // anchored at the bottom; for example a 2000 px display gives a 1400 px popup.
        val isHFull = store?.state?.screen == Screen.HFull

        if (isHFull) {
            popWindow?.contentView = shoppingListPage?.getLandscapeContentView()
            store?.dispatch(LiveAction.LayoutAction.ImmersiveModeSwitch(true))
        } else {
            popWindow?.contentView = shoppingListPage?.getRootView()
        }

        if (isHFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }

        // The popup is shown from onShow, which rechecks isShowing so it cannot be shown twice;
        // the slot taken here is released in the dismiss listener set in onCreate.
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                3,
                true,
                true,
                true,
                System.currentTimeMillis()
            ) {
                override fun onShow(haveWaited: Boolean) {
                    if (popWindow?.isShowing == true) {
                        return
                    }
                    popWindow?.showAtLocation(
                        (context as? Activity)?.window?.decorView,
                        if (isHFull) Gravity.RIGHT else Gravity.BOTTOM,
                        0,
                        0
                    )
                }
            }
        )
        // Only warns the user; the fetch requests below are still dispatched.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.liveshow_shopping_list_no_network)
        }
        shoppingListPage?.setOnPageEventListener(onPageEventListener)
        shoppingListPage?.setOnTopBarListener(mPageTopBarListener)
        shoppingListPage?.setouponType(couponType)

        // When useCache is true and mGoodsCache is null, the page gets no goods result at all,
        // because no fetch is made in that branch.
        if (useCache) {
            mGoodsCache?.run {
                shoppingListPage?.setResult(this)
                if (!TextUtils.isEmpty(this.preDownloadSwanScheme)) {
                    state?.liveBean?.funcSwitchInfo?.let {
                        if (it.isSwitchOpen("pre_download_swan")) {
                            store?.dispatch(LiveAction.RouterAction(this.preDownloadSwanScheme, false))
                        }
                    }
                }
            }
        } else {
            store?.let {
                val roomId = it.state?.liveBean?.roomId ?: ""
                val ext = it.state?.intent?.model?.ext?.toString() ?: ""
                it.dispatch(
                    LiveAction.RequestAction(
                        GoodsParams.FetchGoodsListInfo(
                            roomId,
                            ext, "")
                    )
                )
            }

            store?.let {
                val roomId = it.state?.liveBean?.roomId ?: ""
                val ext = it.state?.intent?.model?.ext?.toString() ?: ""
                it.dispatch(
                    LiveAction.RequestAction(
                        GoodsParams.FetchGoodsAuctionListInfo(
                            roomId,
                            ext)
                    )
                )
            }
        }
        // Coupons are fetched on every open, whichever branch ran above.
        store?.let {
            val roomId = it.state?.liveBean?.roomId ?: ""
            it.dispatch(
                LiveAction.RequestAction(
                    LiveCouponParams.FetchCouponListInfoParams(
                        "goods",
                        roomId
                    )
                )
            )
        }

        // Hides other panels while the list is open. The dismiss listener sends Show(true) when the
        // popup closes.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
        // ubc上报‘商品列表弹窗发生事件’的事件。
        store?.dispatch(LiveUbcExtAction.ShowGoodsWindow)
        // ubc ‘优惠券入口展现’的事件。
        store?.dispatch(LiveUbcExtAction.LiveCouponPreviewEnter("3266", "show"))
    }

    /**
     * Does nothing until an enter result with askGoodsInfo has arrived; jumpType 1 opens it as a
     * web action, and any other value goes through the router service.
     */
    private fun jumpToAskPage() {
        mGoodsEnterInfo?.askGoodsInfo?.let {
            if (it.jumpType == 1) { // h5 页面
                store?.dispatch(LiveAction.CommonWebAction("", 0, it.scheme, true))
            } else {
                mSchemeService.invoke(context, it.scheme)
            }
        }
    }

    /**
     * Skips the request while an existing popup is closed, and fetches only when the current page
     * is on the auction tab.
     */
    fun pluginLoadAuctionData() {
        if (null != popWindow && popWindow?.isShowing != true) {
            return
        }
        if (shoppingListPage?.isAuctionTab()!!) {
            // 请求竞拍商品列表数据
            store?.let {
                val roomId = it.state?.liveBean?.roomId ?: ""
                val ext = it.state?.intent?.model?.ext?.toString() ?: ""
                it.dispatch(LiveAction.RequestAction(GoodsParams.FetchGoodsAuctionListInfo(roomId, ext)))
            }
        }
    }

    /**
     * A null or empty cmd is ignored. A cmd starting with "http" (which includes "https") is sent
     * with jump type 1 and any other with 0. Every accepted jump also dispatches VisitGoodsTask.
     */
    fun goCmd(item: LiveShoppingItemDate) {
        val cmd = item.cmd
        if (TextUtils.isEmpty(cmd)) {
            return
        }
        if (cmd != null && cmd.startsWith("http")) {
            store?.dispatch(GoodsAction.GoodsJumpAction(item.cmd, 1))
        } else {
            store?.dispatch(GoodsAction.GoodsJumpAction(item.cmd, 0))
        }
        store?.dispatch(FansGroupAction.VisitGoodsTask)
    }

    /**
     * Sends a non-empty skuUrl as a type-1 jump; an empty skuUrl falls back to goCmd.
     */
    fun goSku(item: LiveShoppingItemDate) {
        if (!TextUtils.isEmpty(item.skuUrl)) {
            store?.dispatch(GoodsAction.GoodsJumpAction(item.skuUrl, 1))
            store?.dispatch(FansGroupAction.VisitGoodsTask)
        } else { //降级
            goCmd(item)
        }
    }

    /**
     * An http order URL goes through GoodsJumpAction; any other non-empty URL goes through
     * routerImpl. An empty URL falls back to goCmd, which dispatches VisitGoodsTask itself.
     */
    fun goOrder(item: LiveShoppingItemDate) {
        if (!TextUtils.isEmpty(item.orderUrl)) {
            if (item.orderUrl != null && item.orderUrl.startsWith("http")) {
                store?.dispatch(GoodsAction.GoodsJumpAction(item.orderUrl, 1))
            } else {
                routerImpl?.invoke(context, item.orderUrl)
            }
            store?.dispatch(FansGroupAction.VisitGoodsTask)
        } else { //降级
            goCmd(item)
        }
    }

    /**
     * Reset to 0 first, so a result with a null list clears the old count instead of keeping it.
     */
    fun setNumGoods(model: GoodsListModel) {
        numGoods = 0
        model.shoppingItemList?.let{
            numGoods = it.size
        }
    }

    /**
     * Same reset rule as setNumGoods, applied to the auction result's list.
     */
    fun setNumAuction(model: GoodsListModel) {
        numAuction = 0
        model.shoppingItemList?.let{
            numAuction = it.size
        }
    }

    /**
     * Builds the JSON ext for the IM CommonMessage. A non-numeric room id or uid becomes 0, and
     * the timestamp is in whole seconds; for example 12345678 ms gives 12345.
     */
    private fun parseShoppingExt(liveBean: LiveBean): String {
        val ext = JSONObject()
        var roomId = liveBean.roomId.toLongOrNull() ?: 0L
        var uid = 0L
        var tmpUID = liveBean.loginUserInfo?.uid
        tmpUID?.let {
            uid = it.toLongOrNull() ?: 0
        }
        ext.put("room_id", roomId)
        ext.put("uid", uid)
        ext.put("name", liveBean.loginUserInfo?.nickname)
        ext.put("action_type", 1)
        ext.put("device_id", CuidUtils.getCuid())
        ext.put("device_type", 1)
        ext.put(
            "app_version",
            ((ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.versionCode)
        )
        ext.put("ext_param", "")
        ext.put("timestamp", System.currentTimeMillis() / 1000)
        return ext.toString()
    }

    /**
     * Hides the entrance outside shopping live. A missing askGoodsInfo returns early and leaves
     * the current visibility as it was; otherwise needShow decides.
     */
    private fun needShowAskEntrance() {

        if (store?.state?.liveBean == null || !store?.state?.liveBean!!.isShoppingLive()){
            shoppingListPage?.setAskEntranceVisibility(View.GONE)
            return
        }

        val askGoodsInfo = mGoodsEnterInfo?.askGoodsInfo ?: return
        if (askGoodsInfo.needShow) {
            shoppingListPage?.setAskEntranceVisibility(View.VISIBLE)
        } else {
            shoppingListPage?.setAskEntranceVisibility(View.GONE)
        }
    }

    /**
     * Safe to call repeatedly, and it is also called from the dismiss listener. Timers are
     * cancelled and the page destroyed on every call, even when the popup was not showing.
     */
    private fun dismissGoodsList() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        timerList.forEach {
            it.cancel()
        }
        timerList.clear()

        shoppingListPage?.onDestroy()
    }

    /**
     * Any configuration change closes the list, because showPopList picks layout and size from the
     * screen mode at open time. The cart exposure in HFull is then reported at most once.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissGoodsList()

        // 横全屏时购物车曝光只上报一次
        if (store?.state?.screen == Screen.HFull && store?.state?.liveBean?.isSaleServiceOpen() == true) {
            if (hFullGoodsCartHasReport == false) {
                hFullGoodsCartHasReport = true
                store?.dispatch(LiveUbcExtAction.ShowGoodsCart)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the exit animation of a showing popup on pause, except on the device model checked
        // here; update applies the new style to the open window.
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    /**
     * Cancels timers and destroys the page before the base teardown, then stops receiving store
     * updates.
     */
    override fun onDestroy() {
        timerList.forEach {
            it.cancel()
        }
        timerList.clear()
        shoppingListPage?.onDestroy()
        super.onDestroy()
        store?.unsubscribe(this)
    }
}

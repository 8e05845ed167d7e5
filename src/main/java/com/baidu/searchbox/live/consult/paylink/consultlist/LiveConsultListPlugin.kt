/*
 * Runs the consultation-list panel of a live room as a plugin that shows a popup, keeps the latest
 * list response and answers list queries for other plugins. Actions from the shared LiveState
 * store drive it: open actions build a LiveConsultRootView, queue the popup with the exclusion
 * manager and request the list; success and error actions render into that view. The cached
 * response mResp backs the registered IConsultList service and the view's click handlers, which
 * open links, cancel orders or ask for a ban-status check. isFromClick and isFromChatClick carry a
 * click across to the ban-status reply, so a click must come before that reply. Any dismissal runs
 * the popup's dismiss listener, which releases the exclusion slot, restores the other panels and
 * destroys the root view.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatAction2
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.plugin.PluginQueue
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.live.utils.CollectionUtils
import com.baidu.live.utils.PermissionUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.IConsultList
import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.component.ConsultQaCardAction
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListParams
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.consult.paylink.consultlist.view.LiveConsultRootView
import com.baidu.searchbox.live.data.BaseParams
import com.baidu.searchbox.live.data.UserBanWordsStatusParams
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * Plugin that subscribes to the room store from onCreate until onDestroy; state it keeps is
 * dropped on Detach or replaced by the next panel response.
 */
class LiveConsultListPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Opens the scheme and URL strings from the response (one-to-one consult, mine, more, buy).
     */
    private var service: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE)

    /**
     * Replaced by a fresh view on each open and destroyed on each close, so it is only current
     * while the popup is up.
     */
    private var mRootView: LiveConsultRootView? = null
    /**
     * Last response tagged "consult_panel"; it is null before the first one and after Detach, and
     * every IConsultList query and most click handlers read from it.
     */
    private var mResp: LiveConsultListResp? = null
    /**
     * Built once and reused; reset() clears the previous item's text before each show.
     */
    private var mDialog: ConfirmDialog? = null

    var store: Store<LiveState>? = null

    /**
     * Set by the ask or chat click that requested a ban-status check. Ban-status replies are
     * ignored while it is false, and updateBanStatus clears it.
     */
    private var isFromClick = false
    /**
     * Picks the chat path over the ask path in updateBanStatus; it only counts while isFromClick
     * is also set.
     */
    private var isFromChatClick = false
    private var accountService: AccountManagerService? = null
    /**
     * One window for the plugin's lifetime; only its content view and size change between
     * openings.
     */
    var popWindow: LivePopupWindow? = null

    /**
     * Subscribes before configuring the window, so actions handled before the first open only
     * touch state that exists, such as mResp.
     */
    override fun onCreate() {
        super.onCreate()
        accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
        store = manager.obtainStore()
        store?.subscribe(this)

        popWindow = LivePopupWindow()
        // Focusable plus outside-touchable lets a tap outside or the back key close the panel,
        // which then goes through the dismiss listener below.
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // INPUT_METHOD_NEEDED lets inputs in the panel raise the keyboard, and ADJUST_NOTHING
        // keeps the window from resizing when it appears.
        popWindow?.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            // Runs for every kind of close (outside tap, back, or dismissConsultList), so each
            // teardown step lives here and not in the callers.
            override fun onDismiss() {
                // Frees the "live_home" exclusion slot taken in showPopList so other home panels
                // can show.
                PopupExclusionManagerMap.getInstance()
                    .removePopup(
                        "live_home",
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
                    )
                // Pairs with the Show(false) dispatched in showPopList.
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                // The window is already closing here, so this call mainly destroys the root view.
                dismissConsultList()
                // Matches the PluginQueue.add made in onShow.
                PluginQueue.remove("live_consult_list_plugin")
            }
        })
    }

    /**
     * Registers an IConsultList that reads mResp each time it is called, so answers follow the
     * latest panel response and are empty or false while mResp is null.
     */
    override fun injectService() {
        manager.registerService(IConsultList ::class.java, object : IConsultList {
            override fun getWaitingList(): ArrayList<LiveConsultListItemInfo>? {
                return mResp?.waitingList
            }

            override fun getAnsweringList(): ArrayList<LiveConsultListItemInfo>? {
                return mResp?.answeringList
            }

            // True when a waiting item has consult_type 2 and belongs to the logged-in uid.
            // Example: waiting = [{type 2, uid A}] with current uid A gives true here and false
            // from hasWaitConnect.
            override fun hasWaitAnswer(): Boolean {
                val juhuaList = mResp?.waitingList
                if (juhuaList != null && juhuaList.size > 0) {
                    juhuaList.forEach {
                        if (2 == it.consult_type && it.user_id == accountService?.uid) {
                            return true
                        }
                    }
                }
                return false
            }

            // Same scan as hasWaitAnswer over the waiting list, but for consult_type 1.
            override fun hasWaitConnect(): Boolean {
                val juhuaList = mResp?.waitingList
                if (juhuaList != null && juhuaList.size > 0) {
                    juhuaList.forEach {
                        if (1 == it.consult_type && it.user_id == accountService?.uid) {
                            return true
                        }
                    }
                }
                return false
            }

            // Same owner check over the answering list for consult_type 2.
            override fun hasAnswering(): Boolean {
                val juhuaList = mResp?.answeringList
                if (juhuaList != null && juhuaList.size > 0) {
                    juhuaList.forEach {
                        if (2 == it.consult_type && it.user_id == accountService?.uid) {
                            return true
                        }
                    }
                }
                return false
            }

            // Same owner check over the answering list for consult_type 1.
            override fun hasConnecting(): Boolean {
                val juhuaList = mResp?.answeringList
                if (juhuaList != null && juhuaList.size > 0) {
                    juhuaList.forEach {
                        if (1 == it.consult_type && it.user_id == accountService?.uid) {
                            return true
                        }
                    }
                }
                return false
            }

            // Returns the order_id of the first consult_type 1 item in the waiting list without
            // checking its owner, or an empty string when there is none or no response.
            override fun getAudioChatOrderId(): String {
                val juhuaList = mResp?.waitingList
                juhuaList?.forEach {
                    if (it.consult_type == 1) {
                        return it.order_id
                    }
                }
                return ""
            }
        } as IService)
    }

    /**
     * Central dispatcher: every store action passes here and only the listed types cause work.
     */
    override fun subscribe(state: LiveState) {
        when (val act = state.action) {
            is ConsultAction.OpenConsultListPanel,
            LiveAction.ConsultAction.OpenConsultListPanel,
            PopSchemeAction.OpenConsultListPanelScheme -> {
                // All three open triggers go through showPopList, which does nothing while the
                // popup is already showing.
                showPopList("")
            }
            is ConsultAction.CloseConsultListPanel -> {
                dismissConsultList()
                dismissCancelDialog()
            }
            is ConsultAction.ConsultListResultSuccess -> {
                // Only replies to requestList (always "consult_panel") are taken; lists fetched by
                // other sources leave mResp alone.
                if ("consult_panel" == act.source) {
                    mResp = act.liveConsultListResp
                    // mResp has already been overwritten, so a null response also empties the
                    // service queries.
                    if (mResp == null) {
                        return
                    }
                    // A reply that lands while the panel is closed is only cached; the next open
                    // builds a new view and fetches again.
                    if (popWindow?.isShowing == true) {
                        mRootView?.showSuccess(mResp!!, state)
                    }
                }
            }
            is LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus -> {
                //通知是否违禁词
                if (isFromClick) {
                    // isFromClick filters out ban-status replies triggered elsewhere in the room.
                    updateBanStatus(act.status)
                }
            }
            is ConsultAction.ConsultListResultError -> {
                // A hidden panel ignores errors, and the next open starts again from the loading
                // view.
                if (popWindow?.isShowing == true) {
                    mRootView?.showErrorView()
                }
            }
            is ConsultAction.ScrollConsultItemToPosition -> {
                if (popWindow?.isShowing == true) {
                    mRootView?.scrollToPosition(act.order_id)
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissConsultList()
                dismissCancelDialog()
            }
            is LiveAction.CoreAction.Detach -> {
                // Dropping the response on Detach keeps IConsultList from reporting the previous
                // room's orders.
                mResp = null
            }
            is ConsultAction.AskConsultCancelSuccess -> {
                // Removes the cancelled row from the visible list; the toast wording depends on
                // the room's coin setting.
                cancelConsult(act.order_id)
                if (store?.state?.liveBean?.isUseYYCoin == true) {
                    ToastUtils.show(R.string.liveshow_consult_cancel_suc_yy)
                } else {
                    ToastUtils.show(R.string.liveshow_consult_cancel_suc)
                }
            }
            is ConsultAction.AskConsultCancelError -> {
                ToastUtils.show(R.string.liveshow_consult_cancel_fail)
            }
            is AudioChatAction.ConsultListRefundSuccess -> {
                // Refund success for a consult_type 1 order: removes the row, clears chatPay on
                // the user and asks to leave the room's audio-chat queue.
                cancelConsult(act.orderId)
                store?.state?.liveBean?.loginUserInfo?.chatPay = false
                if (store != null) {
                    val qParams: BaseParams =
                        AudioChatParams.FetchQuitAudioChatQueue(
                            store?.state?.liveBean?.roomId
                                ?: "",
                            null,
                            true
                        )
                    store?.dispatch(LiveAction.RequestAction(qParams))
                }
                if (store?.state?.liveBean?.isUseYYCoin == true) {
                    ToastUtils.show(R.string.liveshow_consult_cancel_suc_yy)
                } else {
                    ToastUtils.show(R.string.liveshow_consult_cancel_suc)
                }
            }
            is AudioChatAction.ConsultListRefundFail -> {
                ToastUtils.show(R.string.liveshow_consult_cancel_fail)
            }
            is AudioChatAction.AudioChatQueueIdle -> {
                ToastUtils.show(R.string.liveshow_consult_cancel_fail)
            }
            is ConsultAction.RefreshConsultList -> {
                // The Refresh variant only fetches while the panel is visible, while
                // RefreshConsultListData below fetches regardless so mResp stays current for
                // IConsultList.
                if (NetWorkUtils.isNetworkConnected() && popWindow?.isShowing == true) {
                    requestList("consult_panel")
                }
            }
            is ConsultAction.RefreshConsultListData -> {
                if (NetWorkUtils.isNetworkConnected()) {
                    requestList("consult_panel")
                }
            }
            is ChatAction2.ChatPausedAction -> {
                // When chat pauses, each consult_type 1 waiting order is sent to realCancel, which
                // requests a refund. The orders are not filtered by owner, and the refund only
                // goes out for a logged-in user.
                mResp?.waitingList?.forEach {
                    if (it.consult_type == 1) {
                        realCancel(store?.state?.liveBean?.roomId!!, it)
                    }
                }
            }
            is ChatAction2.ChatClosedAction -> {
                // Chat closing cancels the same way as a pause.
                mResp?.waitingList?.forEach {
                    if (it.consult_type == 1) {
                        realCancel(store?.state?.liveBean?.roomId!!, it)
                    }
                }
            }
        }
    }

    /**
     * Confirms a cancel before realCancel runs. It needs a room id and an Activity context and
     * does nothing without either.
     */
    private fun showCancelDialog(item: LiveConsultListItemInfo) {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (context !is Activity) {
            return
        }
        if (mDialog == null) {
            mDialog = ConfirmDialog((context as Activity))
        }
        mDialog?.let {
            it.reset()
            it.setCancelable(true)
            it.setTitleShowCenter(true)
            it.setMessageShowCenter(true)
            // consult_type 1 gets the chat title; every other type gets the ask title.
            if (item.consult_type == 1) {
                it.setTitle(context.resources.getString(R.string.liveshow_consultlist_cancel_dialog_chat_title))
            } else {
                it.setTitle(context.resources.getString(R.string.liveshow_consultlist_cancel_dialog_ask_title))
            }
            it.setMessage(
                context.resources.getString(
                    if (store?.state?.liveBean?.isUseYYCoin == true) {
                        R.string.liveshow_consultlist_cancel_dialog_msg_yy
                    } else {
                        R.string.liveshow_consultlist_cancel_dialog_msg
                    }
                )
            )
            it.setPositiveButton(
                context.resources.getString(R.string.liveshow_consultlist_cancel_dialog_pos),
                object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        // Sends the request and closes at once; the row stays until a success
                        // action reaches cancelConsult.
                        realCancel(roomId!!, item)
                        dialog.dismiss()
                    }
                })
            it.setNegativeButton(
                context.resources.getString(R.string.liveshow_consultlist_cancel_dialog_nag),
                object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        dialog.dismiss()
                    }
                })
            it.create().show()
        }
    }

    /**
     * Closes only a dialog still showing, so it can be called on every teardown path.
     */
    private fun dismissCancelDialog() {
        mDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * consult_type 1 asks for an audio-chat refund, but only for a logged-in user. consult_type 2
     * cancels the ask order, sending an empty askId when answer_info is missing. Other types send
     * nothing.
     */
    private fun realCancel(roomId: String, item: LiveConsultListItemInfo) {
        when (item.consult_type) {
            1 -> {
                if (AccountManager.isLogin()) {
                    val params2: BaseParams =
                        AudioChatParams.FetchAccelerateAudioChatApplyRefund(
                            roomId,
                            item.order_id,
                            true
                        )
                    store?.dispatch(LiveAction.RequestAction(params2))
                }
            }
            2 -> {
                val params: BaseParams =
                    LiveConsultListParams.AskCancelConsultParams(
                        roomId,
                        item.order_id,
                        item.answer_info?.askId
                            ?: ""
                    )
                store?.dispatch(LiveAction.RequestAction(params))
            }
        }
    }

    /**
     * Does nothing before any response exists. Otherwise the view removes the row matching
     * orderId.
     */
    private fun cancelConsult(orderId: String) {
        if (mResp == null) {
            return
        }
        mRootView?.cancelConsult(orderId)
    }

    /**
     * Builds and queues the panel. The window is not shown here: the exclusion manager calls
     * onShow once the slot is granted, which may be later.
     */
    private fun showPopList(id: String) {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        // Guards against a second open stacking a new view over the shown one.
        if (popWindow?.isShowing == true) {
            return
        }

        // A new view for each open; the previous one was destroyed when the panel last closed.
        mRootView = LiveConsultRootView(context)
        val isFull = store?.state?.screen == Screen.HFull

        mRootView?.isScreenHFull(isFull)
        store?.state?.liveBean?.let {
            mRootView?.setLiveBean(it)
        }
        mRootView?.showLoading()
        popWindow?.contentView = mRootView?.rootView

        // Landscape full screen gives a 360dp full-height side panel with the right-edge
        // animation. Any other screen gives a full-width bottom sheet sized to its content.
        if (isFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            popWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }

        // Registers under "live_home" with type LIVE_HOME_PANEL, the same key and type the dismiss
        // listener removes.
        PopupExclusionManagerMap.getInstance()
            .addPopup(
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
                        // onShow can fire after the window is already up; this check keeps it from
                        // being shown or queued twice.
                        if (popWindow != null && popWindow?.isShowing == true) {
                            return
                        }
                        // Recorded in PluginQueue only when actually shown; the dismiss listener
                        // removes it.
                        PluginQueue.add("live_consult_list_plugin")
                        if (popWindow != null) {
                            popWindow?.showAtLocation(
                                (context as? Activity)?.window?.decorView,
                                if (isFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0
                            )
                        }
                        // Sent once the window shows, so the reply finds it showing and ends the
                        // loading view.
                        requestList("consult_panel")
                    }
                }
            )
        // With no network the user gets a toast, but the panel is still queued and the request is
        // still sent on show.
        if (!NetWorkUtils.isNetworkConnected()) {
            val toastTip = context.resources
                .getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(toastTip, 1)
        }
        // Set on each new view, since a view lives only for one opening.
        mRootView?.setOnPageEventListener(onPageEventListener)

        // Show(false) is dispatched while the panel is open. The dismiss listener dispatches
        // Show(true) whenever the window closes.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
        // Reports the panel opening through the UBC action.
        store?.dispatch(LiveUbcExtAction.ShowAskAnswerWindow)
    }

    /**
     * Asks for the room's list tagged with the given source. Without a liveBean nothing is sent,
     * and the panel stays on its loading view.
     */
    private fun requestList(source: String) {
        val liveBean = store?.state?.liveBean
        if (liveBean != null) {
            val roomId = liveBean.roomId
            val params: BaseParams =
                LiveConsultListParams.ConsultListParams(
                    roomId,
                    source,
                    0
                )
            store?.dispatch(LiveAction.RequestAction(params))
        }
    }

    /**
     * Acts on a ban-status reply for the last ask or chat click. Status 0 continues, 1 to 3 show
     * the matching ban toast for 3000 ms, and any other value does nothing. Both flags are cleared
     * at the end, so each click handles one reply.
     */
    private fun updateBanStatus(status: Int) {
        if (isFromChatClick) {
            when (status) {
                0 -> {
                    // Without the permission it only requests it (code 100) and the chat choice is
                    // not opened here, so the user must click again.
                    if (PermissionUtils.hasPermission(LiveSdkRuntime.appContext)) {
                        // The chat choice opens only when the response has config entries, and the
                        // panel closes only then.
                        if (mResp != null && !CollectionUtils.isEmpty(mResp!!.confChatList)) {
                            val list = mResp!!.confChatList
                            store?.dispatch(ConsultAction.ShowConsultChatChoiceAction(list))
                            dismissConsultList()
                        }
                    } else if (context is Activity) {
                        val activity = context as Activity?
                        PermissionUtils.requestPermission(activity, 100)
                    }
                }
                1 -> {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_chat_common, 3000)
                }
                2 -> {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_chat_common, 3000)
                }
                3 -> {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_chat_common, 3000)
                }
                else -> {}
            }
        } else {
            when (status) {
                0 -> {
                    // The ask path opens the ask panel with the first entry of confAskList, and
                    // only when that list is non-empty.
                    if (mResp != null && !CollectionUtils.isEmpty(mResp!!.confAskList)) {
                        if (store != null) {
                            val info = mResp!!.confAskList[0] as LiveConsultListConfInfo
                            store?.dispatch(
                                ConsultAction.ShowConsultAskPanel(
                                    info,
                                    "consult_panel"
                                )
                            )
                        }
                        dismissConsultList()
                    }
                }
                1 -> {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_ask_common, 3000)
                }
                2 -> {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_ask_common, 3000)
                }
                3 -> {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_ask_common, 3000)
                }
                else -> {}
            }
        }
        isFromChatClick = false
        isFromClick = false
    }

    /**
     * The isShowing check means the dismiss only happens for a window still up; the dismiss
     * listener restores Show(true). The root view is destroyed either way.
     */
    private fun dismissConsultList() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        mRootView?.onDestroy()
    }

    /**
     * The panel's width, height and animation are fixed when it opens, so on a rotation it is
     * closed, not resized.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissConsultList()
        dismissCancelDialog()
    }

    /**
     * Clearing the animation and calling update() keeps the window from animating as the page
     * pauses. This is skipped when DeviceUtil.OSInfo.isHuaWeiMate9() returns true.
     */
    override fun onPause() {
        super.onPause()
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    /**
     * Closes the popup and dialog before unsubscribing, so the dismiss listener can still dispatch
     * through the store.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissConsultList()
        dismissCancelDialog()
        store?.unsubscribe(this)
    }

    /**
     * Handles clicks from the root view; each one reads the cached mResp at click time.
     */
    private val onPageEventListener: LiveConsultRootView.OnPageEventListener = object :
        LiveConsultRootView.OnPageEventListener {
        // Double-click filtering keeps one cancel dialog per tap burst.
        override fun onClickCancel(item: LiveConsultListItemInfo) {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            showCancelDialog(item)
        }

        // Switches the player to the answer's video URL, shows the back-to-live entry and hides
        // the consult bottom bar. Nothing happens when the item has no video_url.
        override fun onCLickJumpPlayBack(itemInfo: LiveConsultListItemInfo) {
            //跳转到回放
            val videoUrl = itemInfo.answer_info?.video_url
            if (videoUrl != null) {
                store?.dispatch(
                    LiveAction.PrePlayerAction.ChangePlayBackUrl(
                        videoUrl
                    )
                )
                store?.dispatch(LiveAction.BackToLive.SHOW)
                store?.dispatch(ConsultQaCardAction.HideConsultBottomBar)
                dismissConsultList()
            }
        }

        // Prefers swanUrl over wapUrl. When both are empty the click does nothing and the panel
        // stays open.
        override fun onClickOne2OneConsult() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }

            if (mResp != null) {
                val swanUrl = mResp!!.consultWidget?.swanUrl
                val wapUrl = mResp!!.consultWidget?.wapUrl

                if (!TextUtils.isEmpty(swanUrl)) {
                    service?.invoke(context, swanUrl)
                    dismissConsultList()
                } else if (!TextUtils.isEmpty(wapUrl)) {
                    service?.invoke(context, wapUrl)
                    dismissConsultList()
                }
            }
        }

        // Logged-out users are sent to login, forced to portrait first when in landscape full
        // screen. Otherwise the ask panel opens only from updateBanStatus, after the ban-status
        // reply arrives; when the ban service is off the click ends here.
        override fun onClickAskBtn() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            val toLogin = !AccountManager.isLogin()
            if (toLogin) {
                if (store?.state?.screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(object :
                    LiveAction.Login {})
                return
            }
            isFromChatClick = false
            // isFromChatClick is cleared first, so the reply takes the ask path.
            isFromClick = if (store?.state?.liveBean?.isBanUserServiceOpen!!) {
                if (store != null) {
                    val qParams: BaseParams =
                        UserBanWordsStatusParams(
                            store?.state?.liveBean?.roomId.toString(),
                            store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                        )
                    store?.dispatch(LiveAction.RequestAction(qParams))
                }
                true
            } else {
                false
            }
        }

        // Same login and ban-status flow as onClickAskBtn, but both flags are set, so the reply
        // opens the chat choice.
        override fun onClickChatBtn() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            val toLogin = !AccountManager.isLogin()
            if (toLogin) {
                if (store?.state?.screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(object :
                    LiveAction.Login {})
                return
            }
            if (store?.state?.liveBean?.isBanUserServiceOpen!!) {
                if (store != null) {
                    val qParams: BaseParams =
                        UserBanWordsStatusParams(
                            store?.state?.liveBean?.roomId.toString(),
                            store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                        )
                    store?.dispatch(LiveAction.RequestAction(qParams))
                }
                isFromClick = true
                isFromChatClick = true
            } else {
                isFromClick = false
                isFromChatClick = false
            }
        }

        // Hands consultInstructions to the intro action with the "realtime" tag and closes the
        // panel; it does nothing when there are no instructions.
        override fun onClickDesc() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            if (mResp == null || TextUtils.isEmpty(mResp!!.consultInstructions)) {
                return
            }
            store?.dispatch(
                ConsultAction.ShowConsultIntruduceAction(
                    mResp!!.consultInstructions,
                    "realtime"
                )
            )
            dismissConsultList()
        }

        // Opens the response's mineConsult scheme and closes the panel; missing data makes it a
        // no-op.
        override fun onClickMine() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            if (mResp == null || TextUtils.isEmpty(mResp!!.mineConsult)) {
                return
            }
            service?.invoke(context, mResp!!.mineConsult)
            dismissConsultList()
        }

        // Opens moreSchema in the same way as onClickMine.
        override fun onClickMore() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            if (mResp == null || TextUtils.isEmpty(mResp!!.moreSchema)) {
                return
            }
            service?.invoke(context, mResp!!.moreSchema)
            dismissConsultList()
        }

        // Requires login like the ask and chat clicks, then opens goodsInfo.scheme when it is
        // non-empty.
        override fun onClickBuy() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            val toLogin = !AccountManager.isLogin()
            if (toLogin) {
                if (store?.state?.screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(object :
                    LiveAction.Login {})
                return
            }
            if (mResp == null || TextUtils.isEmpty(mResp!!.goodsInfo.scheme)) {
                return
            }
            service?.invoke(context, mResp!!.goodsInfo.scheme)
            dismissConsultList()
        }

        // Routes to liveBean.gaoKaoHomepage. It still returns early when no response is cached,
        // even though it does not read mResp.
        override fun onClickGaoKaoGuide() {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return
            }
            if (mResp == null) {
                return
            }
            if (TextUtils.isEmpty(store?.state?.liveBean?.gaoKaoHomepage)) {
                return
            }
            store?.dispatch(
                LiveAction.RouterAction(
                    store?.state?.liveBean?.gaoKaoHomepage
                )
            )
            dismissConsultList()
        }

        // For a logged-in user, builds a BuyTBeanActivityConfig for the given amount with source
        // "consult_list" and dispatches its intent, then closes the panel. Otherwise it sends the
        // user to login.
        override fun onClickJumpTbean(amount: Long) {
            if (AccountManager.isLogin()) {
                val buyTBeanActivityConfig = BuyTBeanActivityConfig(
                    context,
                    amount,
                    "",
                    true,
                    "consult_list",
                    false
                )
                if (store != null) {
                    store?.dispatch(
                        LiveAction.BuyTBeanAction.FirstChargeOperatePositionClick(
                            buyTBeanActivityConfig.intent
                        )
                    )
                }
                dismissConsultList()
            } else {
                if (store?.state?.screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(object : LiveAction.Login {})
            }

        }

        // Called by the view to fetch again, using the same source tag the success handler
        // accepts.
        override fun loadData() {
            requestList("consult_panel")
        }

        // Forwards the view's statistics actions to the store unchanged.
        override fun onUbc(action: com.baidu.searchbox.live.consult.ConsultAction) {
            store?.dispatch(action)
        }

    }
}

/*
 * Shows a popup over a live room with one of two pages: an ask-answer list, or a question list
 * used when the room's liveBean is shop-good white-listed. Store actions open the popup, send
 * fetched results into whichever page is current, and trigger request actions; the two pages
 * report user events back through two listener objects that dispatch more actions. Opening
 * registers a callback with PopupExclusionManagerMap under "live_home", and that callback's onShow
 * displays the window; dismissal removes the entry and restores the other panels. popWindow and
 * store are set in onCreate, so showing and result handling only work after it has run.
 */
package com.baidu.searchbox.live.qa

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.UserBanWordsStatusParams
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.qa.data.LiveAskQuestionItemInfo
import com.baidu.searchbox.live.qa.view.LiveAskAnswerListPage
import com.baidu.searchbox.live.qa.view.LiveAskQuestionListPage
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

class LiveAskAnswerPlugin : AbsPlugin(), Subscriber<LiveState> {
    var popWindow: LivePopupWindow? = null
    var store: Store<LiveState>? = null
    private var mAskAnswerListPage: LiveAskAnswerListPage? = null
    private var askQuestionListPage: LiveAskQuestionListPage? = null
    /**
     * True only between an ask or push click that sent a ban-words status request and the handling
     * of its reply; updateBanStatus clears it, so status replies not started by a click are
     * ignored.
     */
    private var isFromClick = false

    /**
     * Read through the store each time it is used, so it is false whenever the store or liveBean
     * is null.
     */
    private val isLiveShopGoodWhiteList: Boolean
        get() = store?.state?.liveBean?.isLiveShopGoodWhiteList ?: false

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        popWindow = LivePopupWindow().apply {
            isFocusable = true
            setTouchable(true)
            // With outside touches allowed and a non-null background set below, touching outside
            // the window dismisses it and fires the dismiss listener.
            isOutsideTouchable = true
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            setBackgroundDrawable(ColorDrawable(0x00000000))
            // Frees the "live_home" exclusion slot registered when opening and shows the panels
            // again. By now the window is no longer showing, so dismissAskAnswerList only destroys
            // the pages.
            setOnDismissListener { //关闭回调
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                dismissAskAnswerList()
            }
        }
    }

    override fun subscribe(state: LiveState) {
        // Actions not listed here are ignored.
        when (val action = state.action) {
            is LiveAction.LiveAskAnswerPageAction.BarClicked -> {
                // White-listed rooms get the question page; other rooms get the ask-answer list
                // with no preselected id and no scroll to bottom.
                if (isLiveShopGoodWhiteList) {
                    showQuestionPopList()
                } else {
                    showPopList("", false)
                }
            }
            is LiveAction.LiveAskAnswerPageAction.CloseAskAnswer -> dismissAskAnswerList()
            is LiveAction.LiveAskAnswerPageAction.RequestShowAskAnswerPage -> {
                // A null result from isAskAnswerOpen counts as closed, so nothing opens.
                if (state.isAskAnswerOpen() == true) {
                    if (isLiveShopGoodWhiteList){
                        showQuestionPopList()
                    }else{
                        showPopList(action.id, false)
                    }
                }
            }
            is LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus -> {
                if (isFromClick){
                    updateBanStatus(action.status)
                }
            }
            is LiveAction.CoreAction.ResSuccess -> {
                store?.state?.liveBean?.let {
                    // Fetches page 0 as soon as the room loads, even with the popup closed, so the
                    // input tips set below are ready before the user opens the list.
                    if (it.isAskAnswerServiceOpen && it.isInLive && !it.isConsultLive && !it.isLiveShopGoodWhiteList) {
                        requestList(0, false)
                    }
                }
            }
            is LiveAskAnswerAction.AskAnswerListResultSuccess -> {
                val liveAskAnswerListModel = action.liveAskAnswerListModel
                // Page data is applied only while the window is showing; the tips that follow are
                // dispatched either way.
                if (popWindow?.isShowing == true) {
                    mAskAnswerListPage?.showSuccess(liveAskAnswerListModel.page, liveAskAnswerListModel,
                        action.isToBottom)
                }

                // Example: notice enabled with text "A" and input hint disabled goes to the second
                // branch and dispatches QuestioningInputTips("A", ""); with neither enabled
                // nothing is dispatched and earlier tips stay.
                if (liveAskAnswerListModel.switch.noticeSwitch.isEnable && liveAskAnswerListModel.switch.inputHintSwitch.isEnable) {
                    store?.dispatch(LiveAction.InputAction.QuestioningInputTips(liveAskAnswerListModel.switch.noticeSwitch.text, liveAskAnswerListModel.switch.inputHintSwitch.text))
                } else if (liveAskAnswerListModel.switch.noticeSwitch.isEnable) {
                    store?.dispatch(LiveAction.InputAction.QuestioningInputTips(liveAskAnswerListModel.switch.noticeSwitch.text, ""))
                } else if (liveAskAnswerListModel.switch.inputHintSwitch.isEnable) {
                    store?.dispatch(LiveAction.InputAction.QuestioningInputTips("", liveAskAnswerListModel.switch.inputHintSwitch.text))
                }
            }
            is LiveAskAnswerAction.AskAnswerListResultError -> {
                if (popWindow?.isShowing == true) {
                    mAskAnswerListPage?.showError(action.page)
                }
            }
            is LiveAskAnswerAction.AskQuestionListResultSuccess -> {
                val liveQuestionListModel = action.liveQuestionListModel
                if (popWindow?.isShowing == true) {
                    // The loading view is hidden before the data is set, and the same happens on
                    // error before the error view shows.
                    askQuestionListPage?.showLoadingView(false)
                    askQuestionListPage?.questionData = liveQuestionListModel
                }
            }
            is LiveAskAnswerAction.AskQuestionListResultError -> {
                if (popWindow?.isShowing == true) {
                    askQuestionListPage?.showLoadingView(false)
                    askQuestionListPage?.showErrorView(true)
                }
            }
            is LiveAction.LiveAskAnswerPageAction.RefreshQuestionList -> {
                //刷新提问列表
                if (popWindow?.isShowing == true) {
                    requestQuestionList()
                }
            }
            is LiveAction.LiveAskAnswerPageAction.ChatClickOpenQuestionPage->{
                    // No white-list check here, so the question page opens with this question
                    // preselected in any room; it still does nothing if the room id is empty or
                    // the window is already showing.
                    showQuestionPopList(action.questionId)
            }
            is LiveAction.InputAction.Questioning -> {
                // Read from the delivered state rather than the property, and sent as "1" for
                // white-listed rooms or null otherwise.
                val isLiveShopGoodWhiteList = state.liveBean?.isLiveShopGoodWhiteList ?: false
                store?.run {
                    val beanParams = LiveAskAnswerParams.QuestioningParams(action.roomId, action.authorId, action.content, action.source, if (isLiveShopGoodWhiteList) "1" else null)
                    dispatch(LiveAction.RequestAction(beanParams))
                }
            }
            is LiveAction.InputAction.QuestioningResultSuccess -> {
                // Only the "normal" source reacts: an open popup reloads its current list (the
                // answer list from page 0, scrolled to bottom), and a closed one is opened
                // scrolled to the bottom.
                if (TextUtils.equals(action.source, "normal")) {
                    if (popWindow?.isShowing == true) {
                        if (isLiveShopGoodWhiteList) {
                            requestQuestionList()
                        } else {
                            requestList(0, true)
                        }
                    } else {
                        if (isLiveShopGoodWhiteList) {
                            showQuestionPopList()
                        } else {
                            showPopList("", true)
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissAskAnswerList()
            }
        }
    }

    /**
     * Creates a fresh page on every open, sizes the window, then registers with the exclusion
     * manager, whose callback shows the window; loading, the first request and the panel hide
     * happen right away, even if showing waits. Nothing happens without a room id or while already
     * showing.
     */
    private fun showPopList(id: String, isToBottom: Boolean) {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        // Returning here keeps the visible window's content and page from being replaced.
        if (popWindow?.isShowing == true) return
        mAskAnswerListPage = LiveAskAnswerListPage(context)
        mAskAnswerListPage?.isPlaybackStatus = store?.state?.liveBean?.isPlaybackStatus ?: false
        mAskAnswerListPage?.questionId = id
        mAskAnswerListPage?.isUserInfoProtectedEnable = store?.state?.liveBean?.isSwitchUserProtect ?: false
        val isHFull = store?.state?.screen == Screen.HFull
        mAskAnswerListPage?.isScreenHFull(isHFull)
        mAskAnswerListPage?.showLoading()
        // The content view is set before registering so the callback only has to show the window.
        popWindow?.contentView = mAskAnswerListPage?.rootView
        if (isHFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Non-full screens get a bottom sheet of 70% of display height, e.g. a 2000 px display
            // gives 1400 px.
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }
        // Priority 3 and waitable true, so this popup can wait for a higher one to close; the
        // question page registers with waitable false.
        PopupExclusionManagerMap.getInstance().addPopup("live_home", ShowPopListCallback(this,
                isHFull, PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true, true, true, System.currentTimeMillis()))
        // A missing network only shows a toast; the popup still opens and the request is still
        // sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(context.resources.getString(R.string.liveshow_shopping_list_no_network), 1)
        }
        mAskAnswerListPage?.setOnPageEventListener(onPageEventListener)
        requestList(0, isToBottom)
        // Other panels stay hidden until the dismiss listener dispatches Show(true).
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
        store?.dispatch(LiveUbcExtAction.ShowAskAnswerWindow)
    }

    /**
     * Works like showPopList but builds the question page, optionally preselecting questionId, and
     * does not send the show statistic.
     */
    private fun showQuestionPopList(questionId: Int? = null) {
        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (popWindow?.isShowing == true) return
        askQuestionListPage = LiveAskQuestionListPage(context)
        askQuestionListPage?.setSelectQuestionId(questionId)
        askQuestionListPage?.playBackMode = store?.state?.liveBean?.isPlaybackStatus ?: false
        askQuestionListPage?.pageEventListener = questionPageEventListener
        popWindow?.contentView = askQuestionListPage?.rootView
        val isHFull = store?.state?.screen == Screen.HFull
        askQuestionListPage?.isScreenHFull(isHFull)
        if (isHFull) {
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }
        PopupExclusionManagerMap.getInstance().addPopup("live_home", ShowQuestionPopListCallback(this,
                isHFull, PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, false, true, true, System.currentTimeMillis()))
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(context.resources.getString(R.string.liveshow_shopping_list_no_network), 1)
        }
        // Loading stays on until an AskQuestionList result or error arrives in subscribe.
        askQuestionListPage?.showLoadingView(true)
        requestQuestionList()
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
    }

    private val onPageEventListener = object : LiveAskAnswerListPage.OnPageEventListener {
        // Later pages use the same request path as the first, always without scrolling to the
        // bottom.
        override fun loadDataAction(page: Int) {
            requestList(page, false)
        }

        override fun loadAnsweredDataAction(page: Int) {
        }

        override fun onBindItem(item: LiveAskAnswerItemInfo) {
            item.run {
                // The flag stored on the item makes the show statistic fire once per item even
                // when its row is bound again.
                if (!hasReportStatistics) {
                    hasReportStatistics = true
                    store?.dispatch(LiveUbcExtAction.ShowAskAnswerItem(this))
                }
            }
        }

        override fun onClickAsk() {
            store?.dispatch(LiveUbcExtAction.ClickAskButton)

            // With the ban service on, asks for the ban-words status and marks the click so
            // subscribe passes the reply to updateBanStatus; with it off the flag is cleared and
            // the click goes no further here.
            isFromClick = if(store?.state?.liveBean?.isBanUserServiceOpen!!){
                //请求禁用词状态
                store?.dispatch(LiveAction.RequestAction(UserBanWordsStatusParams(store?.state?.liveBean?.roomId.toString(),  store?.state?.liveBean?.anchorUserInfo?.uid ?: "")))
                true
            }else{
                false
            }
        }

        override fun onClickAnsweredSet() {
            store?.dispatch(LiveUbcExtAction.ClickAnsweredSet)
        }

        override fun onClickItemLookAnswered(item: LiveAskAnswerItemInfo) {
        }

        override fun onClickItemPraise(item: LiveAskAnswerItemInfo) {
            store?.state?.liveBean?.run {
                store?.let {
                    // The like value follows item.checked, 1 when checked and 0 otherwise.
                    it.dispatch(LiveAction.RequestAction(LiveAskAnswerParams.AskAnswerLikeParams(this.roomId, item.askId.toString(), if (item.checked) 1 else 0)))
                }
                store?.dispatch(LiveUbcExtAction.ClickAskAnswerItemPraise(item))
            }
        }
    }

    private val questionPageEventListener = object : LiveAskQuestionListPage.OnPageEventListener {
        override fun onPushQuestionClick() {
            isFromClick = if(store?.state?.liveBean?.isBanUserServiceOpen!!){
                //请求禁用词状态
                store?.let {
                    it.dispatch(LiveAction.RequestAction(UserBanWordsStatusParams(store?.state?.liveBean?.roomId.toString(), store?.state?.liveBean?.anchorUserInfo?.uid ?: "")))
                }
                true
            }else{
                false
            }
        }

        override fun goReplayClick(questionModel: LiveAskQuestionItemInfo?) {
            // The popup closes before the status update and replay actions are dispatched.
            dismissAskAnswerList()
            questionModel?.run {
                store?.dispatch(LiveAction.UpdateQuestionStatus(questionModel.content ?: "", 1))
                store?.dispatch(LiveAction.LiveAskAnswerPageAction.QuestionReplayClick(questionModel.replayAddress, questionModel.startTime))
            }
        }

        override fun reloadQuestionData() {
            requestQuestionList()
        }
    }

    /**
     * Does nothing without a liveBean; the mode value is 2 while the room is live and 1 otherwise,
     * and 0 and 20 are passed as they stand.
     */
    private fun requestList(page: Int, isToBottom: Boolean) {
        val liveBean = store?.state?.liveBean ?: return
        store?.run {
            val listParams = LiveAskAnswerParams.FetchAskAnswerListInfoParams(liveBean.roomId, if (liveBean.isInLive) 2 else 1, 0, page, 20, isToBottom)
            dispatch(LiveAction.RequestAction(listParams))
        }
    }

    private fun requestQuestionList() {
        val liveBean = store?.state?.liveBean ?: return
        val playBackMode = store?.state?.liveBean?.isPlaybackStatus ?: false
        store?.run {
            // The playback flag is sent as "1" or "0".
            val listParams = LiveAskAnswerParams.FetchAskQuestionListInfoParams(liveBean.roomId, if (playBackMode) "1" else "0")
            dispatch(LiveAction.RequestAction(listParams))
        }
    }

    /**
     * Status 0 opens the question input with source text, type 3 and an empty LiveMessageBean,
     * then closes the popup; 1, 2 and 3 show the same toast for 3000; any other value does
     * nothing. The flag is cleared in every case.
     */
    private fun updateBanStatus(status:Int ){
        when(status) {
            0 -> {
                //状态正常才显示提问面板
                val bean = LiveMessageBean()

                store?.dispatch(LiveAction.InputAction.RequestShowQuestionInput(context.getString(R.string.liveshow_ask_answer_source), 3, bean))
                dismissAskAnswerList()
            }
            1 -> ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_ask_common, 3000)
            2 -> ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_ask_common, 3000)
            3 -> ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_ban_words_ask_common, 3000)
        }
        isFromClick = false
    }

    /**
     * Dismissing a showing window fires the dismiss listener, which frees the exclusion slot and
     * shows the panels; the page fields keep their destroyed pages until the next open replaces
     * them.
     */
    private fun dismissAskAnswerList() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        mAskAnswerListPage?.onDestroy()
        askQuestionListPage?.onDestroy()
    }

    /**
     * The window size and side were chosen for the old screen, so the popup is closed instead of
     * resized.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissAskAnswerList()
    }

    override fun onDestroy() {
        // Closed before the base teardown and before unsubscribing, so no result arrives for a
        // destroyed page.
        dismissAskAnswerList()
        super.onDestroy()
        store?.unsubscribe(this)
    }
}

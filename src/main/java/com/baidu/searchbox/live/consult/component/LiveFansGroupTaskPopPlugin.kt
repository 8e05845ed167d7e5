/*
 * Shows a popup panel of fans-group tasks for a live room and turns taps on those tasks into
 * actions dispatched to the shared LiveState store. The plugin subscribes to the store in
 * onCreate. A ShowTaskPanel action builds a fresh task page, sizes and shows the popup, and
 * dispatches a task request. The later success or failure action fills that page only if the popup
 * is still open. Page callbacks wired in setPageListener report analytics events, often close the
 * popup, and dispatch a follow-up action chosen by task type. The exit-group confirm dialog
 * dispatches an exit request whose result comes back through subscribe as a toast.
 */
package com.baidu.searchbox.live.consult.component

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.fansgroup.LiveFansGroupTaskAdapter
import com.baidu.searchbox.live.consult.fansgroup.LiveFansGroupTaskPage
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.ShareAction
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.LivePopupWindow
import java.util.HashMap
import org.json.JSONObject

/**
 * Works both as a lifecycle plugin and as a store subscriber. Every state the store delivers is
 * handled by looking only at its action.
 */
class LiveFansGroupTaskPopPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * One popup is reused for every panel opening. Only its content view, size, animation and
     * gravity change between openings.
     */
    private var popWindow: LivePopupWindow? = null
    /**
     * Set in onCreate. While it is null, every dispatch and state read below does nothing or
     * yields null.
     */
    private var store: Store<LiveState>? = null
    /**
     * Rebuilt on every ShowTaskPanel, so task results and failures only ever reach the most
     * recently built page.
     */
    private var taskPage: LiveFansGroupTaskPage? = null
    /**
     * Holds the data from the last TaskSuccessAction. The BJH visit task reads its scheme from
     * here, not from the bean passed to the callback.
     */
    private var fansGroupBean: LiveFansGroupTaskBean? = null
    /**
     * Keeps the last web view opened from the page, so a confirmed exit in showCancelDialog can
     * close it.
     */
    private var web: LiveSchemeWebView? = null

    /**
     * Looked up once when the plugin is constructed. If the service is missing, the BJH visit task
     * opens nothing.
     */
    private var routerImpl: RouterService? =
        ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        // Subscribing before the popup exists is harmless here, because every popup access in
        // subscribe goes through a null-safe call.
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isOutsideTouchable = true
        // The transparent background lets only the skinned background that showTaskPanel puts on
        // the page's root view show through.
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes first so that no later action can reopen or update the popup, then closes
        // it only if it is on screen.
        store?.unsubscribe(this)
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
    }

    /**
     * Actions not matched here are ignored, including ResSuccess, whose branch is empty.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
            }
            is FansGroupAction.ShowTaskPanel -> {
                showTaskPanel()
            }
            is FansGroupAction.TaskSuccessAction -> {
                // The bean is stored even when the popup is closed, so a later BJH task still
                // finds its scheme.
                fansGroupBean = action.data
                // Dropped when the popup is no longer showing, for example when it was closed
                // before the request returned.
                showPanelData(action.data)
            }
            is FansGroupAction.ShowExitFansDialog -> {
                showCancelDialog()
            }
            is FansGroupAction.TaskFailAction -> {
                showFail()
            }
            is FansGroupAction.ExitFansGroupSuccess -> {
                // The panel is closed once the exit succeeds; the failure branch below only shows
                // a toast and leaves the panel open.
                ToastUtils.show(R.string.liveshow_consult_exit_fansgroup_success, 0)
                if (popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
            }
            is FansGroupAction.ExitFansGroupFail -> {
                ToastUtils.show(R.string.liveshow_consult_exit_fansgroup_fail, 0)
            }
            is FansGroupAction.ReportSignInTaskSuccess -> {
                // Re-requests the task list with the same four values as showTaskPanel, so the
                // open page can refresh its sign-in state. Missing values become empty strings,
                // and the room status is sent as text in the source slot.
                store?.run {
                    val uid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                    val fansGroupId = store?.state?.liveBean?.liveFansGroup?.fansGroupId ?: ""
                    val source = store?.state?.liveBean?.status?.toString() ?: ""
                    val roomId = store?.state?.liveBean?.roomId ?: ""
                    dispatch(FansGroupAction.Request.RequestTaskAction(uid, fansGroupId, source, roomId))
                }
            }
            is LiveAction.Orientation -> {
                // The popup's width, height and gravity were chosen for the previous screen mode,
                // so it is closed rather than resized.
                if (popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                if (popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
            }
        }
    }

    /**
     * Fills the current page only while the popup is open; otherwise the data is discarded.
     */
    private fun showPanelData(taskBean: LiveFansGroupTaskBean) {
        if (popWindow?.isShowing == true) {
            taskPage?.setData(taskBean)
        }

    }

    /**
     * Swaps the page to its failure content, again only while the popup is open.
     */
    private fun showFail() {
        if (popWindow?.isShowing == true) {
            taskPage?.showFailContent()
        }
    }

    /**
     * A new page is built and its listeners set before it becomes the popup content, so no tap can
     * reach a page without handlers.
     */
    private fun showTaskPanel() {
        val ctx = context
        val screen = store?.state?.screen
        // In HFull the panel opens at the end edge, 360dp wide and full height (-1 equals
        // MATCH_PARENT). In other modes it opens at the bottom, full width and 70% of
        // DpValue.SCREEN_HEIGHT; a value of 2000 gives 1400.
        val isHFull  = screen == Screen.HFull
        taskPage = LiveFansGroupTaskPage(ctx, store?.state?.liveBean)
        setPageListener()
        popWindow?.contentView = taskPage?.getRootView()
        if (isHFull) {
            SkinUtils.setBackgroundResource(taskPage?.getRootView(), R.drawable.liveshow_fans_group_popups_bg_h)
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(ctx, 360f)
            popWindow?.height = -1
            popWindow?.animationStyle = R.style.liveshow_audio_chat_list_full_ani
        } else {
            SkinUtils.setBackgroundResource(taskPage?.getRootView(), R.drawable.liveshow_fans_group_popups_bg)
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = (DpValue.SCREEN_HEIGHT * 0.7f).toInt()
            popWindow?.animationStyle = R.style.liveshow_audio_chat_list_half_ani
        }

        // Anchored to the activity's decor view. If the context is not an Activity, the anchor
        // passed is null.
        popWindow?.showAtLocation(
            (context as? Activity)?.window?.decorView,
            if (isHFull) Gravity.END else Gravity.BOTTOM, 0, 0
        )
        val extValue = JSONObject().also {
            it.putOpt("subpage", "fans_task")
        }
        LiveUbc.getInstance().reportCommonEvent("3748", "display", "fans_task_show", extValue, store?.state)
        // The request is sent after the popup is shown, so that its result passes the isShowing
        // check in showPanelData and showFail.
        store?.run {
            val uid = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
            val fansGroupId = store?.state?.liveBean?.liveFansGroup?.fansGroupId ?: ""
            val source = store?.state?.liveBean?.status?.toString() ?: ""
            val roomId = store?.state?.liveBean?.roomId ?: ""
            dispatch(FansGroupAction.Request.RequestTaskAction(uid, fansGroupId, source, roomId))
        }
    }

    /**
     * Wires the page's callbacks. They read store state at the moment of each tap, not when the
     * page was built.
     */
    private fun setPageListener() {
        taskPage?.setonChatShowListener(object : LiveFansGroupTaskAdapter.OnChatShowListener {
            override fun onChatShow(
                taskInfo: LiveFansGroupTaskBean.TaskInfo?,
                taskBean: LiveFansGroupTaskBean?
            ) {

                val subPage = JSONObject().also {
                    it.putOpt("level", taskBean?.level ?: "")
                }
                // A true isGroupchatLock is reported as unlock. This matches the click handling
                // below, where true lets the user enter the chat.
                val type = if (taskInfo?.groupChatInfo?.isGroupchatLock == true) "unlock" else "lock"

                LiveUbc.getInstance().reportCommonEvent("4307", "show", type, subPage, store?.state)
            }
        })
        taskPage?.setEventListener(object : LiveFansGroupTaskPage.EventListener {
            override fun onClickFansNum() {
                store?.dispatch(FansGroupAction.OpenLadderPopupsAction())
            }

            // Registers the exit scheme again on every tap, then opens the level page. When that
            // page calls the exit scheme, the confirm dialog is shown and the page is answered
            // with code 0 and an empty object.
            override fun onClickGradlePanelArrow(url: String) {
                SchemeActionMannager.register("/fans/exit",
                    object : BaseAbstractCallback() {
                        override fun action(
                            paramsMap: HashMap<String, String>,
                            jsCallback: CallJsFunctionCallback
                        ) {
                            showCancelDialog()
                            jsCallback.call(0, "success", JSONObject())
                        }
                    })
                web = LiveSchemeWebView.Builder()
                    .setActivityContext(context as Activity)
                    .isShowTitle(false)
                    .setH5Url(url)
                    .build()
                web?.show()
                LiveUbc.getInstance()
                    .reportCommonEvent("3750", "click", "personal_level_clk", null, store?.state)
            }

            // Opens the rule page in the same kind of web view and replaces the stored reference,
            // but reports no event.
            override fun onClickRule(url: String) {
                web = LiveSchemeWebView.Builder()
                    .setActivityContext(context as Activity)
                    .isShowTitle(false)
                    .setH5Url(url)
                    .build()
                web?.show()
            }

            // Branches first on taskType, then on taskTypeId. An unknown type hits the empty else,
            // and an unknown id matches no branch, so nothing happens. Every shown id except
            // sign-in closes the popup. Sign-in keeps the popup open so that the refresh triggered
            // by ReportSignInTaskSuccess can show the new state.
            override fun onExecuteTask(taskBean: LiveFansGroupTaskBean?, taskInfo: LiveFansGroupTaskBean.TaskInfo?) {
                if (taskInfo == null) return
                val subPage = JSONObject().also {
                    it.putOpt("subpage", "fans_task")
                }
                when (taskInfo.taskType) {
                    LiveFansGroupTaskBean.TaskType.TASK_TYPE -> {
                        when (taskInfo.taskTypeId) {
                            LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id -> {
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "watch_cl", subPage, store?.state)
                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_PRAISE.id -> {
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "like_clk", subPage, store?.state)
                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_COMMENT.id -> {
                                popWindow?.dismiss()
                                // An empty message bean goes with the input hint and 0 to ask for
                                // the soft keyboard. The popup was closed first so that it does
                                // not cover the input.
                                val messageBean = LiveMessageBean()
                                store?.run {
                                    val hint = context.getString(com.baidu.searchbox.live.sdk.R.string.liveshow_bottombar_softboart_source)
                                    dispatch(LiveAction.InputAction.RequestShowSoftInput(hint, 0, messageBean))
                                }
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "speak_clk", subPage, store?.state)

                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_SEND_GIFT.id -> {
                                store?.run {
                                    // The category comes from the tapped page's bean and may be
                                    // null.
                                    val giftCategoryId = taskBean?.giftCategoryId
                                    dispatch(GiftAction.ShowGiftPanel(giftCategoryId))
                                }
                                // Dispatched after the gift panel request, on its own rather than
                                // inside the run block.
                                store?.dispatch(LiveAction.TScoreAction.TDouInit)
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "gift_clk", subPage, store?.state)

                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_CONSULT.id -> {
                                store?.run {
                                    dispatch(ConsultAction.OpenConsultListPanel)
                                }
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "consulting_clk", subPage, store?.state)

                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_GOODS.id -> {
                                store?.run {
                                    dispatch(PopSchemeAction.OpenLiveGoodsListScheme)
                                }
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "goods_clk", subPage, store?.state)
                            }

                            // Dispatches the same goods-list action as TASK_TYPE_VISIT_GOODS; only
                            // the reported event differs.
                            LiveFansGroupTaskTypeId.TASK_TYPE_PAY.id -> {
                                store?.run {
                                    dispatch(PopSchemeAction.OpenLiveGoodsListScheme)
                                }
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "order_clk", subPage, store?.state)
                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_SIGN.id -> {
                                store?.run {
                                    dispatch(FansGroupAction.ReportSignInTaskReport)
                                }
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "sign_clk", subPage, store?.state)
                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_BJH.id -> {
                                popWindow?.dismiss()
                                // Uses the scheme from the last successful task bean, or an empty
                                // string if no bean has arrived yet.
                                routerImpl?.invoke(
                                    context, fansGroupBean?.getTaskScheme(
                                        LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_BJH.id) ?: ""
                                )
                                store?.dispatch(FansGroupAction.VisitBJHTask)
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "look_clk", subPage, store?.state)
                            }

                            LiveFansGroupTaskTypeId.TASK_TYPE_SHARED.id -> {
                                val liveShareInfo = store?.state?.liveBean
                                var shareUrl = liveShareInfo?.liveShareInfo?.shareUrl
                                // The share URL is extended by adapterUrl only when both the state
                                // and a base URL exist. Otherwise the Share action gets an empty
                                // URL.
                                shareUrl = store?.state?.let {
                                    if (shareUrl != null) {
                                        adapterUrl(it, shareUrl!!, taskInfo)
                                    } else {
                                        null
                                    }
                                }
                                store?.run {
                                    dispatch(
                                        ShareAction.Share(
                                            liveShareInfo?.liveShareInfo?.mainTitle ?: "",
                                            liveShareInfo?.liveShareInfo?.subTitle ?: "",
                                            shareUrl ?: "",
                                            liveShareInfo?.liveShareInfo?.cover ?: ""
                                        )
                                    )
                                }
                                popWindow?.dismiss()
                                LiveUbc.getInstance()
                                    .reportCommonEvent("3749", "click", "share_clk", subPage, store?.state)

                            }
                        }
                    }
                    LiveFansGroupTaskBean.TaskType.GROUP_CHAT_TYPE -> {
                        // When true, the user is routed to the chat scheme. When false, the user
                        // only sees a toast. Either way a 4307 click is reported with the bean's
                        // level.
                        if (taskInfo.groupChatInfo?.isGroupchatLock == true) {
                            store?.run {
                                dispatch(LiveAction.RouterAction(taskInfo.groupChatInfo?.scheme))
                            }
                            val extValue = JSONObject().also {
                                it.putOpt("level", taskBean?.level ?: "")
                            }
                            LiveUbc.getInstance().reportCommonEvent("4307", "click", "unlock", extValue, store?.state)
                        } else {
                            ToastUtils.show(R.string.liveshow_fans_group_chat_lock_text)
                            val extValue = JSONObject().also {
                                it.putOpt("level", taskBean?.level ?: "")
                            }
                            LiveUbc.getInstance().reportCommonEvent("4307", "click", "lock", extValue, store?.state)
                        }

                    }
                    else -> {}
                }

            }

            // Asks the data plugin's service for the watch time. A missing service gives null.
            override fun getWatchTime(): Long? {
                val serviceT = manager.getService(LiveFansGroupDataPlugin.IFansGroupTask::class.java)
                return serviceT?.watchTime
            }
        })
    }

    /**
     * Reached from the ShowExitFansDialog action and from the level page's exit scheme. The
     * request is only dispatched when the positive button is pressed.
     */
    private fun showCancelDialog() {
        ConfirmDialog(context as Activity).apply {
            reset()
            setCancelable(true)
            setTitleShowCenter(true)
            setMessageShowCenter(true)
            setTitle("提示")
            setTitleTextColor(0xff000000.toInt())
            setMessage(context.resources.getString(R.string.liveshow_consult_fansgroup_exit_content))
            setMessageTextColor(0xff333333.toInt())
            setMessageLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics
                )
            )
            setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc71))
            setPositiveButton(
                context.resources.getString(R.string.liveshow_consult_fansgroup_exit_goon),

                object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {


                        // The author, group and room ids are read when the button is pressed, not
                        // when the dialog is built.
                        val authorId = store?.state?.liveBean?.anchorUserInfo?.uid
                        val fansGroupId = store?.state?.liveBean?.liveFansGroup?.fansGroupId
                        store?.run {
                            // Falls back to an empty string when no account uid is available.
                            val loginUK =
                                AccountManager.getUid() ?:""
                            val roomId = store?.state?.liveBean?.roomId ?: ""
                            dispatch(
                                FansGroupAction.Request.ExitFansGroupAction(
                                    authorId ?: "",
                                    fansGroupId ?: "", loginUK, roomId
                                )
                            )
                        }
                        dialog.dismiss()
                        // Closes the level page that may have opened this dialog. The popup itself
                        // stays open until ExitFansGroupSuccess arrives.
                        web?.dismiss()
                    }
                }
            )

            setNagetiveButtonTextColor(0xff000000.toInt())
            setNegativeButton(
                context.resources.getString(R.string.liveshow_consult_fansgroup_exit_cancel),
                object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        dialog.dismiss()
                    }
                }
            )
            create().show()
        }
    }

    /**
     * Appends tracking parameters to the share URL. For base?a=1 on a non-replay room with task
     * source X, the result is
     * base?a=1&cUk=..&bUk=..&taskId=..&fansGroupId=..&activityType=fansgroup&shareSource=X. Null
     * fields are concatenated as the text null.
     */
    private fun adapterUrl(
        state: LiveState,
        url: String,
        taskInfo: LiveFansGroupTaskBean.TaskInfo
    ): String {
        var newUrl = url
        // For a highlight replay with a non-empty URL, the replay's nid and replay_slice=1 are
        // added before the other parameters. isHLReplay runs only when the URL is non-empty.
        if (newUrl.isNotEmpty() && isHLReplay(state)) {
            val model = state.states["LiveItemModel"] as LiveContainer.LiveItemModel
            val hlReplay = model.hlReplay
            val nid = hlReplay?.optString("nid", "") ?: ""

            newUrl += "&nid=$nid&replay_slice=1"
        }
        val live = state.liveBean
        // A null or empty taskSource becomes "default" in shareSource.
        val source = taskInfo.taskSource?.takeUnless { TextUtils.isEmpty(taskInfo.taskSource) } ?: "default"
        newUrl += ("&cUk=" + live?.loginUserInfo?.uk)
        newUrl += ("&bUk=" + live?.anchorUserInfo?.uk)
        newUrl += ("&taskId=" + taskInfo.taskId)
        newUrl += ("&fansGroupId=" + live?.liveFansGroup?.fansGroupId)
        newUrl += ("&activityType=" + "fansgroup")
        newUrl += ("&shareSource=" + source)
        return newUrl
    }

    /**
     * Reports whether the room's item model marks a highlight replay. It can also store that model
     * on the bean as it checks.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        // Take the item model from the state when the bean has none yet
        if (state.liveBean?.liveItemModel == null) {
            // Side effect: when the bean has no item model yet, the one from states is stored on
            // the bean for later reads. A missing entry leaves the model null, which counts as not
            // a replay.
            state.liveBean?.liveItemModel =
                state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        // Yields false when there is no bean or no item model.
        return state.liveBean?.liveItemModel?.isHLReplay() ?: false == true
    }
}

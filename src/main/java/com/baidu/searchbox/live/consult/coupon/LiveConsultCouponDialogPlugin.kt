/*
 * Drives a coupon dialog for the live room's consult feature from actions that reach it through a
 * store subscription. onCreate subscribes to the store and builds one Dialog that lasts as long as
 * the plugin. showDialog builds a fresh ConsultCouponDialogView each time it passes its gates,
 * asks the popup exclusion manager to show it, and turns button clicks into store dispatches.
 * subscribe then fills the current view with texts from liveBean.consultToastConf, falling back to
 * built-in strings, for the countdown, get-now, received and out-of-stock states. onDestroy
 * dismisses the dialog and unsubscribes.
 */
package com.baidu.searchbox.live.consult.coupon

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultCouponUbcAction
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponParams
import com.baidu.searchbox.live.consult.coupon.view.ConsultCouponDialogView
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.data.StatusType
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

/**
 * 问答优惠券-dialog
 */
class LiveConsultCouponDialogPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Stays null until showDialog first passes its gates, so every setter call in subscribe does
     * nothing before that. Each later successful showDialog replaces it. After a dismissal it
     * still holds the last view, so tick and result actions keep updating a view that is not on
     * screen.
     */
    private var mConsultCouponDialogView: ConsultCouponDialogView? = null

    /**
     * Created once in onCreate and reused for every show. showDialog only swaps its content view,
     * and its dismiss listener releases the exclusion slot that showDialog claims.
     */
    private var mDialog: Dialog? = null

    /**
     * Set from the plugin manager in onCreate. The helper methods and click handlers read live
     * data through store.getState(), while subscribe mostly reads the state it is passed.
     */
    var store: Store<LiveState>? = null

    /**
     * Resolved when the instance is constructed, before onCreate. The hard cast throws if the
     * lookup returns null or an object of another type.
     */
    private val toastService = ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService

    //倒计时浮层展示打点是否已发送
     var ubcCouponDialogStartShow = false

    /**
     * store and mDialog are null until this runs, and every later use reaches them through safe
     * calls. Actions that arrive before this point therefore do nothing.
     */
    override fun onCreate() {
        super.onCreate()

        store = manager.getStore()
        //订阅 live state
        store?.subscribe(this)

        //初始化 dialog
        mDialog = Dialog(context, R.style.liveshow_task_panel_dialog)
        // Back press and outside taps both cancel the dialog. showDialog sets these flags again
        // after replacing the content view.
        mDialog?.setCancelable(true)
        mDialog?.setCanceledOnTouchOutside(true)

        // This runs on every dismissal path: back press, outside tap, dismissDialog and onDestroy.
        // It removes the LIVE_HOME_MID_INSERT_POP entry from the "live_home" group, which frees
        // the slot that the addPopup call in showDialog took.
        mDialog?.setOnDismissListener {
            PopupExclusionManagerMap.getInstance().removePopup(
                "live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP
            )
        }
    }

    /**
     * Handles actions in one if/else chain; any other action type is ignored. The text setters go
     * to whatever view showDialog created last, whether or not it is on screen.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        // On a successful room response, the background images are prefetched only when the coupon
        // feature is fully configured and enabled.
        if (action is LiveAction.CoreAction.ResSuccess) {
            //如果请求到的 优惠券信息 为空，不进行后续操作
            if (consultCouponEnable()) {
                //缓存 优惠券dialog 背景图片
                prefetchDialogBgToDiskCache()
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            // Resets the once-per-room flag, so the next room's first countdown tick sends the
            // "pending" show event again.
            ubcCouponDialogStartShow = false
        } else if (action is LiveConsultCouponAction.ConsultCouponPendantClickShow) {
            //点击或者自动触发弹出 浮层dialog
            showDialog(action.status)
            // Texts are set only if the dialog is visible right now. That is true when it was
            // already showing, or when the exclusion manager called onShow synchronously inside
            // showDialog. Otherwise this action sets no texts.
            if (mDialog?.isShowing() == true) {
                //根据自动触发或者点击触，发 传入不同的参数 设置不同的文案
                mConsultCouponDialogView?.setStatusType(action.status)

                //有货倒计时状态
                if (action.status == StatusType.COUNT_DOWNS_TATUS) {
                    // Applies the countdown look from the toast config, and then each text below
                    // falls back to a built-in string when the config field is null.
                    mConsultCouponDialogView?.setCountDownStatusResource(
                        state.liveBean?.consultToastConf)
                    // The starting label comes from max_countdown. A null value gives "60s后开抢" and
                    // a value of 30 gives "30s后开抢". ConsultCouponCountDownOnTick later replaces
                    // this label every second.
                    mConsultCouponDialogView?.setDialogBtnText((state.liveBean?.consultCouponConf?.max_countdown
                        ?: 60L).toString() + "s后开抢")
                    mConsultCouponDialogView?.setDialogTitleText(state.liveBean?.consultToastConf?.toast_title_countdown_status ?: "知识神券 限时开抢")
                    mConsultCouponDialogView?.setDialogSubTitleText(state.liveBean?.consultToastConf?.toast_sub_title_countdown_status
                        ?: "每天14:00/20:00限量发放")
                    mConsultCouponDialogView?.setDialogCouponMorefoText(state.liveBean?.consultToastConf?.bottom_title
                        ?: "查看更多福利 有机会获得1折券")
                    mConsultCouponDialogView?.setCouponTitleText(state.liveBean?.consultToastConf?.coupon_title ?: "满1元可用 最多减10元")
                    mConsultCouponDialogView?.setCouponDescribeText(state.liveBean?.consultToastConf?.coupon_describe
                        ?: "限付费咨询&专栏使用")
                    mConsultCouponDialogView?.setSubDescribeText(state.liveBean?.consultToastConf?.coupon_sub_describe
                        ?: "每日限领一张")
                    // The discount string is passed to the view as is; "5-7" is used when the
                    // config gives none.
                    mConsultCouponDialogView?.setCouponDiscountText(state.liveBean?.consultToastConf?.coupon_discount_types ?: "5-7")
                    //ubc 浮层展示在行为
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogShow("pending"))
                } else if (action.status == StatusType.NOT_RECEIV_HAS_STOCK_STATUS) {
                    //立即领取状态
                    mConsultCouponDialogView?.setGetNowStatusResource(
                        state.liveBean?.consultToastConf)
                    // The get-now state uses the get_now_status fields for the button, title and
                    // subtitle. The coupon fields are shared with the other states, and the show
                    // event is labelled "start" here instead of "pending".
                    mConsultCouponDialogView?.setDialogBtnText(state.liveBean?.consultToastConf?.button_title_get_now_status ?: "立即领取")
                    mConsultCouponDialogView?.setDialogTitleText(state.liveBean?.consultToastConf?.toast_title_get_now_status ?: "知识神券 限时开抢")
                    mConsultCouponDialogView?.setDialogSubTitleText(state.liveBean?.consultToastConf?.toast_sub_title_get_now_status
                        ?: "每天14:00/20:00限量发放")
                    mConsultCouponDialogView?.setDialogCouponMorefoText(state.liveBean?.consultToastConf?.bottom_title
                        ?: "查看更多福利 有机会获得1折券")
                    mConsultCouponDialogView?.setCouponTitleText(state.liveBean?.consultToastConf?.coupon_title ?: "满1元可用 最多减10元")
                    mConsultCouponDialogView?.setCouponDescribeText(state.liveBean?.consultToastConf?.coupon_describe
                        ?: "限付费咨询&专栏使用")
                    mConsultCouponDialogView?.setSubDescribeText(state.liveBean?.consultToastConf?.coupon_sub_describe
                        ?: "每日限领一张")
                    mConsultCouponDialogView?.setCouponDiscountText(state.liveBean?.consultToastConf?.coupon_discount_types ?: "5-7")
                    //ubc 浮层展示在行为
                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogShow("start"))
                }
            }
        } else if (action is LiveConsultCouponAction.ConsultCouponCountDownOnTick) {
            //有货倒计时 TICK
            mConsultCouponDialogView?.setStatusType(StatusType.COUNT_DOWNS_TATUS)
            // The label is built from the tick value, for example 12 gives "12s后开抢". The view's
            // status is set back to countdown on every tick, even when the dialog is hidden.
            mConsultCouponDialogView?.setDialogBtnText(action.second.toString() + "s后开抢")
            //ubc 浮层展示在行为
            if (!ubcCouponDialogStartShow) {
                // Flips the flag from false to true, so "pending" is dispatched on the first tick
                // only, until Detach clears the flag. The ClickShow path sends its own "pending"
                // event without this flag.
                ubcCouponDialogStartShow = !ubcCouponDialogStartShow
                store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogShow("pending"))
            }
        } else if (action is LiveConsultCouponAction.ConsultCouponCountDownOnFinish) {
            //有货倒计时 finish
            val stock = store?.getState()?.liveBean?.loginUserInfo?.consultCouponInfo?.stock ?: 0
            // Stock comes from loginUserInfo.consultCouponInfo, and any null in that chain counts
            // as 0, so nothing happens. With stock above 0, showDialog opens a new dialog only if
            // none is showing. Either way the current view is switched to get-now without checking
            // isShowing.
            if (stock > 0) {
                //自动弹窗转换 底部view文案
                showDialog(StatusType.NOT_RECEIV_HAS_STOCK_STATUS)
                mConsultCouponDialogView?.setStatusType(StatusType.NOT_RECEIV_HAS_STOCK_STATUS)
                //立即领取状态
                mConsultCouponDialogView?.setGetNowStatusResource(
                    state.liveBean?.consultToastConf)
                // These are the same get-now texts and fallbacks as in the ClickShow branch,
                // applied to the current view.
                mConsultCouponDialogView?.setDialogBtnText(state.liveBean?.consultToastConf?.button_title_get_now_status ?: "立即领取")
                mConsultCouponDialogView?.setDialogTitleText(state.liveBean?.consultToastConf?.toast_title_get_now_status ?: "知识神券 限时开抢")
                mConsultCouponDialogView?.setDialogSubTitleText(state.liveBean?.consultToastConf?.toast_sub_title_get_now_status
                    ?: "每天14:00/20:00限量发放")
                mConsultCouponDialogView?.setDialogCouponMorefoText(state.liveBean?.consultToastConf?.bottom_title
                    ?: "查看更多福利 有机会获得1折券")
                mConsultCouponDialogView?.setCouponTitleText(state.liveBean?.consultToastConf?.coupon_title ?: "满1元可用 最多减10元")
                mConsultCouponDialogView?.setCouponDescribeText(state.liveBean?.consultToastConf?.coupon_describe
                    ?: "限付费咨询&专栏使用")
                mConsultCouponDialogView?.setSubDescribeText(state.liveBean?.consultToastConf?.coupon_sub_describe
                    ?: "每日限领一张")
                mConsultCouponDialogView?.setCouponDiscountText(state.liveBean?.consultToastConf?.coupon_discount_types ?: "5-7")
                //ubc 浮层展示在行为
                store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogShow("start"))
            }
        } else if (action is LiveConsultCouponAction.ConsultReceiveSingleCouponResultSuccess) {
            // A success toast is shown first. The view then moves to the received state, which
            // BtnClick maps to opening the consult list panel.
            ToastUtils.show("领取成功", 0)
            //领取成功状态
            mConsultCouponDialogView?.setStatusType(StatusType.RECEIVED_STATUS)
            // Applies the received-state look. Unlike the other states, the sub-describe line
            // reads coupon_sub_describe_expiration instead of coupon_sub_describe.
            mConsultCouponDialogView?.setImmediateUseStatusResource(
                state.liveBean?.consultToastConf)
            mConsultCouponDialogView?.setDialogBtnText(state.liveBean?.consultToastConf?.button_title_immediate_use_status ?: "立即使用")
            mConsultCouponDialogView?.setDialogTitleText(state.liveBean?.consultToastConf?.toast_title_immediate_use_status ?: "恭喜获得")
            mConsultCouponDialogView?.setDialogSubTitleText(state.liveBean?.consultToastConf?.toast_sub_title_immediate_use_status
                ?: "可在”示例APP-我的-卡包”查看")
            mConsultCouponDialogView?.setDialogCouponMorefoText(state.liveBean?.consultToastConf?.bottom_title
                ?: "查看更多福利 有机会获得1折券")
            mConsultCouponDialogView?.setCouponTitleText(state.liveBean?.consultToastConf?.coupon_title ?: "满1元可用 最多减10元")
            mConsultCouponDialogView?.setCouponDescribeText(state.liveBean?.consultToastConf?.coupon_describe
                ?: "限付费咨询&专栏使用")
            mConsultCouponDialogView?.setSubDescribeText(state.liveBean?.consultToastConf?.coupon_sub_describe_expiration
                ?: "有效期至:2020.04.10 23:59")
            // The discount text here comes from the action, not from the config; a null value
            // shows as an empty string.
            val couponDiscount = action.coupon_discount
            mConsultCouponDialogView?.setCouponDiscountText(couponDiscount ?: "")
            //ubc 浮层展示在行为
            store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogShow("success"))
        } else if (action is LiveConsultCouponAction.ConsultReceiveSingleCouponResultError) {
            // With null data, only the button text is restored from the progress state that
            // BtnClick set, and the status is left as get-now so the user can tap again. Any
            // non-null data is treated as out of stock, whatever it contains. "failed" is
            // dispatched in both cases.
            val data = action.data
            if (data == null) {
                mConsultCouponDialogView?.setDialogBtnText(state.liveBean?.consultToastConf?.button_title_get_now_status ?: "立即领取")
                ToastUtils.show("领取异常，请重试", 0)
            } else {
                //不足状态
                mConsultCouponDialogView?.setStatusType(StatusType.NOT_RECEIV_NOT_HAS_STOCK_STATUS)
                mConsultCouponDialogView?.setNotCouponStatusResource(
                    state.liveBean?.consultToastConf)
                // In the out-of-stock state the button leads, through BtnClick, to
                // coupon_jump_scheme.
                mConsultCouponDialogView?.setDialogBtnText(state.liveBean?.consultToastConf?.button_title_not_enough_status ?: "更多福利")
                mConsultCouponDialogView?.setDialogTitleText(state.liveBean?.consultToastConf?.toast_title_not_enough_status ?: "券已抢光")
                mConsultCouponDialogView?.setDialogSubTitleText(state.liveBean?.consultToastConf?.toast_sub_title_not_enough_status
                    ?: "去活动会场看更多福利")
                mConsultCouponDialogView?.setCouponTitleText(state.liveBean?.consultToastConf?.coupon_title ?: "满1元可用 最多减10元")
                mConsultCouponDialogView?.setCouponDescribeText(state.liveBean?.consultToastConf?.coupon_describe
                    ?: "限付费咨询&专栏使用")
                mConsultCouponDialogView?.setSubDescribeText(state.liveBean?.consultToastConf?.coupon_sub_describe
                    ?: "每日限领一张")
                mConsultCouponDialogView?.setCouponDiscountText(state.liveBean?.consultToastConf?.coupon_discount_types ?: "5-7")
            }

            //ubc 浮层展示在行为
            store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogShow("failed"))
        } else if (action is LiveAction.Orientation) {
            // The close button is hidden only when the dialog is showing and the screen is HFull.
            // A hidden dialog, or any other screen, makes it visible again.
            if (mDialog?.isShowing() == true && state.screen == Screen.HFull) {
                mConsultCouponDialogView?.setCloseVisibility(View.GONE)
            } else {
                mConsultCouponDialogView?.setCloseVisibility(View.VISIBLE)
            }
        }

    }

    /**
     * Same checks as the gate in showDialog. A null enable flag from enable counts as false,
     * because the elvis binds to the last operand only.
     */
    private fun consultCouponEnable(): Boolean {
        // Each operand reads the latest store state, not the state passed to subscribe, so the
        // result reflects whatever the store holds at the moment of the call.
        return (store?.getState()?.liveBean?.loginUserInfo?.consultCouponInfo != null
                && store?.getState()?.liveBean?.consultToastConf != null
                && store?.getState()?.liveBean?.consultCouponConf != null
                && store?.getState()?.liveBean?.consultCouponConf?.enable ?: false
                )
    }

    //缓存 优惠券dialog 背景图片
    private fun prefetchDialogBgToDiskCache() {
        // A null or empty URL is skipped. The request reads the URL from the store a second time,
        // and the !! relies on that value still being the non-empty one checked on the next line.
        val other_background_url = store?.getState()?.liveBean?.consultToastConf?.toast_other_background_url_android

        if (!TextUtils.isEmpty(other_background_url)) {
            val imagePipeline = Fresco.getImagePipeline()
            // Fills only Fresco's disk cache, with no caller context, so later loads of the same
            // URI can be served from disk.
            imagePipeline.prefetchToDiskCache(
                ImageRequest.fromUri(
                    store?.getState()?.liveBean?.consultToastConf?.toast_other_background_url_android!!
                ), null
            )
        }

        // The same prefetch is repeated for the success background, and the same empty-URL skip
        // applies.
        val success_background_url = store?.getState()?.liveBean?.consultToastConf?.toast_success_background_url_android

        if (!TextUtils.isEmpty(success_background_url)) {
            val imagePipeline = Fresco.getImagePipeline()
            imagePipeline.prefetchToDiskCache(
                ImageRequest.fromUri(
                    store?.getState()?.liveBean?.consultToastConf?.toast_success_background_url_android!!
                ), null
            )
        }

    }


    /**
     * Builds and requests a new dialog only when no dialog is showing, the host activity is alive,
     * and the coupon config gate passes. Callers apply state texts afterwards.
     */
    private fun showDialog(status: StatusType) {
        val activity = context as? Activity
        // A context that is not an Activity counts as finishing, so no dialog is ever shown from
        // one.
        val isFinishing = activity?.isFinishing ?: true

        // An already-visible dialog is left as it is. The caller then updates its texts instead.
        if (mDialog?.isShowing() == true || isFinishing) {
            return
        }

        // This is the same gate as consultCouponEnable. A null enable flag counts as false, so
        // with enable null the method returns without creating a view.
        if (store?.getState()?.liveBean?.loginUserInfo?.consultCouponInfo != null
            && store?.getState()?.liveBean?.consultToastConf != null
            && store?.getState()?.liveBean?.consultCouponConf != null
            && store?.getState()?.liveBean?.consultCouponConf?.enable ?: false
        ) {

            // A new view is built on every successful call, and the previous view and its listener
            // are discarded.
            mConsultCouponDialogView = ConsultCouponDialogView(context)
            // The view's root fills the dialog. The !! is reached only right after the view is
            // assigned on the line above.
            mDialog?.setContentView(
                mConsultCouponDialogView?.getRootView()!!,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            mDialog?.setCancelable(true)
            mDialog?.setCanceledOnTouchOutside(true)
            val window = mDialog?.getWindow()
            // The window is stretched to full size, so the view's own layout decides where the
            // coupon card sits.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val screen = store?.getState()?.screen
            // HFull hides the close button, and the Orientation branch in subscribe later keeps it
            // in step.
            if (screen == Screen.HFull) {
                mConsultCouponDialogView?.setCloseVisibility(View.GONE)
            } else {
                mConsultCouponDialogView?.setCloseVisibility(View.VISIBLE)
            }
            // The dialog is not shown directly. It is queued with the exclusion manager, which
            // calls onShow when this popup may appear. A BadTokenException thrown inside that
            // chain is swallowed, so the dialog just stays hidden.
            try {
                PopupExclusionManagerMap.getInstance().addPopup(
                    "live_home",
                    object : PopupExclusionManagerMap.PopupCallback(
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                        2, true, true, true, System.currentTimeMillis()
                    ) {
                        override fun onShow(hasWaited: Boolean) {
                            // Guards against a second show if onShow fires while the dialog is
                            // already visible.
                            if (mDialog?.isShowing() == true) return
                            mDialog?.show()
                        }
                    })
            } catch (e: WindowManager.BadTokenException) {
                // The stack trace is printed in debug builds only; in release builds the failure
                // is silent.
                if (LiveSdkRuntime.isDebug()) {
                    e.printStackTrace()
                }
            }
            mConsultCouponDialogView?.setOnPageEventListener(object : ConsultCouponDialogView.OnPageEventListener {
                // When not logged in, any status just dispatches Login. When logged in, the
                // countdown status does nothing, so the button is inert until ticks finish.
                override fun BtnClick(status: StatusType?) {
                    if (AccountManager.isLogin()) {
                        //有货倒计时状态 不可点击
                        if (status != null && status == StatusType.COUNT_DOWNS_TATUS) {
                        } else if (status != null && status == StatusType.NOT_RECEIV_HAS_STOCK_STATUS) {
                            // An empty room id skips the request, so the button never enters its
                            // progress state.
                            val roomId = store?.getState()?.liveBean?.getRoomId() ?: ""
                            if (!TextUtils.isEmpty(roomId)) {
                                // The button stays in progress until
                                // ConsultReceiveSingleCouponResultSuccess or ResultError reaches
                                // subscribe and resets it.
                                mConsultCouponDialogView?.setDialogBtnProgressing()
                                store?.dispatch(
                                    LiveAction.RequestAction(
                                        LiveConsultCouponParams.ConsultReceiverSingleCouponParams(
                                            roomId
                                        )
                                    )
                                )

                                //发送点击立即领取 ubc 事件
                                store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogClick("receive"))
                            }
                        } else if (status != null && status == StatusType.RECEIVED_STATUS) {
                            // The dialog is dismissed before the consult list panel is opened.
                            dismissDialog()
                            //立即使用 并跳转
                            store?.dispatch(ConsultAction.OpenConsultListPanel)
                            //发送点击立即使用 ubc 事件
                            store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogClick("use"))

                        } else if (status != null && status == StatusType.NOT_RECEIV_NOT_HAS_STOCK_STATUS) {
                            // The dialog is closed first, so an empty scheme just closes it with
                            // no navigation or event.
                            dismissDialog()
                            //去领取更多活动会场 并跳转
                            if (AccountManager.isLogin()) {
                                val scheme =
                                    store?.getState()?.liveBean?.loginUserInfo?.consultCouponInfo?.coupon_jump_scheme
                                        ?: ""
                                if (!TextUtils.isEmpty(scheme)) {
                                    val screen = store?.getState()?.screen
                                    // From horizontal full screen, portrait is forced before the
                                    // scheme is routed.
                                    if (screen is Screen.HFull) {
                                        store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                                    }
                                    store?.dispatch(LiveAction.RouterAction(scheme))

                                    //发送点击去领取更多优惠券 ubc 事件
                                    store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogClick("moreactivity"))
                                }
                            } else {
                                store?.dispatch(object : LiveAction.Login {})
                            }
                        }
                    } else {
                        store?.dispatch(object : LiveAction.Login {})
                    }
                }

                // Closing goes through dismissDialog, which fires the dismiss listener and frees
                // the exclusion slot.
                override fun CloseClick() {
                    dismissDialog()
                }

                // When logged in, the dialog is dismissed even if the scheme is empty. When logged
                // out, the dialog stays open and Login is dispatched.
                override fun MoreInfoClick() {
                    if (AccountManager.isLogin()) {
                        val scheme =
                            store?.getState()?.liveBean?.loginUserInfo?.consultCouponInfo?.coupon_jump_scheme
                                ?: ""
                        if (!TextUtils.isEmpty(scheme)) {
                            val screen = store?.getState()?.screen
                            if (screen is Screen.HFull) {
                                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                            }
                            store?.dispatch(LiveAction.RouterAction(scheme))
                            //发送点击去领取更多优惠券 ubc 事件
                            store?.dispatch(ConsultCouponUbcAction.ConsultCouponDialogClick("moreactivity"))
                        }
                        dismissDialog()
                    } else {
                        store?.dispatch(object : LiveAction.Login {})
                    }
                }
            })

        }

    }

    /**
     * 隐藏优惠券 dialog
     */
    private fun dismissDialog() {
        // Calling this on a hidden dialog does nothing, so the dismiss listener and its
        // removePopup run once per visible showing.
        if (mDialog?.isShowing() == true) {
            mDialog?.dismiss()
        }
    }

    /**
     * Adds nothing beyond the base pause handling, and an open dialog stays visible.
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Any configuration change, such as a rotation, closes the dialog. It is not reopened here; a
     * later ClickShow or countdown finish can show it again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissDialog()
    }

    /**
     * The dialog is dismissed before the base teardown and before unsubscribing, so its exclusion
     * slot is released while the plugin is still attached.
     */
    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
        // 解除订阅
        store?.unsubscribe(this)
    }
}

/*
 * Shows a full-screen popup in the live room when a ShowAllowBuyDialog state action arrives, tells
 * the user which condition (follow, fan group or circle) blocks the purchase, and reports a
 * matching show event. The popup is not shown directly; it is queued with
 * PopupExclusionManagerMap, which calls onShow when it may appear. Showing hides the collection
 * panel, and dismissing removes the exclusion entry and shows the panel again. Button clicks
 * dispatch report, follow or router actions, or start a fan-group join, and then close the popup.
 * Follow and fan-group results, plus several teardown actions, also close it. onCreate must run
 * before any state arrives, because it subscribes and builds the popup; onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.payrule

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.giftdata.GiftAction
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.fansgroup.JoinFansGroup
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.payrule.data.LivePayRuleModel
import com.baidu.searchbox.live.payrule.view.PaymentRuleView
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONObject

class PaymentRulePlugin(

) : AbsPlugin(), Subscriber<LiveState> {


    /**
     * Null when the manager has no LiveState store; every use is null-safe, so the plugin then
     * stays inert.
     */
    var store: Store<LiveState>? = null

    /**
     * Built once in onCreate and reused for every show, while realView is replaced on each show.
     */
    private var popWindow: LivePopupWindow? = null
    private var realView: PaymentRuleView? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()?.apply {
            subscribe(this@PaymentRulePlugin)
        }
        // Set to take focus and react to touches outside its content, with a transparent
        // background behind the view.
        popWindow = LivePopupWindow().apply {

            setFocusable(true)
            setTouchable(true)
            setOutsideTouchable(true)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                // Undoes what showPopWindow set up: it frees the exclusion slot under the same key
                // and type, and re-shows the panel that was hidden when the popup was queued.
                override fun onDismiss() {
                    /**
                     * 弹窗消失时
                     */
                    PopupExclusionManagerMap.getInstance()
                        .removePopup(
                            "live_home",
                            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP
                        )
                    dismissCouponList()
                    store?.dispatch(LiveAction.PanelVisibleAction.Show(true)) //显示集合面板
                }
            })
        }
    }


    /**
     * Returns early when the room id is empty or the popup is already visible. A second
     * ShowAllowBuyDialog arriving while the popup is open builds no new view, but subscribe still
     * sends its show report.
     */
    private fun showPopWindow(livePayRuleModel: LivePayRuleModel, isBlueStyle: Boolean) {

        val roomId = store?.state?.liveBean?.roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if (popWindow?.isShowing() == true) {
            return
        }
        realView = PaymentRuleView(context)
        // When fan-group data is missing, the view receives 0 as the amount.
        realView?.setData(livePayRuleModel, clickLister, store?.state?.liveBean?.liveFansGroup?.realAmount ?: 0)
        realView?.setStyle(isBlueStyle)
        popWindow?.setContentView(realView?.getRootView())
        popWindow?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        popWindow?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popWindow?.setAnimationStyle(R.style.liveshow_coupon_pop_anim)

        // Queued under the "live_home" key with the current time, so the popup appears only when
        // the exclusion manager invokes onShow, which may be later than this call.
        PopupExclusionManagerMap.getInstance()
            .addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP,
                2,
                true,
                true,
                true,
                System.currentTimeMillis() //指定当前时间
            ) {
                override fun onShow(haveWaited: Boolean) {
                    // Checked again because onShow can run after the popup has already been shown
                    // by an earlier request.
                    if (popWindow?.isShowing == true) {
                        return
                    }
                    // Anchored centred on the Activity's decor view; if the context is not an
                    // Activity, null is passed as the parent.
                    popWindow?.showAtLocation(
                        context.let { context ->
                            return@let if (context is Activity) {
                                context.window?.decorView
                            } else {
                                null
                            }
                        },
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            }
            )
        // The panel is hidden at once, even if onShow is deferred; the dismiss listener is what
        // shows it again.
        store?.dispatch(LiveAction.PanelVisibleAction.Show(false)) //关闭集合面板
    }

    private fun dismissCouponList() {
        // Only a showing popup is dismissed; its dismiss listener restores the panel, so repeated
        // calls dispatch Show(true) at most once.
        if (popWindow?.isShowing() == true) {
            popWindow?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // While the popup is open, clears its animation style and applies it with update(), except
        // on devices for which isHuaWeiMate9 returns true.
        if (popWindow?.isShowing() == true && DeviceUtil.OSInfo.isHuaWeiMate9().not()) {
            popWindow?.setAnimationStyle(0)
            popWindow?.update()
        }
    }

    /**
     * Any configuration change closes the popup instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissCouponList()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val curAction = state.action) {
            is LivePayRuleAction.ShowAllowBuyDialog -> {
                showPopWindow(curAction.livePayRuleModel, curAction.isBlueStyle)//展示弹框
                // Runs even when showPopWindow returned early, so each ShowAllowBuyDialog action
                // produces one report.
                showEventUBCReport(curAction.livePayRuleModel.status)
            }

            is LiveAction.CommonWebHideAction,
            is GiftAction.GiftPanelReset,
            is LiveAction.IMAction.IMPushLiveClose,
            is LiveAction.CoreAction.Detach -> {
                dismissCouponList()
            }

            is LiveAction.Orientation -> {
                // 不做处理
            }

            is LiveAction.FollowAction.Result -> {
                // The toast and dismiss happen only for a result that matches the current anchor's
                // followId and was tagged by this plugin; errors for that anchor dismiss whatever
                // their source.
                if (store?.state?.liveBean?.anchorUserInfo?.followId == curAction.action.id) {
                    if (PAYMENT_RULE_PLUGIN == curAction.action.from) {
                        ToastUtils.show(R.string.liveshow_pay_rule_follow_success, 0)
                        dismissCouponList()
                    }
                }
            }

            is LiveAction.FollowAction.Error -> {
                if (store?.state?.liveBean?.anchorUserInfo?.followId == curAction.action.id) {
                    dismissCouponList()
                }
            }

            is LiveAction.Intercept -> {
                // An intercepted Follow for the current anchor also closes the popup.
                when (curAction) {
                    is LiveAction.FollowAction.Follow -> {
                        if (store?.state?.liveBean?.anchorUserInfo?.followId == curAction.id) {
                            dismissCouponList()
                        }
                    }
                }
            }

            is FansGroupAction.JoinFansGroupSuccessAction -> {
                // Writes these values into the shared liveBean for every successful join; the
                // toast and dismiss apply only when this plugin started the join.
                state.liveBean?.liveFansGroup?.userStatus = "2"
                state.liveBean?.liveFansGroup?.level = "1"
                if (curAction.from == PAYMENT_RULE_PLUGIN) {
                    ToastUtils.show(R.string.liveshow_pay_rule_add_fans_success, 0)
                    dismissCouponList()
                }
            }

            is FansGroupAction.JoinFansGroupFailAction -> {
                dismissCouponList()
            }

        }
    }

    /**
     * Passed to a new PaymentRuleView on each show. Every handler ends by closing the popup, so
     * the outcome of an action arrives later as a state action.
     */
    private val clickLister = object : PaymentRuleView.OnClickListener {
        override fun onClickFollow() {
            store?.dispatch(ConsultAction.UBCReportBookPayBtnClick("follow", JSONObject()))
            // Missing anchor fields fall back to empty strings. The from tag is what lets the
            // FollowAction.Result branch show the toast.
            store?.dispatch(
                LiveAction.FollowAction.Follow(
                    id = store?.state?.liveBean?.anchorUserInfo?.followId ?: "",
                    uk = store?.state?.liveBean?.anchorUserInfo?.uk ?: "",
                    type = store?.state?.liveBean?.anchorUserInfo?.followType ?: "",
                    isFollow = true,
                    from = PAYMENT_RULE_PLUGIN
                )
            )
            store?.apply {
                dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnClick(
                        uid = state.liveBean?.anchorUserInfo?.uid ?: "",
                        hasFollowed = false,
                        pos = 3
                    )
                )
            }

            dismissCouponList()
        }

        override fun onClickFans() {
            store?.dispatch(ConsultAction.UBCReportBookPayBtnClick("addfans", JSONObject()))
            // The outcome comes back through JoinFansGroupSuccessAction or
            // JoinFansGroupFailAction, tagged with this plugin's name.
            JoinFansGroup(context,store).joinFansGroup(PAYMENT_RULE_PLUGIN)
            dismissCouponList()
        }

        override fun onClickCircle(scheme: String?) {

            store?.dispatch(ConsultAction.UBCReportBookPayBtnClick("addcircle", JSONObject()))
            // The scheme is forwarded unchanged, including when it is null.
            store?.dispatch(LiveAction.RouterAction(scheme))
            dismissCouponList()
        }

        override fun onClickDismiss() {
            dismissCouponList()
        }
    }


    /**
     * 按受限制用户的类型上报展示打点
     * 1：未关注
     * 2：未加粉丝团
     * 3：不在圈子
     */
    private fun showEventUBCReport(limitType: Int) {
        // Statuses 1 to 3 each map to one show event. PAYMENT_RULE_ALL (0), like any other value,
        // reports nothing.
        when (limitType) {
            PAYMENT_RULE_FOLLOW -> {
                store?.dispatch(ConsultAction.UBCReportBookPayBtnShow("nofollow", JSONObject()))
            }
            PAYMENT_RULE_FANS -> {
                store?.dispatch(ConsultAction.UBCReportBookPayBtnShow("nofans", JSONObject()))
            }
            PAYMENT_RULE_CIRCLE -> {
                store?.dispatch(ConsultAction.UBCReportBookPayBtnShow("nocircle", JSONObject()))
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * PAYMENT_RULE_PLUGIN is the source tag compared in the follow and fan-group branches; the
     * integer values are compared against the model's status.
     */
    companion object{
        const val PAYMENT_RULE_PLUGIN = "PaymentRule"
        const val PAYMENT_RULE_ALL = 0
        const val PAYMENT_RULE_FOLLOW = 1
        const val PAYMENT_RULE_FANS = 2
        const val PAYMENT_RULE_CIRCLE = 3
    }
}

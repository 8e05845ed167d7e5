/*
 * Shows a tappable banner over the landscape player for paid live rooms and paid replays, giving
 * the free preview time left and the price, and starts the payment flow when tapped. It subscribes
 * to the store's LiveState and reacts to each action in turn. Resource success and player creation
 * record which kind of paid room this is and capture the player. First display fills in and shows
 * the banner, and end, error and detach hide it. A tap forces portrait; the next portrait
 * orientation action then fetches pay rules, whose callback opens login or the payment panel.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.payment.PaymentAction
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.payment.IPayStatusListener
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.player.event.ControlEvent

class PaymentTipsHFullComponent : UiComponent(), View.OnClickListener, Subscriber<LiveState> {

    /**
     * Taken from the manager in onCreate; until then every dispatch through it is skipped.
     */
    var store: Store<LiveState>? = null

    /**
     * Read from the bean on resource success and again on player creation; it gates the
     * first-display banner for live rooms.
     */
    private var isLivingPayment = false

    private var isLiveBackPayment = false

    /**
     * Captured on PlayerAction.Created; onClick ignores taps while it is still null.
     */
    private var player: LivePlayer? = null

    /**
     * Set by a banner tap that forced portrait; the next portrait orientation action uses it to
     * start the pay flow, then clears it.
     */
    private var forceSwitchHalf = false

    /**
     * True means the banner must stay hidden, so rotating back to landscape does not bring it
     * back.
     */
    private var isTipsShouldGone = true

    /**
     * Inflated with no parent and given a fixed id so the ConstraintSet in the immersive branch
     * can address it inside its parent.
     */
    private val previewTipRoot: View by lazy {
        LayoutInflater.from(context)
                .inflate(R.layout.liveshow_payment_preview_tips, null)
                .apply {
                    id = R.id.liveshow_payment_tips_root_h
                }
    }

    private val previewTipsText: TextView by lazy {
        previewTipRoot.findViewById<View>(R.id.video_payment_preview_tips_text) as TextView
    }

    override fun createView(): View {
        previewTipRoot.setOnClickListener(this)
        return previewTipRoot
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    /**
     * The branches are exclusive, and each state change is matched against exactly one action
     * type.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is PaymentAction.UpdatePaymentFreeTimeAction) {
            // Writes the pushed remaining free time into the bean, so later first-display checks
            // and the banner text read the updated value.
            state.liveBean?.livePayServiceInfo?.payInfo?.realFreeTime = action.realTime
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            isLivingPayment = state.liveBean?.isLivingPayment() ?: false
            isLiveBackPayment = state.liveBean?.isPlayBackPayment() ?: false
            //当前不是付费直播，且也不是付费回放的时候
            if (!isLivingPayment && !isLiveBackPayment) {
                // Neither paid live nor paid replay: hide the banner and detach it so it takes no
                // space in the layout.
                setTipsVisible(true)
                previewTipRoot.parent?.let {
                    (it as ViewGroup).removeView(previewTipRoot)
                }
            }
        } else if (action is LiveAction.PlayerAction.Created) {
            isLivingPayment = state.liveBean?.isLivingPayment() ?: false
            isLiveBackPayment = state.liveBean?.isPlayBackPayment() ?: false
            val livePlayerService = manager.getService(LivePlayerService::class.java)
            player = livePlayerService?.getPlayer()
        } else if (action is LiveAction.PlayerAction.FirstDisplay) {
            val liveBean = state.liveBean
            // Live rooms show the banner only while free time remains; replays always go on to
            // showPreviewTipsText, which checks the free time itself.
            if (isLivingPayment && (liveBean?.livePayServiceInfo?.payInfo?.realFreeTime ?: 0) > 0) {
                showPreviewTipsText(liveBean)
            }
            if (isLiveBackPayment) {
                showPreviewTipsText(liveBean)
            }
        } else if (action is LiveAction.PlayerAction.OnEnd) {
            isTipsShouldGone = true
            setTipsVisible(true)
        } else if (action is LiveAction.PlayerAction.OnError) {
            isTipsShouldGone = true
            setTipsVisible(true)
        } else if (action is LiveAction.Orientation) {
            // Portrait always hides the banner; if a tap forced this rotation, the pay-rule
            // request is sent first.
            if (action.ori == Configuration.ORIENTATION_PORTRAIT) {
                if (forceSwitchHalf) {
                    getReadyForPay()
                }
                forceSwitchHalf = false

                previewTipRoot.visibility = View.GONE

            } else if (!isTipsShouldGone) {
                previewTipRoot.visibility = View.VISIBLE
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            setTipsVisible(true)
        } else if (action is LiveAction.LayoutAction.ImmersiveModeSwitch) {
            val liveBean = state.liveBean
            if (liveBean != null && !liveBean.isPlayBackPayment()) {
                // Acts only in HFull while the banner is attached and visible, and assumes its
                // parent is a ConstraintLayout.
                if (state.screen == Screen.HFull && previewTipRoot.parent != null && previewTipRoot.visibility == View.VISIBLE) {
                    val parent = previewTipRoot.parent as ConstraintLayout
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(parent)
                    // The old bottom constraint is cleared so the new margin replaces it rather
                    // than adding to it.
                    constraintSet.clear(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM)
                    val bottomMargin = if (action.isImmersive) {
                        LiveUIUtils.dp2px(9f)
                    } else {
                        LiveUIUtils.dp2px(50f)
                    }
                    constraintSet.connect(R.id.liveshow_payment_tips_root_h, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin)
                    constraintSet.applyTo(parent)
                }
            }
        }
    }

    /**
     * hide=true hides the banner at once. hide=false only clears the flag and shows the banner if
     * the device is landscape now; otherwise a later landscape orientation action shows it.
     */
    private fun setTipsVisible(hide: Boolean) {
        isTipsShouldGone = hide
        if (hide) {
            previewTipRoot.visibility = View.GONE
        } else {
            val orientation = context.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                previewTipRoot.visibility = View.VISIBLE
            }

        }
    }

    private fun onPay() {
        // Logged-out users get a Login action instead of the panel; nothing retries the payment
        // afterwards.
        if (!AccountManager.isLogin()) {//未登录
            store?.dispatch(object : LiveAction.Login {})
            return
        }

        store?.dispatch(com.baidu.searchbox.live.component.paylive.LivePaymentAction.OpenPayLivePaymentPanelAction(object : IPayStatusListener {
            override fun panelShow() {
                // Player rotation handling is off while the panel is up and is restored on
                // dismiss.
                player?.disableOrientationEventHelper()
            }

            override fun panelDismiss() {
                player?.enableOrientationEventHelper()
            }

            override fun payStart() {
                // Start and end send the same event name and differ only in the extra's value.
                val paymentStartEvent = ControlEvent.obtainEvent("control_event_payment_status")
                paymentStartEvent.putExtra(10, 0)
                player?.sendEvent(paymentStartEvent)
            }

            override fun payEnd(isPaysucess: Boolean) {
                val paymentEndEvent = ControlEvent.obtainEvent("control_event_payment_status")
                paymentEndEvent.putExtra(10, 1)
                player?.sendEvent(paymentEndEvent)
            }

        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun onClick(v: View?) {
        // Only taps on the banner count, and only after a player exists; each tap logs a click,
        // forces portrait and flags the pay flow.
        if (previewTipRoot == v) {
            if (player == null) {
                return
            }
            store?.dispatch(LiveUbcExtAction.PaymentPreview("click", "long"))
            store?.dispatch(LiveAction.LayoutAction.forcePortrait)
            forceSwitchHalf = true
        }
    }

    private fun showPreviewTipsText(liveBean: LiveBean?) {
        // No banner for a completed player, a missing bean, a closed pay service or an
        // already-paid room.
        if (player != null && player!!.isComplete()) {
            return
        }
        if (liveBean == null || !liveBean.isPayServiceOpen() || liveBean.isLivePaid()) {
            return
        }

        val livePayServiceInfo = liveBean.livePayServiceInfo
        // status 3 uses the configured free time instead of the remaining one
        var realFreeTime = livePayServiceInfo?.payInfo?.let {
            if (liveBean.status == 3) {
                it.freeTime
            } else {
                it.realFreeTime
            }
        } ?: 0

        // A zero or negative free time leaves the banner unchanged.
        if (realFreeTime <= 0) {
            return
        }

        // Uses the discount price when a discount applies, otherwise the original price, and an
        // empty string when either is missing.
        var discountPrice = livePayServiceInfo?.payInfo?.let {
            if (it.isDiscount) {
                it.discountPrice
            } else {
                it.originalPrice ?: ""
            }
        } ?: ""
        var tipsStr = context.getString(R.string.liveshow_payment_preview_tips_s_zh)
        // Above 180 the minute string is used with integer division: 600 becomes 10, and 200
        // becomes 3.
        if (realFreeTime > 3 * 60) {
            tipsStr = context.getString(R.string.liveshow_payment_preview_tips_min_zh)
            realFreeTime /= 60
        }
        // The format receives the time first and the price second.
        previewTipsText.text = String.format(tipsStr, realFreeTime, discountPrice)
        setTipsVisible(false)
    }

    private fun getReadyForPay() {
        // Builds pay-rule fetch params from the current store state (anchor uid, or empty if
        // absent), and the callback opens the payment flow once the rules return.
        val payLiveRuleParams = LivePayRuleParams.FetchPayRuleInfoParams(store?.state?.liveBean?.anchorUserInfo?.uid
                ?: "", store?.state?.liveBean?.livePayServiceInfo?.payInfo?.buyerType.toString(), store?.state?.liveBean?.roomId.toString(), "0") {
            onPay()
        }
        store?.dispatch(LiveAction.RequestAction(payLiveRuleParams))
    }

}

/*
 * Shows a full-screen popup, anchored to the bottom, that hosts a GraffitiGiftPopView for sending
 * graffiti gifts. show fills the view with the balance, the gift list and the selected gift id,
 * shows it over the activity's decor view, and then sets the first-charge flag. One click listener
 * handles the view's buttons: it picks masks, hides, cleans, reverts, donates and opens the
 * balance or recharge, and it reports outward through GraffitiGiftActionCallback. As a Renderer it
 * takes LiveState updates that close the window, change the balance or clear the first-charge
 * flag. Until setCallback is called, callback events go nowhere.
 */
package com.baidu.live.giftpanel.graffiti

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.component.gift.panel.R.style as Anims
import com.baidu.live.component.gift.panel.R.id as Ids
import com.baidu.live.giftdata.GiftItem
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.RechargeAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.widget.LivePopupWindow

class GraffitiGiftPopWindow(private val context: Context) :
        LivePopupWindow(context),
        Renderer<State> {

    private var callback: GraffitiGiftActionCallback? = null

    /**
     * Built on first access, which comes after construction, so clickListener, declared below, is
     * already set when it is wired in.
     */
    private val grafficView: GraffitiGiftPopView by lazy {
        GraffitiGiftPopView(context).apply {
            setClickListener(clickListener)
        }
    }

    fun show(graffitiGifts: List<GiftItem>, gift_id: String,
        tdouLeft: Long, firstCharge : Boolean
    ) {
        showWindow(graffitiGifts, gift_id, tdouLeft, firstCharge)
    }

    private fun showWindow(graffitiGifts: List<GiftItem>, giftId: String,
        tdouLeft: Long, firstCharge : Boolean
    ) {
        grafficView.setTdouLeft(tdouLeft)
        grafficView.setGiftList(graffitiGifts, giftId)
        contentView = grafficView
        // If the context is not an Activity or has no window, the content is still set but the
        // popup is not shown.
        findDecorView()?.let { rootView ->
            isTouchable = true
            isFocusable = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = Anims.liverecord_layer_bottom_anim
            showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        }
        grafficView.setFirstCharge(firstCharge)
    }

    private fun findDecorView(): View? = (context as? Activity)?.window?.decorView

    /**
     * Each mask button must carry its mask index as an Int tag, which is passed to selectMask.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            Ids.graffiti_panel_operator_cancel -> {
                grafficView.selectMask(view.tag as Int)
            }
            Ids.graffiti_panel_operator_heart_one -> {
                grafficView.selectMask(view.tag as Int)
            }
            Ids.graffiti_panel_operator_star -> {
                grafficView.selectMask(view.tag as Int)
            }
            Ids.graffiti_panel_operator_heart_two -> {
                grafficView.selectMask(view.tag as Int)
            }
            Ids.graffiti_panel_operator_smile -> {
                grafficView.selectMask(view.tag as Int)
            }
            Ids.btn_hide -> dismiss()
            Ids.btn_clean -> {
                grafficView.disableOperators()
            }
            Ids.btn_revert -> {
                grafficView.stopDrawing()
            }
            Ids.graffiti_donate -> handleDonate(view)
            // The balance and recharge actions carry no amount, so 0 is sent.
            Ids.current_money -> notifyAction("tdou", 0)
            Ids.current_recharge -> notifyAction("recharge", 0)
        }
    }

    /**
     * Clicks are ignored when the user is not logged in. The donate view's Boolean tag chooses the
     * path: true sends the drawn graffiti, and false reports "sendgift" with the amount stored
     * under TAG_GIFT_AMOUNT, or 0 if none is stored.
     */
    private fun handleDonate(view: View) {
        if (AccountManager.isLogin()) {
            if (view.tag as Boolean) {
                sendGraffitiGifts()
            } else {
                notifyAction("sendgift",
                    view.getTag(Ids.TAG_GIFT_AMOUNT) as? Long ?: 0)
            }
        }

    }

    private fun notifyAction(action: String, value: Long) {
        callback?.onAction(action, value)
    }

    /**
     * The gift is reported only when at least one item was drawn, but the cost is always taken
     * from the shown balance, so 100 left with a cost of 30 shows 70. The window closes even when
     * no gift is selected.
     */
    private fun sendGraffitiGifts() {
        grafficView.run {
            getCurrentGift()?.let { liveGiftItem ->
                val giftCount = getGraffitiGiftCount()
                if (giftCount > 0) {
                    callback?.onSendGift(liveGiftItem, giftCount)
                }
                val costTdou = getTdouCost()
                val leftTdou = getCurrentTdouLeft()
                setTdouLeft(leftTdou - costTdou)
            }
        }
        dismiss()
    }

    override fun render(state: State) {
        // The state is cast to LiveState, so any other State type fails here.
        handleState(state as LiveState)
    }

    fun handleState(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushLiveClose -> dismiss()
            is LiveAction.TScoreAction.TDouChange -> {
                val tScore = (state.action as LiveAction.TScoreAction.TDouChange).tScore
                // The pushed score replaces the shown balance.
                grafficView.setTdouLeft(tScore)
            }
            is RechargeAction.TbeanResult -> {
                val tbeanNum = (state.action as RechargeAction.TbeanResult).tbeanNum
                // Recharged beans are added to the current balance instead of replacing it, and
                // then the callback is told about the recharge.
                grafficView.addTdouLeft(tbeanNum.toLong())
                callback?.onRecharged()
            }
            is RechargeAction.FirstChargeNotEnoughResult -> grafficView.setFirstCharge(false)
            is RechargeAction.FirstChargePaySucceedResult -> grafficView.setFirstCharge(false)
        }
    }

    /**
     * The host must implement this to receive sends, recharge notices and named actions with their
     * values.
     */
    interface GraffitiGiftActionCallback {
        fun onRecharged()
        fun onSendGift(giftItem: GiftItem, count: Int)
        fun onAction(action: String, value: Long)
    }

    fun setCallback(callBack: GraffitiGiftActionCallback) {
        callback = callBack
    }
}

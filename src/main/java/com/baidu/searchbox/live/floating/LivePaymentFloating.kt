/*
 * Runs the floating-window context for paid live rooms. subscribe reacts to store states in two
 * ways. Pushed IM messages of type 107 with service type 300 lead to a room and uid check that can
 * close the float and show a toast. A preview timeout stops the player and sends a preview-view
 * event when liveBean.isLivingPayment() holds. The switch overrides call the parent first, then
 * send layer events that hide the payment and preview tips in floating mode and show the preview
 * tips again in normal mode.
 */
package com.baidu.searchbox.live.floating

import android.text.TextUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.isPayOrderException
import com.baidu.searchbox.player.event.ControlEvent
import com.baidu.searchbox.player.event.LayerEvent
import org.json.JSONObject

class LivePaymentFloating(store: LiveStore?, liveBean: LiveBean) : LiveFloatingContext(store, liveBean) {

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                // Each return below skips only the current item; the remaining items in
                // action.data are still looked at.
                action.data.forEach {
                    // Message type 107 with service type 300 carries the pay order exception info;
                    // any other message is skipped
                    if (it != null && TextUtils.equals(107.toString(), it.type) && it.data != null) {
                        when (it.data.serviceType) {
                            300 -> handPayOrderException(it.data.taskServiceInfo)
                            else -> return@forEach
                        }
                    } else {
                        return@forEach
                    }
                }
            }
            is LiveAction.PlayerAction.PreviewTimeout -> {
                // Only rooms where isLivingPayment() holds stop playback on timeout; for other
                // rooms the action does nothing.
                if (liveBean.isLivingPayment()) {
                    mPlayer?.stop()
                    mPlayer?.sendEvent(
                        ControlEvent.obtainEvent("action_live_payment_floating_preview_view")
                    )
                }
            }
        }
    }

    /**
     * Empty input and messages whose room_id differs from liveBean.roomId return early. Only when
     * isPayOrderException accepts the uid_list array is the float dismissed at once and the exit
     * toast shown.
     */
    private fun handPayOrderException(taskServiceInfo: String) {
        if (TextUtils.isEmpty(taskServiceInfo)) {
            return
        }
        try {
            val json = JSONObject(taskServiceInfo)
            val roomId = json.optString("room_id")
            if (!TextUtils.equals(liveBean.roomId, roomId)) {
                return
            }
            if (isPayOrderException(json.optJSONArray("uid_list"))) {
                dismiss(true)
                ToastUtils.show(
                    R.string.liveshow_payment_order_exception_exit
                )
            }
        } catch (ex: Exception) {
            // Parse failures are swallowed, and the stack trace is printed only in debug builds.
            if (LiveSdkRuntime.isDebug) {
                ex.printStackTrace()
            }
        }
    }

    override fun switchToFloating() {
        // The parent switch runs before the hide events are sent to the player.
        super.switchToFloating()
        this.mPlayer?.sendEvent(LayerEvent.obtainEvent("action_event_live_hide_payment_hand_album"))
        this.mPlayer?.sendEvent(LayerEvent.obtainEvent("action_event_live_hide_preview_tips"))
    }

    override fun switchToNormal() {
        super.switchToNormal()
        this.mPlayer?.sendEvent(LayerEvent.obtainEvent("action_event_live_show_preview_tips"))
    }

}

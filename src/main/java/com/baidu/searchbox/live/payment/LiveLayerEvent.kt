/*
 * Layer event built from a string action; the companion holds action names for showing and hiding
 * preview tips and the payment hand album, plus a floating preview view.
 */
package com.baidu.searchbox.live.payment

import com.baidu.searchbox.player.event.LayerEvent

class LiveLayerEvent(action: String) : LayerEvent(action){
    companion object {
        const val ACTION_LIVE_SHOW_PREVIEW_TIPS = "action_event_live_show_preview_tips"
        const val ACTION_LIVE_HIDE_PREVIEW_TIPS = "action_event_live_hide_preview_tips"
        const val ACTION_LIVE_SHOW_PAYMENT_HAND_ALBUM = "action_event_live_show_payment_hand_album"
        const val ACTION_LIVE_HIDE_PAYMENT_HAND_ALBUM = "action_event_live_hide_payment_hand_album"

        /**
         * Its value starts with a layer_event prefix, unlike the action_event prefix of the other
         * four constants.
         */
        const val ACTION_LIVE_PAYMENT_FLOATING_PREVIEW_VIEW = "layer_event_live_payment_floating_preview_view"
    }
}

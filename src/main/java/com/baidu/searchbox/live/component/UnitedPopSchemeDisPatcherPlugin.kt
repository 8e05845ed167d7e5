/*
 * Opens one panel when a live room loads, choosing it by a pop entry carried in the room's entry
 * scheme. The store comes from the manager in onCreate and is released in onDestroy. When room
 * resources load successfully, subscribe reads invokePop from the current state, parses it into a
 * UnitedPopSchemeBody and passes it to disPatcher. disPatcher maps the pop name to one or two
 * store actions. On detach the payload is cleared from the intent state.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.action.CommonRoomAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.utils.parseJSONObject
import org.json.JSONObject

class UnitedPopSchemeDisPatcherPlugin
    :
    AbsPlugin(),
    Subscriber<LiveState> {

    // Each constant is a pop_name value that disPatcher matches against the parsed body.
    companion object {
        const val DISPATCHER_NAME_YY_PAY_PANEL_PLUGIN = "yy_pay_panel_plugin"
        const val DISPATCHER_NAME_GOODS_LIST_PLUGIN = "goods_list_plugin"
        const val DISPATCHER_NAME_CONSULT_PLUGIN = "consult_plugin"
        const val DISPATCHER_NAME_PAY_LIVE_PAYMENT_PLUGIN = "pay_live_payment_plugin"
        const val DISPATCHER_NAME_COMMENT_INPUT_PANEL_PLUGIN = "comment_input_panel_plugin"
        const val DISPATCHER_NAME_PAY_GIFT_PANEL_PLUGIN = "gift_panel_plugin"
        const val DISPATCHER_NAME_OPEN_HALF_H5N = "open_half_h5"
    }

    // Null until onCreate runs, so any dispatch before then does nothing.
    var store :Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this@UnitedPopSchemeDisPatcherPlugin)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this@UnitedPopSchemeDisPatcherPlugin)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        // The payload is read from the store's current intent state, not from the action itself.
        if(action is CommonRoomAction.AfterResSuccess){
            val invokePop = store?.state?.intent?.schemeData?.invokePop
            if(null != invokePop){
                disPatcher(UnitedPopSchemeBody().parseJson(invokePop))
            }
        }else if (state.action is LiveAction.CoreAction.Detach){
            val invokePop = store?.state?.intent?.schemeData?.invokePop
            if(null != invokePop){
                // Clearing invokePop means a later AfterResSuccess on the same intent state finds
                // null and opens nothing again.
                store?.state?.intent?.schemeData?.invokePop = null
            }
        }
    }

    private fun disPatcher(body: UnitedPopSchemeBody?) {
        // The cast requires the plugin's context to be an Activity. No panel is opened while that
        // Activity is finishing.
        val activity = context as Activity
        if(activity.isFinishing){
            return
        }
        if (null != body) {
            if (!TextUtils.isEmpty(body.popName)) {
                // A pop name that matches none of the constants dispatches nothing.
                when (body.popName) {
                    DISPATCHER_NAME_YY_PAY_PANEL_PLUGIN -> {
                        store?.dispatch(CommonRoomAction.OpenYYPayPanel)
                    }
                    DISPATCHER_NAME_GOODS_LIST_PLUGIN -> {
                        store?.dispatch(PopSchemeAction.OpenLiveGoodsListScheme)
                    }
                    DISPATCHER_NAME_CONSULT_PLUGIN -> {
                        store?.dispatch(PopSchemeAction.OpenConsultListPanelScheme)
                    }
                    DISPATCHER_NAME_PAY_LIVE_PAYMENT_PLUGIN -> {
                        store?.dispatch(PopSchemeAction.OpenLivePayLivePaymentPanelScheme)
                    }
                    DISPATCHER_NAME_COMMENT_INPUT_PANEL_PLUGIN -> {
                        store?.dispatch(CommonRoomAction.OpenCommentInputPanel)
                    }
                    DISPATCHER_NAME_PAY_GIFT_PANEL_PLUGIN -> {
                        // The gift pop dispatches two actions in order: the gift panel first, then
                        // TDouInit.
                        store?.dispatch(CommonRoomAction.OpenGiftPanel)
                        store?.dispatch(LiveAction.TScoreAction.TDouInit)
                    }
                    DISPATCHER_NAME_OPEN_HALF_H5N -> {
                        // The URL comes from the param object. If param is absent, the safe call
                        // passes null.
                        store?.dispatch(RouterAction.openNewCommonWebAction(body.param?.optString("url"), false))
                    }
                }
            }
        }
    }

    class UnitedPopSchemeBody {
        var popName: String? = null
        var param: JSONObject? = null
        /**
         * With a null json, popName stays null. A missing key gives an empty string from
         * optString. disPatcher's isEmpty check skips both cases.
         */
        fun parseJson(json: JSONObject?): UnitedPopSchemeBody {
            this.popName = json?.optString("pop_name")
            this.param = json.parseJSONObject("param")
            return this
        }
    }


}

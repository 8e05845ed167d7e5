/*
 * Posts a consult cancellation to /live/consult/cancel from ids that subclasses supply; the task
 * is its own callback and ignores the response body.
 */
package com.baidu.live.start.room.consult.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

abstract class ConsultCancel : ApiService.ApiTask<Unit>(), ApiService.ApiCallback<Unit> {
    final override val request: ApiService.ApiRequest = ApiService.LiveShowRequest("/live/consult/cancel") {
        addParam("cancel_type", cancelType)
        addParam("order_id", orderId)
        addParam("room_id", roomId)
        addParam("ask_id", askId)
    }
    final override val callback: ApiService.ApiCallback<Unit>
        get() = this

    /**
     * Nothing in this class reassigns it, so the request always sends cancel_type 0.
     */
    private var cancelType = 0

    protected abstract val askId: String
    protected abstract val orderId: String
    protected abstract val roomId: String

    final override fun parse(root: JSONObject, body: JSONObject?) {}
}

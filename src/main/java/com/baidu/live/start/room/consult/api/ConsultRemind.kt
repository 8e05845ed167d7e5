/*
 * Sends a reminder for an order in a room to /liveconnect/consult/remind via LiveConnectRequest,
 * unlike the LiveShowRequest consult calls; the task is its own callback and ignores the reply.
 */
package com.baidu.live.start.room.consult.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

abstract class ConsultRemind : ApiService.ApiTask<Unit>(), ApiService.ApiCallback<Unit> {
    final override val request: ApiService.ApiRequest = ApiService.LiveConnectRequest("/liveconnect/consult/remind") {
        addParam("order_id", orderId)
        addParam("room_id", roomId)
    }
    final override val callback: ApiService.ApiCallback<Unit>
        get() = this

    protected abstract val orderId: String
    protected abstract val roomId: String

    final override fun parse(root: JSONObject, body: JSONObject?) {}
}

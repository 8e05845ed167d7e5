/*
 * Requests a refund of a pay order through /liveconnect/pay/refund, sending room, user and a
 * reject flag with the order id; the task is its own callback and ignores the response body.
 */
package com.baidu.live.start.room.consult.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

abstract class PayRefund : ApiService.ApiTask<Unit>(), ApiService.ApiCallback<Unit> {
    final override val request: ApiService.ApiRequest = ApiService.LiveConnectRequest("/liveconnect/pay/refund") {
        addParam("pay_order_id", payOrderId)
        addParam("is_reject", rejectFlag)
        addParam("room_id", roomId)
        addParam("user_id", userId)
    }
    final override val callback: ApiService.ApiCallback<Unit>
        get() = this

    protected abstract val payOrderId: String
    /**
     * Sent unchanged as the integer is_reject parameter.
     */
    protected abstract val rejectFlag: Int
    protected abstract val roomId: String
    protected abstract val userId: String

    final override fun parse(root: JSONObject, body: JSONObject?) {}
}

/*
 * Posts the end of a consult to /live/consult/end with order, room and ask ids taken from
 * subclasses; the task answers its own callback and keeps no result.
 */
package com.baidu.live.start.room.consult.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

abstract class ConsultEnd : ApiService.ApiTask<Unit>(), ApiService.ApiCallback<Unit> {
    final override val request: ApiService.ApiRequest = ApiService.LiveShowRequest("/live/consult/end") {
        addParam("order_id", orderId)
        addParam("room_id", roomId)
        addParam("ask_id", askId)
    }
    final override val callback: ApiService.ApiCallback<Unit>
        get() = this

    protected abstract val askId: String
    protected abstract val orderId: String
    protected abstract val roomId: String

    final override fun parse(root: JSONObject, body: JSONObject?) {}
}

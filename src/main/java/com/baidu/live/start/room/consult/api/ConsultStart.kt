/*
 * Starts a consult through /live/consult/start and routes results through a separate callback
 * object, so subclasses see only onSuccess, onError and an optional onCanceled hook.
 */
package com.baidu.live.start.room.consult.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

abstract class ConsultStart : ApiService.ApiTask<Unit>() {
    final override val request: ApiService.ApiRequest = ApiService.LiveShowRequest("/live/consult/start") {
        addParam("order_id", orderId)
        addParam("room_id", roomId)
        addParam("ask_id", askId)
    }
    final override val callback: ApiService.ApiCallback<Unit> = object : ApiService.ApiCallback<Unit> {
        override fun parse(root: JSONObject, body: JSONObject?) {}

        override fun onSuccess(data: Unit) = this@ConsultStart.onSuccess(data)

        // A BusinessException with code 80004 becomes onError(BusinessException(80004,
        // INFO_START_CANCELED)) followed by onCanceled; any other code or exception type reaches
        // onError unchanged.
        override fun onFailure(e: ApiService.ApiException) {
            when {
                // The order was already canceled: report it with a fixed message, then notify
                e is ApiService.BusinessException && e.code == CODE_START_CANCELED -> {
                    onError(ApiService.BusinessException(e.code, INFO_START_CANCELED))
                    onCanceled()
                }
                else -> onError(e)
            }
        }
    }

    protected abstract val askId: String
    protected abstract val orderId: String
    protected abstract val roomId: String

    protected abstract fun onSuccess(data: Unit)
    protected abstract fun onError(e: ApiService.ApiException)

    /**
     * Does nothing by default; override it to react once a start fails because the order was
     * canceled.
     */
    protected open fun onCanceled() {}

    companion object {
        const val CODE_START_CANCELED = 80004
        const val INFO_START_CANCELED = "当前订单已取消"
    }
}

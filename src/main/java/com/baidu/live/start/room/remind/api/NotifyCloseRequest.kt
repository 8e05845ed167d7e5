/*
 * Describes the notify-close API call that sends the room id. Subclasses supply roomId and handle
 * the result, because the task is its own callback. The response body is ignored and success
 * carries Unit.
 */
package com.baidu.live.start.room.remind.api

import androidx.annotation.WorkerThread
import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

internal abstract class NotifyCloseRequest : ApiService.ApiTask<Unit>(), ApiService.ApiCallback<Unit> {

    protected abstract val roomId: String

    final override val request: ApiService.ApiRequest =
            ApiService.LiveShowRequest("/live/room/notify_close") {
                addParam("room_id", roomId)
            }

    final override fun parse(root: JSONObject, obj: JSONObject?) {
        // nothing to read from the response
    }

    /**
     * Returning the task itself routes results to the onSuccess and onFailure overrides of the
     * subclass.
     */
    final override val callback: ApiService.ApiCallback<Unit>
        get() = this

    /**
     * Error mapping explicitly uses the ApiCallback default implementation.
     */
    @WorkerThread
    override fun transformError(e: ApiService.ApiException): ApiService.ApiException =
            super<ApiService.ApiCallback>.transformError(e)
}

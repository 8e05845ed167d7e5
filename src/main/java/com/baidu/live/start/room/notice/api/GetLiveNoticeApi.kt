/*
 * Fetches a room's live notice from /live/get_live_notice and reports it to itself as callback.
 * Subclasses supply roomId and the callback methods.
 */
package com.baidu.live.start.room.notice.api

import androidx.annotation.WorkerThread
import com.baidu.live.start.common.api.ApiService
import com.baidu.live.start.room.notice.data.LiveNoticeData
import org.json.JSONObject

/**
 * 获取直播公告
 */
abstract class GetLiveNoticeApi : ApiService.ApiTask<LiveNoticeData>(),
                                  ApiService.ApiCallback<LiveNoticeData> {

    protected abstract val roomId: String

    /**
     * Built from body rather than root, so switch and live_notice are looked up inside the
     * response body.
     */
    override fun parse(root: JSONObject, body: JSONObject?): LiveNoticeData {
        return LiveNoticeData(body)
    }

    override val callback: ApiService.ApiCallback<LiveNoticeData>
        get() = this

    override val request: ApiService.ApiRequest =
        ApiService.LiveShowRequest("/live/get_live_notice") {
            addParam("room_id", roomId)
        }

    @WorkerThread
    override fun transformError(e: ApiService.ApiException): ApiService.ApiException {
        return super<ApiService.ApiCallback>.transformError(e)
    }
}

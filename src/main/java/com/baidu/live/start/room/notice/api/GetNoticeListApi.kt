/*
 * Fetches a room's full notice list from /live/get_notice_list and reports it to itself as
 * callback. Subclasses supply roomId and the callback methods.
 */
package com.baidu.live.start.room.notice.api

import androidx.annotation.WorkerThread
import com.baidu.live.start.common.api.ApiService
import com.baidu.live.start.room.notice.data.NoticeListData
import org.json.JSONObject

/**
 * 获取直播详细公告
 */
abstract class GetNoticeListApi : ApiService.ApiTask<NoticeListData>(),
                                  ApiService.ApiCallback<NoticeListData> {

    protected abstract val roomId: String

    override fun parse(root: JSONObject, body: JSONObject?): NoticeListData {
        // Unlike GetLiveNoticeApi, this wraps root, so NoticeListData.items is read from the
        // top-level data key.
        return NoticeListData(root)
    }

    override val callback: ApiService.ApiCallback<NoticeListData>
        get() = this

    override val request: ApiService.ApiRequest =
        ApiService.LiveShowRequest("/live/get_notice_list") {
            addParam("room_id", roomId)
        }

    @WorkerThread
    override fun transformError(e: ApiService.ApiException): ApiService.ApiException {
        return super<ApiService.ApiCallback>.transformError(e)
    }
}

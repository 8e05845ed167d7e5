/*
 * Fetches one page of a room's consults, filtered by status, from /live/consult/list and builds
 * the data-package ConsultList from the body for its own callback.
 */
package com.baidu.live.start.room.consult.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

abstract class ConsultList : ApiService.ApiTask<com.baidu.live.start.room.consult.data.ConsultList>(),
        ApiService.ApiCallback<com.baidu.live.start.room.consult.data.ConsultList> {
    final override val request: ApiService.ApiRequest = ApiService.LiveShowRequest("/live/consult/list") {
        addParam("consult_status", consultStatus)
        addParam("room_id", roomId)
        addParam("page_no", pageNo)
    }
    final override val callback: ApiService.ApiCallback<com.baidu.live.start.room.consult.data.ConsultList>
        get() = this

    protected abstract val consultStatus: Int
    protected abstract val pageNo: Int
    protected abstract val roomId: String

    /**
     * The body may be null and is passed on unchecked, so the data constructor decides what a
     * missing body yields.
     */
    final override fun parse(root: JSONObject, body: JSONObject?): com.baidu.live.start.room.consult.data.ConsultList =
        com.baidu.live.start.room.consult.data.ConsultList(body)
}

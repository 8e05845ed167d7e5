/*
 * Saves or removes a room's live notice through /live/set_live_notice. The class is its own
 * callback, and a success carries no data. Subclasses choose opType and supply the notice id,
 * title and content lines that go into the request.
 */
package com.baidu.live.start.room.notice.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONArray
import org.json.JSONObject

/**
 * 设置直播公告
 */
abstract class SetLiveNoticeApi : ApiService.ApiTask<Unit>(),
                                  ApiService.ApiCallback<Unit> {

    companion object {

        const val OP_TYPE_UPDATE = 1
        const val OP_TYPE_DELETE = 2

        const val CODE_UNSAVED = 48005003
    }

    protected abstract val roomId: String

    protected abstract val opType: Int

    protected abstract val noticeId: Int

    protected abstract val noticeTitle: String

    protected abstract val noticeContent: List<String>

    override fun parse(root: JSONObject, body: JSONObject?) {}

    override val callback: ApiService.ApiCallback<Unit>
        get() = this

    override val request: ApiService.ApiRequest = ApiService.LiveShowRequest("/live/set_live_notice") {
        addParam("room_id", roomId)
        addParam("op_type", opType)
        // notice_list is a single JSON object, not an array. Its notice_content array keeps the
        // order of noticeContent, and an empty list sends an empty array.
        addParam("notice_list", JSONObject().apply {
            put("notice_id", noticeId)
            put("notice_title", noticeTitle)
            put("notice_content", JSONArray().apply {
                noticeContent.forEach {
                    put(it)
                }
            })
        })
    }

    /**
     * Non-business errors and a business error with CODE_UNSAVED are returned unchanged. Other
     * business codes go to the ApiCallback default.
     */
    override fun transformError(e: ApiService.ApiException): ApiService.ApiException {
        return when {
            e !is ApiService.BusinessException    -> e
            e.code == CODE_UNSAVED                -> e
            else                                  -> {
                //其他异常算正常异常
                super<ApiService.ApiCallback>.transformError(e)
            }
        }
    }
}

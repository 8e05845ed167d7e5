/*
 * Sends a title and content to /live/anti_content for a sensitive-word check. The class is its own
 * callback, so subclasses supply both texts and the callback methods. A success carries no data.
 */
package com.baidu.live.start.room.notice.api

import com.baidu.live.start.common.api.ApiService
import org.json.JSONObject

/**
 * 敏感词审核
 */
abstract class AntiContentApi : ApiService.ApiTask<Unit>(),
                                ApiService.ApiCallback<Unit> {

    companion object {

        const val CODE_AUDIT_FAILED = 48005002
    }

    protected abstract val title: String

    protected abstract val content: String

    override fun parse(root: JSONObject, body: JSONObject?) {}

    override val callback: ApiService.ApiCallback<Unit>
        get() = this

    override val request: ApiService.ApiRequest = ApiService.LiveShowRequest("/live/anti_content") {
        addParam("content", content)
        addParam("title", title)
    }

    /**
     * Non-business errors and a business error with CODE_AUDIT_FAILED are returned unchanged.
     * Every other business code goes to the ApiCallback default.
     */
    override fun transformError(e: ApiService.ApiException): ApiService.ApiException {
        return when {
            e !is ApiService.BusinessException    -> e
            e.code == CODE_AUDIT_FAILED           -> e
            else                                  -> {
                //其他异常算正常异常
                super<ApiService.ApiCallback>.transformError(e)
            }
        }
    }
}

/*
 * Sends live-room violation reports and fetches report types, turning each reply into a success or
 * failure callback. Each public method builds a form map from its params, picks the audio or
 * non-audio URL and a from code, and hands these to post. post calls fetchData with a callback.
 * The callback's onParseResponseInBackground step turns the NetResponse into an ApiResult, and its
 * onNetResponse step passes that result to the matching lambda. Callers see only whether a failure
 * came from a nonzero errno, together with its code.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.frame.report.LiveViolationReportParams
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.model.LiveViolationReportTypeListModel
import org.json.JSONObject

class LiveViolationReportRepository {
    /**
     * Carries the parse outcome from the parsing step to the delivery step, so callback dispatch
     * needs no further checks.
     */
    private sealed class ApiResult<out T> {
        data class Success<T>(val data: T) : ApiResult<T>()
        data class Failure(val type: Int, val code: Int) : ApiResult<Nothing>()
    }

    /**
     * The parser runs only once the reply's errno is 0. Its exceptions are caught and reported as
     * FAILURE_TYPE_OTHER with code -23.
     */
    private fun <T : Any> post(
        url: String,
        from: Int,
        data: Map<String, Any?>,
        parser: (JSONObject) -> T,
        onSuccess: (T) -> Unit,
        onFailure: (failureType: Int, errorCode: Int) -> Unit
    ) {
        // Null values become empty strings and others use toString. For example, tag_type null is
        // sent as "" and 5 is sent as "5".
        fetchData(url, data.mapValues { it.value?.toString() ?: "" }, object : ResponseCallback<ApiResult<T>> {
            override fun onParseResponseInBackground(res: NetResponse?): ApiResult<T> {
                // The order of checks decides the failure type: no response, then the HTTP status,
                // then the errno.
                if (res == null) return ApiResult.Failure(FAILURE_TYPE_OTHER, -23)
                // For network failures, the HTTP response code is reported in place of an errno.
                if (!res.isSuccessful) return ApiResult.Failure(FAILURE_TYPE_NETWORK, res.responseCode)
                try {
                    val json = JSONObject(res.decodedResponseStr)
                    // getInt throws if errno is missing or not numeric. The catch below turns that
                    // into FAILURE_TYPE_OTHER.
                    val errno = json.getInt("errno")
                    if (errno != 0) {
                        return ApiResult.Failure(FAILURE_TYPE_BUSINESS, errno)
                    }
                    return ApiResult.Success(parser(json))
                } catch (e: Exception) {
                    // This catch covers malformed JSON, a missing errno and any exception thrown
                    // by the parser.
                    return ApiResult.Failure(FAILURE_TYPE_OTHER, -23)
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: ApiResult<T>?) {
                when (resData) {
                    is ApiResult.Success -> onSuccess(resData.data)
                    is ApiResult.Failure -> onFailure(resData.type, resData.code)
                    // A null result calls neither onSuccess nor onFailure.
                    null -> {}
                }
            }
        }, 17, from, true)
    }

    /**
     * The model is built from the whole reply JSON. Network and other failures both reach
     * onFailure with false.
     */
    fun fetchViolationReportTypeList(
        params: LiveViolationReportParams.FetchViolationReportTypeList,
        isAudio: Boolean,
        onSuccess: (LiveViolationReportTypeListModel) -> Unit,
        onFailure: (isBusinessError: Boolean, errorCode: Int) -> Unit
    ) {
        post(
            url = if (isAudio) audioViolationReportTypes else violationReportTypes,
            from = 130,
            data = mapOf("tag_type" to params.tag_type),
            parser = {
                LiveViolationReportTypeListModel(it)
            },
            onSuccess = {
                onSuccess(it)
            },
            onFailure = { type, code ->
                onFailure(type == FAILURE_TYPE_BUSINESS, code)
            }
        )
    }

    /**
     * The parser returns Unit, so only the errno check decides success.
     */
    fun requestReportUserViolation(
        params: LiveViolationReportParams.RequestReportUserViolation,
        isAudio: Boolean,
        onSuccess: () -> Unit,
        onFailure: (isBusinessError: Boolean, errorCode: Int) -> Unit
    ) {
        // Each value is stringified by post. For example, a null dm_content is sent as "".
        post(
            url = if (isAudio) auidoReportUserViolationUrl else reportUserViolationUrl,
            from = 131,
            data = mapOf(
                "room_id" to params.room_id,
                "author_id" to params.author_id,
                "author_name" to params.author_name,
                "dm_content" to params.dm_content,
                "create_time" to params.create_time,
                "message_id" to params.message_id,
                "dm_source" to params.dm_source,
                "us_author" to params.us_author,
                "us_uid" to params.us_uid,
                "us_type" to params.us_type,
                "us_words" to params.us_words
            ),
            parser = {},
            onSuccess = {
                onSuccess()
            },
            onFailure = { type, code ->
                onFailure(type == FAILURE_TYPE_BUSINESS, code)
            }
        )
    }

    /**
     * Uses the same flow as the user report, with from 132 and room-level fields.
     */
    fun requestReportRoomViolation(
        params: LiveViolationReportParams.RequestReportRoomViolation,
        isAudio: Boolean,
        onSuccess: () -> Unit,
        onFailure: (isBusinessError: Boolean, errorCode: Int) -> Unit
    ) {
        post(
            url = if (isAudio) audioReportRoomViolationUrl else reportRoomViolationUrl,
            from = 132,
            data = mapOf(
                "audience_uid" to params.audience_uid,
                "audience_uname" to params.audience_uname,
                "anchor_uid" to params.anchor_uid,
                "anchor_uname" to params.anchor_uname,
                "room_id" to params.room_id,
                "tag" to params.tag,
                "reason" to params.reason
            ),
            parser = {},
            onSuccess = {
                onSuccess()
            },
            onFailure = { type, code ->
                onFailure(type == FAILURE_TYPE_BUSINESS, code)
            }
        )
    }

    /**
     * These values reach callers only through the type == FAILURE_TYPE_BUSINESS comparison.
     */
    private companion object {
        const val FAILURE_TYPE_NETWORK = 1
        const val FAILURE_TYPE_BUSINESS = 2
        const val FAILURE_TYPE_OTHER = 3
    }
}

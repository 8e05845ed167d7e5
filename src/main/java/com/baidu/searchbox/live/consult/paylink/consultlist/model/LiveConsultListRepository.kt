/*
 * Sends four live-consult requests through fetchData and reports each outcome to an OnDataLoaded
 * callback as Result.Success or Result.Error. Each request builds a string parameter map and
 * passes an anonymous ResponseCallback. That callback turns the raw body into a value in
 * onParseResponseInBackground, then picks success or error in onNetResponse from that value and
 * the NetResponse state. The two list fetches share parseData, which keeps the data object only
 * when errno is 0. The question check uses the isFetchAskQuestionCheck flag so that only one such
 * request is in flight; both callback stages reset the flag.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.askCancelConsultInfo
import com.baidu.searchbox.live.data.askQuestionCheck
import com.baidu.searchbox.live.data.consultListInfo
import com.baidu.searchbox.live.data.exclusiveConsultListInfo
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveConsultListRepository {

    /**
     * Carries one response's data object, errno and errmsg. parseData fills data only when errno
     * is 0, and the question check always leaves it null.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)

    /**
     * Set to true when a question check starts and back to false in both of its callback stages.
     */
    var isFetchAskQuestionCheck: Boolean = false  //ask问题提问是否合法接口是否正在走

    fun fetchConsultListInfo(params: LiveConsultListParams.ConsultListParams, callback: OnDataLoaded<Result<LiveConsultListResp>>) {
        // useCache is sent as its string form, because every value in the map is a String.
        val map = mapOf(
            "room_id" to params.roomId,
            "use_cache" to params.useCache.toString()
        )
        fetchData(consultListInfo, map, object : ResponseCallback<LiveConsultListResp> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveConsultListResp? {
                return if (res != null && res.isSuccessful) {
                    // toModel receives null data when the body is not valid JSON, when errno is
                    // non-zero, or when data is missing.
                    LiveConsultListResp.toModel(parseData(res.decodedResponseStr).data)
                } else null
            }

            // Chooses the result in this order: a parsed model gives Success; a failed response
            // gives an error with its responseCode; any other case (null res, or success with no
            // model) gives an error with netErrorCode.
            override fun onNetResponse(res: NetResponse?, resData: LiveConsultListResp?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(
                        Result.Error(
                            Exception("fetchConsultListInfo Invalid, " +
                                    "code = ${res.responseCode}")
                        )
                    )
                } else {
                    callback.onDataLoaded(
                        Result.Error(
                            Exception("fetchConsultListInfo Invalid, " +
                                    "net code = ${res?.netErrorCode}")
                        )
                    )
                }
            }

        }, 17,
            147, true)
    }

    fun fetchExclusiveConsultListInfo(
        params: LiveConsultListParams.ExculsiveConsultListParams,
        callback: OnDataLoaded<Result<LiveExclusiveConsultListResp>>
    ) {
        val map = mapOf(
            "room_id" to params.roomId,
            "tag_id" to (params.tag ?: "0")
        )
        fetchData(
            exclusiveConsultListInfo,
            map,
            object : ResponseCallback<LiveExclusiveConsultListResp> {
                override fun onParseResponseInBackground(res: NetResponse?): LiveExclusiveConsultListResp? {
                    return if (res != null && res.isSuccessful) {
                        LiveExclusiveConsultListResp.toModel(parseData(res.decodedResponseStr).data)
                    } else null
                }

                // Uses the same three-way choice as the consult list, and the error text is also
                // labelled fetchConsultListInfo.
                override fun onNetResponse(res: NetResponse?, resData: LiveExclusiveConsultListResp?) {
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if (res != null && !res.isSuccessful) {
                        callback.onDataLoaded(
                            Result.Error(
                                Exception("fetchConsultListInfo Invalid, " +
                                        "code = ${res.responseCode}")
                            )
                        )
                    } else {
                        callback.onDataLoaded(
                            Result.Error(
                                Exception("fetchConsultListInfo Invalid, " +
                                        "net code = ${res?.netErrorCode}")
                            )
                        )
                    }
                }

            }, 17,
            150, true)
    }

    fun fetchAskQuestionCheck(params: LiveConsultListParams.AskQuestionCheckParams,
                              callback: OnDataLoaded<Result<ParsedData>>) {
        // A call made while a check is in flight returns at once and never invokes its callback,
        // so the caller gets no Result for it.
        if (isFetchAskQuestionCheck) {
            return
        }
        isFetchAskQuestionCheck = true
        val map = mapOf(
            "room_id" to params.roomId,
            "content" to (params.content ?: "")
        )
        fetchData(askQuestionCheck, map, object : ResponseCallback<ParsedData> {
            override fun onParseResponseInBackground(res: NetResponse?): ParsedData? {
                // The flag is cleared as soon as parsing begins, so a new check can start before
                // this one's onNetResponse delivers.
                isFetchAskQuestionCheck = false
                return if (res != null && res.isSuccessful) {
                    val jsonObject = JSONObject(res.decodedResponseStr)
                    val parsedData = ParsedData(null, jsonObject.optInt("errno"), jsonObject.optString("errmsg"))
                    // Copying errno into netErrorCode means an unaccepted errno appears as "net
                    // code" in the fallback error. For example, errno 12345 yields "net code =
                    // 12345".
                    res.netErrorCode = parsedData.errno
                    // 只有成功和已知的校验错误码才返回结果
                    if ((parsedData.errno == ASK_ANSWER_QUESTION_CHECK_CODE_FREQUENTLY
                        || parsedData.errno == 0
                        || parsedData.errno == ASK_ANSWER_QUESTION_CHECK_CODE_CONTENT_VIOLATION
                        || parsedData.errno == ASK_ANSWER_QUESTION_CHECK_SYSTEM_ERROR
                        || parsedData.errno == ASK_ANSWER_QUESTION_CHECK_CODE_UPPER_LIMIT_OF_TIMES)) {
                        parsedData
                    } else null
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: ParsedData?) {
                isFetchAskQuestionCheck = false
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(
                        Result.Error(
                            Exception("fetchAskQuestionCheck Invalid, " +
                                    "code = ${res.responseCode}")
                        )
                    )
                } else {
                    callback.onDataLoaded(
                        Result.Error(
                            Exception("fetchAskQuestionCheck Invalid, " +
                                    "net code = ${res?.netErrorCode}")
                        )
                    )
                }
            }

        }, 17,
            201, true)
    }

    /**
     * Examples: {"errno":0,"data":{}} returns that data object. {"errno":5} returns null data with
     * errno 5. {"errno":0} without data throws, which the catch turns into errno -23. optInt
     * yields 0 when errno is absent, so a body without errno counts as errno 0.
     */
    fun parseData(responseString: String): ParsedData {
        return try {
            val json = JSONObject(responseString)
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            val data = if (errno == 0) {
                // The thrown NullPointerException is caught below, so errno 0 with no data object
                // ends up reported as errno -23.
                json.optJSONObject("data") ?: throw NullPointerException()
            } else null
            return ParsedData(data, errno, errmsg)
        } catch (e: Exception) {
            // Any parse failure, whether malformed JSON or missing data, is reported as errno -23
            // with the exception message as errmsg.
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * 请求取消咨询
     */
    fun sendAskCancelConsultInfo(
        request: LiveConsultListParams.AskCancelConsultParams,
        onDataLoaded: OnDataLoaded<Result<Int>>
    ) {
        val params = mapOf(
            "room_id" to request.roomId,
            "qid" to request.ask_id
        )
        fetchData(askCancelConsultInfo, params, object : ResponseCallback<Int> {
            override fun onParseResponseInBackground(res: NetResponse?): Int? {
                // The parsed value is the body's errno. It is null for a failed response, a null
                // body or a body that is not JSON.
                return if (res != null && res.isSuccessful) {
                    res.decodedResponseStr?.let {
                        try {
                            JSONObject(it).optInt("errno")
                        } catch (e: Exception) {
                            null
                        }
                    }
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: Int?) {
                // A failed response is checked first. Success then requires both netErrorCode 0
                // and errno 0, and it carries that 0 as its value.
                if (res != null && !res.isSuccessful) {
                    onDataLoaded.onDataLoaded(
                        Result.Error(
                            Exception("sendAskCancelConsultInfo Invalid, " +
                                    "code = ${res.responseCode}")
                        )
                    )
                } else if (res != null && res.netErrorCode == 0) {
                    if(resData != null && resData == 0) {
                        onDataLoaded.onDataLoaded(
                            Result.Success(resData)
                        )
                    } else {
                        // A non-zero errno is reported here, as is a null errno, which shows as
                        // "code = null".
                        onDataLoaded.onDataLoaded(
                            Result.Error(
                                Exception("sendAskCancelConsultInfo err, " +
                                        "code = ${resData}")
                            )
                        )
                    }
                } else {
                    // Reached when res is null or its netErrorCode is non-zero.
                    onDataLoaded.onDataLoaded(
                        Result.Error(
                            Exception("sendAskCancelConsultInfo Invalid errorno, " +
                                    "code = ${res?.netErrorCode}")
                        )
                    )
                }
            }
        }, 17,
            148, true)
    }

    /**
     * Server errno values for the question check. The first four are the codes
     * fetchAskQuestionCheck accepts as results besides 0. This class never reads the -500 value.
     */
    companion object {
        const val ASK_ANSWER_QUESTION_CHECK_CODE_FREQUENTLY = 2900001
        const val ASK_ANSWER_QUESTION_CHECK_CODE_CONTENT_VIOLATION = 2900003 //提问内容违规
        const val ASK_ANSWER_QUESTION_CHECK_SYSTEM_ERROR = 2900004 //系统错误
        const val ASK_ANSWER_QUESTION_CHECK_CODE_UPPER_LIMIT_OF_TIMES = 2900002 //提问次数用完
        const val ASK_ANSWER_QUESTION_CHECK_REQUEST_ERROR = -500 //网络请求错误
    }
}

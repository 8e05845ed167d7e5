/*
 * Wraps the live-room question-and-answer endpoints: each public method builds a parameter map,
 * passes it to fetchData with an endpoint constant and a ResponseCallback, and reports back
 * through OnDataLoaded as Result.Success or Result.Error. Inside each callback,
 * onParseResponseInBackground turns the NetResponse into a typed value, and onNetResponse maps
 * that value, or its absence, onto a Result. Most endpoints share the errno/errmsg/data envelope
 * decoded by parseData. Five boolean flags each block a second call of one method while its
 * request is outstanding, and both callback hooks clear the flag.
 */
package com.baidu.searchbox.live.qa.model

import android.text.TextUtils
import com.baidu.live.chat.model.RoomConfig
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.addAnswerViewNumUrl
import com.baidu.searchbox.live.data.answeredQuestionListUrl
import com.baidu.searchbox.live.data.askAnswerLike
import com.baidu.searchbox.live.data.askAnswerListInfo
import com.baidu.searchbox.live.data.askQuestionListInfo
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.data.consultQaList
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.questioning
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.qa.data.LiveAskAnswerListModel
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.qa.data.LiveAskQuestionListModel
import org.json.JSONObject

class LiveAskAnswerListRepository {

    /**
     * Each flag is set just before fetchData and cleared in both callback hooks. While one is
     * true, a second call to its method returns at once without ever invoking its callback, so
     * callers get no Result for a dropped request. fetchAskQuestionListInfo and
     * fetchAnsweredQuestionList have no flag and can overlap freely.
     */
    var isRequestLikeIng = false
    var isRequestListIng = false
    var isRequestQuestionIng = false
    var isRequestAddAnswerViewNumIng = false
    var isRequestConsultQaList = false

    /**
     * Loads one page of the answer list. params.page is sent under the "start" key and count under
     * "count".
     */
    fun fetchAskAnswerListInfo(
        params: LiveAskAnswerParams.FetchAskAnswerListInfoParams,
        callback: OnDataLoaded<Result<LiveAskAnswerListModel>>
    ) {
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true
        fetchData(askAnswerListInfo, mapOf(
                "room_id" to params.roomId,
                "start" to params.page.toString(),
                "count" to params.count.toString(),
                "room_status" to params.room_status.toString(),
                "query_status" to params.query_status.toString()
        ), object : ResponseCallback<LiveAskAnswerListModel> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveAskAnswerListModel? {
                // The busy flag is cleared here as well as in onNetResponse, so whichever hook
                // runs first allows the next request.
                isRequestListIng = false
                return if (res != null && res.isSuccessful) {
                    val parseData: ParsedData? = parseData(res.decodedResponseStr)
                    // toModel is called even when parseData yields no data object, for example
                    // when errno is non-zero.
                    var bean = LiveAskAnswerListModel.toModel(parseData?.data)
                    // Stamps the requested page number onto the model so the receiver knows which
                    // page this result belongs to.
                    bean.page = params.page
                    bean
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveAskAnswerListModel?) {
                isRequestListIng = false
                // A parsed model always means success. Otherwise an HTTP failure reports
                // responseCode, and any other case, including a null response, reports
                // netErrorCode.
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("fetchAskAnswerListInfo Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception(
                        "fetchAskAnswerListInfo Invalid, " + "net code = ${res?.netErrorCode}"
                    )))
                }
            }
        }, 17, 118, true)
    }

    /**
     * Fetches the question list filtered by params.answerFlag. The whole response JSON is handed
     * to toModel, not the envelope's data object.
     */
    fun fetchAskQuestionListInfo(
            params: LiveAskAnswerParams.FetchAskQuestionListInfoParams,
            callback: OnDataLoaded<Result<LiveAskQuestionListModel>>
    ) {
        fetchData(askQuestionListInfo, mapOf(
                "room_id" to params.roomId,
                "answered" to params.answerFlag
        ), object : ResponseCallback<LiveAskQuestionListModel> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveAskQuestionListModel? {
                return if (res != null && res.isSuccessful) {
                    var questionListModel: LiveAskQuestionListModel? = null
                    // A body that is not valid JSON, or a throwing toModel, leaves the model null,
                    // which onNetResponse reports as an error with the net code.
                    try {
                        val json = JSONObject(res.decodedResponseStr)
                        questionListModel = LiveAskQuestionListModel.toModel(json)
                    } catch (e: Exception) {
                    }
                    questionListModel
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveAskQuestionListModel?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("fetchAskQuestionListInfo Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(
                            Exception("fetchAskQuestionListInfo Invalid, " + "net code = ${res?.netErrorCode}")
                    ))
                }
            }
        }, 17, 159, true)
    }

    /**
     * Works the same way as fetchAskQuestionListInfo, except that the query comes from
     * params.toMap() and the request goes to the answered-question endpoint.
     */
    fun fetchAnsweredQuestionList(
            params: LiveAskAnswerParams.AnsweredQuestionListParams,
            callback: OnDataLoaded<Result<LiveAskQuestionListModel>>
    ) {
        fetchData(answeredQuestionListUrl, params.toMap(), object : ResponseCallback<LiveAskQuestionListModel> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveAskQuestionListModel? {
                return if (res != null && res.isSuccessful) {
                    var questionListModel: LiveAskQuestionListModel? = null
                    try {
                        val json = JSONObject(res.decodedResponseStr)
                        questionListModel = LiveAskQuestionListModel.toModel(json)
                    } catch (e: Exception) {
                    }
                    questionListModel
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveAskQuestionListModel?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("answeredQuestionList Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(
                            Exception("answeredQuestionList Invalid, " + "net code = ${res?.netErrorCode}")
                    ))
                }
            }
        }, 17, 162, true)
    }

    /**
     * Sends a like status for one question. The result is true only when the HTTP call succeeds
     * and the server errno is 0.
     */
    fun askAnswerLike(params: LiveAskAnswerParams.AskAnswerLikeParams, callback: OnDataLoaded<Result<Boolean>>) {
        if (isRequestLikeIng) {
            return
        }
        isRequestLikeIng = true
        fetchData(askAnswerLike, mapOf(
                "room_id" to params.roomId,
                "question_id" to params.questionId,
                "status" to params.status.toString()
        ), object : ResponseCallback<Boolean> {
            override fun onParseResponseInBackground(res: NetResponse?): Boolean {
                isRequestLikeIng = false
                return if (res != null && res.isSuccessful) {
                    val parseData: ParsedData? = parseData(res.decodedResponseStr)
                    // Copies the server errno into the response's netErrorCode so the fallback
                    // error message reports it. For example, errno 7 gives "net code = 7".
                    // parseData never returns null, so errno is always present here.
                    res.netErrorCode = parseData?.errno!!
                    parseData!!.errno == 0
                } else false
            }

            override fun onNetResponse(res: NetResponse?, resData: Boolean?) {
                isRequestLikeIng = false
                // Only an explicit true counts as success. A false value with a successful HTTP
                // response falls through to the net-code message carrying the server errno.
                if (resData == true) {
                    callback.onDataLoaded(Result.Success(resData!!))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("fetchAskAnswerListInfo Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception(
                        "fetchAskAnswerListInfo Invalid, " + "net code = ${res?.netErrorCode}"
                    )))
                }
            }
        }, 17, 117, true)
    }

    /**
     * Submits a question and returns a RoomConfig whose fields carry the server's answer. priority
     * encodes the outcome, and the other fields carry the display component and ids.
     */
    fun questioning(
        params: LiveAskAnswerParams.QuestioningParams,
        callback: OnDataLoaded<Result<RoomConfig>>
    ) {
        if (isRequestQuestionIng) {
            return
        }
        isRequestQuestionIng = true
        val map = mutableMapOf<String, String?>()
        map["room_id"] = params.roomId
        // author_id is left out when it is empty or is the literal text "null".
        if (!TextUtils.isEmpty(params.authorId) && !TextUtils.equals(params.authorId, "null")) {
            map["author_id"] = params.authorId
        }
        map["content"] = params.content
        // ask_source is "1" only when source is exactly "queryAsk". Any other value, including
        // null, sends "0".
        map["ask_source"] = if (params.source == "queryAsk") "1" else "0"

        // open_aggr is sent only when it is non-empty.
        if (params.openAggr.isNullOrEmpty().not()) {
            map["open_aggr"] = params.openAggr
        }

        fetchData(questioning, map, object : ResponseCallback<RoomConfig> {
            override fun onParseResponseInBackground(response: NetResponse?): RoomConfig? {
                isRequestQuestionIng = false
                return if (response != null && response.isSuccessful) {
                    // Reads the envelope directly rather than through parseData, because fields
                    // outside "data" (display_comp) are needed as well. Unlike parseData, this
                    // parse is not wrapped in a try block.
                    val json = JSONObject(response.decodedResponseStr);
                    val nErrno = json.optInt("errno")
                    val errmsg = json.optString("errmsg")

                    val bean: ParsedData = ParsedData(null, nErrno, errmsg)
                    response.netErrorCode = bean.errno;
                    val data = json.optJSONObject("data")

                    // qid and order_id come from "data". They are null when "data" is absent, and
                    // empty strings when "data" is present but the key is missing.
                    var qid = data?.optString("qid");
                    var orderId = data?.optString("order_id")

                    val displayComp = json.optJSONObject("display_comp")
                    val type = displayComp?.optString("comp_type")

                    // The component inside display_comp supplies the rest. Its text goes to
                    // nickname, displayTime to retryLimit, title to token and button_text to
                    // extra, while comp_type from display_comp goes to type.
                    val component = json.optJSONObject("display_comp")?.optJSONObject("component")
                    val nickname = component?.optString("text")
                    val duration = component?.optInt("displayTime")
                    val token = component?.optString("title")
                    var extra = component?.optString("button_text")
                    val roomConfig = RoomConfig()
                    roomConfig.retryLimit = duration
                    roomConfig.retryLimit = duration
                    roomConfig.type = type
                    roomConfig.nickname = nickname
                    roomConfig.retryLimit = duration
                    roomConfig.token = token
                    roomConfig.extra = extra
                    roomConfig.priority = bean.errno
                    // qid and order_id are stored in avatar and tag. Readers of this RoomConfig
                    // must look for them there.
                    roomConfig.avatar = qid
                    roomConfig.tag = orderId

                    // Replaces the raw errno stored above with an outcome code: 0 gives 1, 210018
                    // gives 2, 210033 gives 3, and 999999 stays 999999. Any other errno gives -1.
                    // For example, errno 210018 sets priority 2, which onNetResponse treats as
                    // success.
                    when (bean.errno) {
                        0 -> {
                            roomConfig.priority = 1
                        }
                        210033 -> {
                            roomConfig.priority = 3
                        }
                        210018 -> {
                            roomConfig.priority = 2
                        }
                        999999 -> {
                            roomConfig.priority = 999999
                        }
                        else -> {
                            roomConfig.priority = -1
                        }
                    }

                    roomConfig
                } else null
            }

            override fun onNetResponse(response: NetResponse?, roomConfig: RoomConfig?) {
                isRequestQuestionIng = false
                // A null RoomConfig is treated as priority -1, so it always takes the error
                // branch.
                val priority: Int = roomConfig?.priority ?: -1;

                when (priority) {
                    // All four known outcomes are delivered as Success. The caller tells them
                    // apart by priority, not by Result type.
                    1,2,3,999999 -> {
                        callback.onDataLoaded(Result.Success(roomConfig!!))
                    }
                    else -> {
                        if (response != null && !response.isSuccessful) {
                            callback.onDataLoaded(Result.Error(Exception("questioning Invalid, code = ${response.responseCode}")))
                        } else {
                            callback.onDataLoaded(Result.Error(
                                Exception("questioning Invalid, net code = ${response?.netErrorCode}")
                            ))
                        }
                    }
                }
            }
        }, 17, 116, true)
    }

    /**
     * Reports one view of an answer. Success requires a successful HTTP response and server errno
     * 0, as in askAnswerLike.
     */
    fun addAnswerViewNum(params: LiveAskAnswerParams.AddAnswerViewNumParams, callback: OnDataLoaded<Result<Boolean>>) {
        if (isRequestAddAnswerViewNumIng) {
            return
        }
        isRequestAddAnswerViewNumIng = true

        // params.roomId must be non-null here, or the !! throws while the map is being built.
        fetchData(addAnswerViewNumUrl, mapOf(
            "id" to params.id,
            "room_id" to params.roomId!!
        ), object : ResponseCallback<Boolean> {
            override fun onParseResponseInBackground(res: NetResponse?): Boolean {
                isRequestAddAnswerViewNumIng = false
                return if (res != null && res.isSuccessful) {
                    val parseData: ParsedData? = parseData(res.decodedResponseStr)
                    // Stores the server errno in netErrorCode, as askAnswerLike does, so a
                    // non-zero errno appears in the net-code error message.
                    res.netErrorCode = parseData?.errno!!
                    parseData!!.errno == 0
                } else false
            }

            override fun onNetResponse(res: NetResponse?, resData: Boolean?) {
                isRequestAddAnswerViewNumIng = false
                if (resData == true) {
                    callback.onDataLoaded(Result.Success(resData!!))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("fetchAskAnswerListInfo Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception(
                        "fetchAskAnswerListInfo Invalid, " + "net code = ${res?.netErrorCode}"
                    )))
                }
            }
        }, 17, 140, true)
    }

    /**
     * Loads the consultation Q&A cards for a room. The request carries the current time in whole
     * seconds. For example, 1234567 ms is sent as "1234".
     */
    fun consultQaList(params: LiveAskAnswerParams.ConsultQaListParams, callback: OnDataLoaded<Result<List<LiveQaCardInfoBean>>>) {
        if (isRequestConsultQaList) {
            return
        }
        isRequestConsultQaList = true

        fetchData(consultQaList,mapOf(
                "room_id" to params.roomId,
                "request_time" to (System.currentTimeMillis() / 1000).toString()
        ), object : ResponseCallback<List<LiveQaCardInfoBean>> {
            // Always returns a list, never null. An HTTP failure, a non-zero errno or a missing
            // "answer_list" each give an empty list.
            override fun onParseResponseInBackground(res: NetResponse?): List<LiveQaCardInfoBean> {
                isRequestConsultQaList = false
                return if (res != null && res.isSuccessful) {
                    val data = parseData(res.decodedResponseStr)
                    var infoList = ArrayList<LiveQaCardInfoBean>()
                    data?.data?.also {
                        val qaCardInfoArray = it.optJSONArray("answer_list")
                        qaCardInfoArray?.let {
                            if (it.length() > 0) {
                                // Each array element is parsed in order with parseQaCardBean.
                                // optJSONObject(i) yields null for an element that is not an
                                // object, and that null is passed on as is.
                                for (i in 0 until it.length()) {
                                    val info = LiveQaCardInfoBean.parseQaCardBean(it.optJSONObject(i))
                                    infoList.add(info)
                                }
                            }
                        }
                    }
                    infoList
                } else {
                    arrayListOf()
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: List<LiveQaCardInfoBean>?) {
                isRequestConsultQaList = false
                // Because the parse hook returns a non-null list, a list delivered here takes the
                // Success branch even when it is empty after a failed request.
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("fetchAskAnswerListInfo Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception(
                            "fetchAskAnswerListInfo Invalid, " + "net code = ${res?.netErrorCode}"
                    )))
                }
            }
        }, 17, 145, true)
    }

    /**
     * Decodes the common envelope. When errno is 0 the "data" object must be present: if it is
     * missing, the thrown NullPointerException is caught and becomes errno -23. A missing errno
     * reads as 0. For example, {"errno":0} yields errno -23 with the exception's message, while
     * {"errno":5,"errmsg":"x"} yields errno 5 with null data.
     */
    fun parseData(responseString: String): ParsedData? {
        return try {
            val json = JSONObject(responseString)
            val nErrno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            ParsedData(
                {
                if (nErrno == 0) {
                    json.optJSONObject("data") ?: throw NullPointerException()
                } else null
            }(), nErrno, errmsg
            )
        } catch (e: Exception) {
            // -23 marks a local failure: the body is not JSON, or "data" is missing when errno is
            // 0. errmsg then holds the exception message instead of the server's.
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * data is non-null only when errno is 0 and the server sent a "data" object.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)
}

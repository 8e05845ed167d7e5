/*
 * Defines the live room API calls on top of one generic request helper. Each override picks a URL
 * and builds a parameter map, in some cases by copying the params' toMap and adding fields. It
 * then gives request a lambda that reads the wanted value from the whole answer JSON.
 * getErrorFromJson is a standalone helper that reads a LiveErrorInfo from a raw JSON string.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.data.bean.LiveQuestionDetailModel
import com.baidu.searchbox.live.data.bean.LiveRoomStatusBean
import com.baidu.searchbox.live.data.bean.LiveVideoMetaInfoModel
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveErrorInfo
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * The JSONObject constructor throws JSONException for text that isn't a JSON object, so callers
 * must pass well-formed input.
 */
fun getErrorFromJson(response: String): LiveErrorInfo {
    val jsonObject = JSONObject(response)
    val errorInfo = LiveErrorInfo()
    errorInfo.loadFromJSON(jsonObject)
    return errorInfo
}

/**
 * The live rooms' requests to the live server. Each answer is JSON with "errno" (0 on success),
 * "errmsg" and "data"; a failed request, a non-zero errno or data that can't be read is reported as
 * Result.Error, on the main thread.
 */
class LiveRepository : LiveApi {

    /**
     * Sends params to url and reports what parse reads from the successful answer.
     */
    private fun <T> request(url: String, params: Map<String, String?>, callback: OnDataLoaded<Result<T>>,
                            isPost: Boolean = true, parse: (JSONObject) -> T?) {
        fetchData(url, params, object : ResponseCallback<Result<T>> {
            override fun onParseResponseInBackground(res: NetResponse?): Result<T>? {
                // A null response or an HTTP failure becomes an Error carrying both codes; with a
                // null response, both codes read "null".
                if (res == null || !res.isSuccessful) {
                    return Result.Error(Exception("request failed, code = ${res?.responseCode}, net = ${res?.netErrorCode}"))
                }
                val body = res.decodedResponseStr
                if (body.isNullOrEmpty()) {
                    return Result.Error(Exception("empty answer"))
                }
                val json = JSONObject(body)
                // optInt yields 0 when errno is missing, so an answer without errno passes as
                // success.
                val errno = json.optInt("errno")
                if (errno != 0) {
                    // The errno is also passed as the second argument of Result.Error.
                    return Result.Error(Exception("errno = $errno, ${json.optString("errmsg")}"), errno)
                }
                // parse receives the whole answer, not just "data"; a null from it becomes an
                // Error, so the lambdas below signal missing data by returning null.
                val data = parse(json) ?: return Result.Error(Exception("answer without data"))
                return Result.Success(data)
            }

            override fun onNetResponse(res: NetResponse?, resData: Result<T>?) {
                // A null parse result is replaced by an Error, so the callback never receives
                // null.
                callback.onDataLoaded(resData ?: Result.Error(Exception("answer not readable")))
            }
        }, 17, 0, isPost)
    }

    override fun fetchRoomInfo(request: Params, callback: OnDataLoaded<Result<LiveBean>>) {
        // LiveBean reads the whole answer again from its string form.
        request(enterRoomUrl, request.toMap(), callback) { json ->
            LiveBean().apply { loadFromJSON(json.toString()) }
        }
    }

    override fun getLiveRoomStatus(request: LiveRoomStatusParams, callback: OnDataLoaded<Result<LiveRoomStatusBean>>) {
        request(liveRoomStatusUrl, request.toMap(), callback) { json -> LiveRoomStatusBean.parse(json) }
    }

    override fun fetchUserInfo(request: UserParams, callback: OnDataLoaded<Result<UserInfoBean>>) {
        // The copy keeps toMap's entries in order; the puts below overwrite any keys of the same
        // name with the request's fields, and the toString calls send those fields as text.
        val params = LinkedHashMap<String, String?>(request.toMap())
        params["uid"] = request.id
        params["room_type"] = request.room_type.toString()
        params["is_anchor"] = request.is_anchor.toString()
        params["source"] = request.source.toString()
        params["room_id"] = request.room_id
        params["anchor_uid"] = request.anthorUid
        params["group_id"] = request.groupId
        request(userInfoUrlNew, params, callback) { json -> UserInfoBean.parse(json) }
    }

    /**
     * Books the room's programme, or cancels a booking made; answers the room's booking count (-1 when not given).
     */
    override fun updateBookState(params: BookParams, onDataLoaded: OnDataLoaded<Result<Int>>) {
        // hasBooked selects cancellation: true sends to unSubscriptionUrl, false to
        // subscriptionUrl. A data object of {"subscription_num": 12} answers 12.
        val url = if (params.hasBooked) unSubscriptionUrl else subscriptionUrl
        request(url, params.toMap(), onDataLoaded) { json ->
            json.optJSONObject("data")?.optInt("subscription_num", -1) ?: -1
        }
    }

    override fun fetchCollectionInfoMix(request: CollectionMixParams, callback: OnDataLoaded<Result<CollectionMixModel>>) {
        // Missing data makes the lambda return null, which request reports as an Error.
        request(collectionsMixUrl, request.toMap(), callback) { json ->
            json.optJSONObject("data")?.let { CollectionMixModel.toModel(it) }
        }
    }

    override fun fetchUserBanWordsStatus(request: UserBanWordsStatusParams, callback: OnDataLoaded<Result<Int>>) {
        val params = LinkedHashMap<String, String?>(request.toMap())
        params["room_id"] = request.room_id
        params["author"] = request.author
        // Missing data is an Error, but data without status answers 0, because optInt defaults to
        // 0.
        request(userBanWordsStatusUrl, params, callback) { json -> json.optJSONObject("data")?.optInt("status") }
    }

    override fun deleteMessage(request: DeleteMessageParams, callback: OnDataLoaded<Result<Boolean>>) {
        // The answer is read no further than errno: any accepted answer reports true, and a false
        // result never occurs.
        request(delMsgUrl, request.toMap(), callback) { true }
    }

    override fun silence(request: SilenceParams, callback: OnDataLoaded<Result<Boolean>>) {
        val params = LinkedHashMap<String, String?>(request.toMap())
        params["uid"] = request.id
        params["room_id"] = request.roomId
        request(silenceUrl, params, callback) { true }
    }

    override fun stickMessage(request: StickMessageParams, callback: OnDataLoaded<Result<Boolean>>) {
        val params = LinkedHashMap<String, String?>(request.toMap())
        params["room_id"] = request.roomId
        // The message is identified by the cast id and the message bean's msgId, both sent as
        // text.
        params["mcast_id"] = request.castId.toString()
        params["msg_id"] = request.messageBean.msgId.toString()
        params["operation"] = request.operation.toString()
        request(stickMsgUrl, params, callback) { true }
    }

    override fun getSliceVideoMetaInfo(params: SliceVideoMetaInfoParams, callback: OnDataLoaded<Result<LiveVideoMetaInfoModel>>) {
        // This is the only call in this class sent with isPost false.
        request(sliceVideoMetaInfoUrl, params.toMap(), callback, false) { json -> LiveVideoMetaInfoModel(json) }
    }

    override fun questionDetail(params: QuestionDetailParams, callback: OnDataLoaded<Result<LiveQuestionDetailModel>>) {
        request(questionDetailUrl, params.toMap(), callback) { json -> LiveQuestionDetailModel(json) }
    }

    override fun questionReward(params: QuestionRewardParams, callback: OnDataLoaded<Result<Int>>) {
        // Unlike the ban-words status, a missing data object here answers 0 instead of an Error.
        request(questionRewardUrl, params.toMap(), callback) { json -> json.optJSONObject("data")?.optInt("status") ?: 0 }
    }

    override fun sendLiveOperatorMsg(request: LiveOperatorMsgParams, callback: OnDataLoaded<Result<LiveOperatorMsgBean>>) {
        request(liveOperatorMsgUrl, request.toMap(), callback) { json ->
            LiveOperatorMsgBean().apply { loadFromJSON(json.toString()) }
        }
    }

    override fun exitRoom(request: ExitRoomParams, callback: OnDataLoaded<Result<Boolean>>) {
        request(quitRoomUrl, request.toMap(), callback) { true }
    }
}

/*
 * Sends three consult requests through fetchData: submitting a star rating with a tag for an
 * order, posting a paid question, and loading comment tags grouped by star. Each response is
 * parsed in onParseResponseInBackground, and the result goes to an OnDataLoaded callback from
 * onNetResponse as Result.Success or Result.Error. All three methods share the isRequestIng flag.
 * While it is true, any of them returns at once without invoking its callback. It is cleared only
 * inside onParseResponseInBackground, so a second call is dropped until the current response
 * reaches parsing.
 */
package com.baidu.searchbox.live.consult.paylink

import android.text.TextUtils
import com.baidu.live.chat.model.RoomConfig
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentResponseBean
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentTagsBean
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.consultCommentTagsUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.questioning
import com.baidu.searchbox.live.data.sumbitConsultComment
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class LiveConsultPaylinkRepository {

    /**
     * Guards all three requests at once, so a pending tag fetch also blocks a comment submission
     * or a question.
     */
    var isRequestIng = false

    /**
     * Flattens the rating parameters into a string map, posts them to the URL from
     * sumbitConsultComment(), and reports the parsed errno/errmsg/logid bean.
     */
    fun submitConsultComment(params: LiveConsultParams.FetchConsultCommentParams, callback: OnDataLoaded<Result<LiveConsultCommentResponseBean>>) {
        if (isRequestIng) {
            return
        }
        isRequestIng = true

        // Shadows the method parameter; orderType and star are converted to strings here because
        // fetchData takes only string values.
        val params = mapOf(
                "roomId" to params.roomId,
                "toUid" to params.toUid,
                "fromUid" to params.fromUid,
                "orderId" to params.orderId,
                "orderType" to params.orderType.toString(),
                "star" to params.star.toString(),
                "tag" to params.tag
        )
        val url = sumbitConsultComment()
        fetchData(url, params as Map<String, String>, object : ResponseCallback<LiveConsultCommentResponseBean> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveConsultCommentResponseBean? {
                // The flag is released before parsing, so a new request may start while this
                // callback is still delivering its result.
                isRequestIng = false
                return if (res != null && res.isSuccessful) {
                    parseData(res.decodedResponseStr)
                } else null
            }

            // A null bean means the parse step was skipped. The message carries responseCode for
            // an unsuccessful response, and otherwise netErrorCode, which reads "null" when res
            // itself is null.
            override fun onNetResponse(res: NetResponse?, resData: LiveConsultCommentResponseBean?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    if (res != null && !res.isSuccessful) {
                        callback.onDataLoaded(Result.Error(Exception("submitConsultComment Invalid, code = ${res?.responseCode}")))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("submitConsultComment Invalid, net code = ${res?.netErrorCode}")))
                    }
                }
            }
        }, 17, 146, true)

    }

    /**
     * Never returns null. Malformed JSON is printed and an unfilled bean is returned, so any
     * successful HTTP response reaches the caller as Success whatever its errno.
     */
    private fun parseData(responseString: String): LiveConsultCommentResponseBean {
        val bean = LiveConsultCommentResponseBean()
        try {
            val json = JSONObject(responseString)
            // optInt gives 0 when errno is absent.
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            val logid = json.optString("logid")
            bean.setErrno(errno)
            bean.setErrmsg(errmsg)
            bean.setLogid(logid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean
    }

    /**
     * Posts a question with its payment fields and an optional coupon. It reuses RoomConfig as the
     * carrier for the parsed reply.
     */
    fun questioningWord(params: LiveConsultParams.QuestioningWordParams, coupon_id: String?, callback: OnDataLoaded<Result<RoomConfig>>) {
        if (isRequestIng) {
            return
        }
        isRequestIng = true

        val mParams = HashMap<String, String>()
        params.run {
            mParams["room_id"] = roomId
            mParams["author_id"] = authorId
            mParams["content"] = content
            mParams["ask_source"] = askSource
            mParams["type"] = type
            mParams["pay_model"] = pay_model
            mParams["pay_money"] = pay_money
            mParams["anonymity"] = anonymity
        }

        // TextUtils.isEmpty is true for null, so the !! below only runs on a non-empty value.
        if (!TextUtils.isEmpty(coupon_id)) {
            mParams["coupon_id"] = coupon_id!!
        }

        fetchData(questioning, mParams, object : ResponseCallback<RoomConfig> {
            override fun onParseResponseInBackground(response: NetResponse?): RoomConfig? {
                isRequestIng = false
                return if (response != null && response.isSuccessful) {
                    val json = JSONObject(response.decodedResponseStr)
                    // The server errno overwrites netErrorCode, so it later surfaces both as
                    // priority and in the error message.
                    response.netErrorCode = json.optInt("errno")
                    // "data" is only present when errno is 0
                    val dataObject = if (response.netErrorCode == 0) {
                        // Expects "data" whenever errno is 0; if it is absent, the !! throws
                        // inside the background parse.
                        json.optJSONObject("data")!!
                    } else {
                        null
                    }

                    val avatar: String? = dataObject?.optString("qid")
                    val tag: String? = dataObject?.optString("order_id")

                    // display_comp is read regardless of errno, so a failed request can still
                    // carry a component to show.
                    val display_comp = json.optJSONObject("display_comp")
                    val type: String? = display_comp?.optString("comp_type")

                    val component = display_comp?.optJSONObject("component")
                    val nickName: String? = component?.optString("text")
                    val retryLimit: Int? = component?.optInt("displayTime")
                    val token: String? = component?.optString("title")
                    val extra: String? = component?.optString("button_text")

                    // Field mapping: comp_type→type, text→nickname, displayTime→retryLimit,
                    // title→token, button_text→extra, errno→priority, qid→avatar, order_id→tag.
                    RoomConfig().apply {
                        this.retryLimit = retryLimit
                        this.retryLimit = retryLimit
                        this.type = type
                        this.nickname = nickName
                        this.retryLimit = retryLimit
                        this.token = token
                        this.extra = extra
                        this.priority = response.netErrorCode
                        this.avatar = avatar
                        this.tag = tag
                    }
                } else null
            }

            override fun onNetResponse(response: NetResponse?, resData: RoomConfig?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // Because netErrorCode was replaced by errno, the "net code" branch reports
                    // the server errno when the HTTP call succeeded.
                    if (response != null && !response.isSuccessful) {
                        callback.onDataLoaded(Result.Error(Exception("questioningWord Invalid, code = " + response.responseCode)))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("questioningWord Invalid, net code = " + response?.netErrorCode)))
                    }
                }
            }
        }, 17, 116, true)
    }

    /**
     * Requests the tag catalogue with an empty parameter map and builds one StarBean list per star
     * rating.
     */
    fun fetchConslultTags(callback: OnDataLoaded<Result<LiveConsultCommentTagsBean>>) {
        if (isRequestIng) {
            return
        }
        isRequestIng = true

        val map = HashMap<String, String>()
        fetchData(consultCommentTagsUrl, map, object : ResponseCallback<LiveConsultCommentTagsBean> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveConsultCommentTagsBean? {
                isRequestIng = false
                return if (res != null && res.isSuccessful) {
                    val json = JSONObject(res.decodedResponseStr)
                    val errno = json.optInt("errno")
                    val errmsg = json.optString("errmsg")
                    // Unlike the opt calls, getJSONObject throws if "data" or "list" is missing.
                    val data = json.getJSONObject("data")
                    val list = data.getJSONObject("list")
                    val dataBean = LiveConsultCommentTagsBean.DataBean()
                    // tags are grouped by star rating 1..5
                    for (i in 1..5) {
                        // A missing star key becomes an empty array, so every star from 1 to 5
                        // still gets a list, possibly empty.
                        val tagArray = list.optJSONArray(i.toString()) ?: JSONArray()
                        val starList = ArrayList<LiveConsultCommentTagsBean.DataBean.StarBean>()
                        // For example, three tags give count 2 and j runs 0..2, while an empty
                        // array gives -1 and the loop is skipped.
                        val count = tagArray.length() - 1
                        if (count >= 0) {
                            for (j in 0..count) {
                                // Each array element must be a JSON object; otherwise the cast
                                // throws.
                                val tagJson = tagArray[j] as JSONObject
                                val starBean = LiveConsultCommentTagsBean.DataBean.StarBean().apply {
                                    tagId = tagJson.optString("tag_id")
                                    name = tagJson.optString("name")
                                }
                                starList.add(starBean)
                            }
                        }

                        dataBean.setStarByIndex(starList, i.toString())
                    }

                    // The list is stored under ListBean.data, and gift_id is read from the "data"
                    // object rather than from "list".
                    LiveConsultCommentTagsBean().apply {
                        this.errmsg = errmsg
                        this.errno = errno
                        this.list = LiveConsultCommentTagsBean.ListBean()
                        this.list.data = dataBean
                        this.giftId = data.optString("gift_id")
                    }
                } else null
            }

            // Unlike the other two methods, this one needs both a successful response and a parsed
            // bean for Success. Every other case reports responseCode.
            override fun onNetResponse(res: NetResponse?, resData: LiveConsultCommentTagsBean?) {
                if (res != null && res.isSuccessful && resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchConslultTags Invalid, code =${res?.responseCode}")))
                }
            }
        }, 0, 0, true)
    }

    /**
     * Pairs an optional qid with an errno. orderId defaults to null when omitted.
     */
    data class QidData(
            val qid: String?,
            val errno: Int,
            val orderId: String? = null
    )
}

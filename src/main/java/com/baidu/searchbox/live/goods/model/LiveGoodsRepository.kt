/*
 * Sends live-room shopping requests through fetchData: room entry info, goods pop history, goods
 * list pages, ask-to-explain, the buy jump link and unpaid orders. Each request passes a
 * ResponseCallback whose onParseResponseInBackground turns the NetResponse into a model, and whose
 * onNetResponse maps that model to Result.Success or Result.Error for the caller's OnDataLoaded.
 * Two flags are shared state. isRequestIng is raised by four request methods and cleared in their
 * parse step, and three of those methods return without a callback while it is set.
 * isRequestUnpaid guards requestUnpaidOrder alone. parseData and parseModelData are the shared
 * JSON decoders, the first for goods lists and the second for the unpaid-order envelope.
 */
package com.baidu.searchbox.live.goods.model

import android.text.TextUtils
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.LiveViewModel
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.askExplainUrl
import com.baidu.searchbox.live.data.couponOrGoodsJumpSchemeUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.getErrorFromJson
import com.baidu.searchbox.live.data.goodsListUrl
import com.baidu.searchbox.live.data.goodsPopUrl
import com.baidu.searchbox.live.data.goodsRoomEnterUrl
import com.baidu.searchbox.live.data.goodsUnpaidOrderUrl
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.goods.data.GoodsListModel
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsEnterBean
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.data.LiveUnpaidOrderModel
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.LiveUtils
import org.json.JSONObject

/**
 * The two flags are the only fields, so callers that share one instance also share the in-flight
 * guards.
 */
class LiveGoodsRepository {
    /**
     * Set true when a goods-list, introduce-section, ask-explain or buy-scheme request starts, and
     * set false in that request's background parse, before the result reaches the callback. While
     * it is true, the last three of those return without calling back.
     */
    var isRequestIng: Boolean = false
    /**
     * Cleared in onNetResponse, so a second requestUnpaidOrder call is dropped until the first
     * result has been delivered.
     */
    var isRequestUnpaid: Boolean = false

    /**
     * Adds the room id, the device and playback quality scores and ext to the request's extra
     * parameters, then posts the map from toMap. An error comes either from a failed NetResponse
     * or from a non-zero liveErrorInfo.errno inside a parsed bean.
     */
    fun fetchRoomInfo(request: GoodsParams.FetchGoodEnterInfo,
                      callback: OnDataLoaded<Result<LiveGoodsEnterBean>>) {
        request.addExtParams("room_id", request.room_id)
        request.addExtParams("device_static_score", LiveUtils.getStaticDeviceScore(LiveSdkRuntime.appContext).toString())
        request.addExtParams("video_play_score", LiveUtils.getPlayQualityScore().toString())
        request.addExtParams("video_play_score", LiveUtils.getPlayQualityScore().toString())
        request.addExtParams("ext",request.ext)

        val liveGoodsParams = request.toMap()

        fetchData(goodsRoomEnterUrl, liveGoodsParams, object : ResponseCallback<LiveGoodsEnterBean> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveGoodsEnterBean? {
                // Parsing happens only for a successful response with a non-blank body; otherwise
                // null goes on to onNetResponse.
                if (res?.isSuccessful() == true && res.decodedResponseStr.isNotBlank()) {
                    LiveGoodsEnterBean().apply {
                        this.loadFromJSON(res.decodedResponseStr)
                        return this
                    }
                }
                return null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveGoodsEnterBean?) {
                // The == false test matches only a non-null failed response; a null res moves on
                // to the errno checks.
                if (res?.isSuccessful() == false) {
                    callback.onDataLoaded(Result.Error(Exception("errno Invalid, errno = ${res.responseCode}")))
                } else if (resData?.liveErrorInfo?.errno != null && resData?.liveErrorInfo?.errno != 0) {
                    callback.onDataLoaded(Result.Error(Exception("errno Invalid, errno = ${resData?.liveErrorInfo?.errno}")))
                } else {
                    // Success is reported only when a bean was parsed.
                    resData?.let {
                        callback.onDataLoaded(Result.Success(it))
                    }
                }

            }

        }, 17, 221, true)
    }

    /**
     * Asks for a room's goods pop history, always sending room_type 0.
     */
    fun fetchHistoryGoodsMsg(roomId: String, ext: String,
                             callback: OnDataLoaded<Result<LiveGoodsPopModel>>) {

        val params = mapOf(
            "room_id" to roomId,
            "room_type" to "0",
            "ext" to ext
        )
        fetchData(goodsPopUrl, params, object : ResponseCallback<LiveGoodsPopModel> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveGoodsPopModel? {

                if (res?.isSuccessful() == true) {
                    val responseStr = res.decodedResponseStr
                    // The envelope errno must equal 0 exactly; a null error object also fails this
                    // test, so nothing is parsed.
                    val errorInfo = getErrorFromJson(responseStr)

                    if (errorInfo?.errno == 0) {
                        // Only the data object is passed to LiveGoodsPopModel.parseToModel; a
                        // missing data object yields null.
                        JSONObject(responseStr).optJSONObject("data")?.let {
                            return LiveGoodsPopModel.parseToModel(it)
                        }

                    }
                }
                return null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveGoodsPopModel?) {
                // A null model, whether from HTTP failure, a non-zero errno or missing data, is
                // reported as one Result.Error carrying the HTTP code.
                if (res?.isSuccessful() == true && resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchHistoryGoodsMsg Invalid, code = ${res?.responseCode}")))
                }
            }
        }, 17, 109, true)
    }

    /**
     * Requests one goods-list page for a tag and goods id, with nid defaulting to empty. It raises
     * isRequestIng without checking it first, so it still runs while another flagged request is
     * pending.
     */
    fun fetchGoodsListInfo(roomId: String, ext: String, tag: String,
                           goodsId: String, nid: String = "",
                           callback: OnDataLoaded<Result<GoodsListModel>>){
        isRequestIng = true
        val params = mapOf(
            "room_id" to roomId, "room_type" to "0", "goods_tag" to tag,
            "view_status" to "0", "goods_id" to goodsId, "ext" to ext,
            "nid" to nid,
            "request_time" to (System.currentTimeMillis()/1000).toString()
        )
        fetchData(goodsListUrl, params, object : ResponseCallback<GoodsListModel>{

            override fun onParseResponseInBackground(res: NetResponse?): GoodsListModel? {
                // The flag is cleared before the body is examined, so it drops on failures too,
                // and a following request may start before this one's callback runs.
                isRequestIng = false
                if(res?.isSuccessful() == true){
                    // On success parseData always returns a model; a server errno lands in errNo
                    // and errMsg rather than turning into Result.Error.
                    return parseData(res.decodedResponseStr ?: "")
                }
                return null
            }

            override fun onNetResponse(res: NetResponse?, resData: GoodsListModel?) {
                if (res?.isSuccessful() == true && resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchGoodsListInfo Invalid, code =${res?.responseCode}")))
                }
            }
        }, 17, 108, true)
    }

    /**
     * Fetches the list for the horizontal introduce section (is_horizontal 1) and sends a null
     * roomId as an empty string. It returns with no callback while another flagged request is in
     * flight.
     */
    fun fetchGoodsIntroduceSectionListInfo(roomId: String?, ext: String,
                           callback: OnDataLoaded<Result<GoodsListModel>>){
        if (this.isRequestIng) {
            return
        }
        this.isRequestIng = true
        val params = mapOf(
            "room_id" to (roomId ?: ""), "room_type" to "0", "ext" to ext, "is_horizontal" to "1",
            "request_time" to (System.currentTimeMillis()/1000).toString()
        )

        fetchData(goodsListUrl, params, object : ResponseCallback<GoodsListModel>{

            override fun onParseResponseInBackground(res: NetResponse?): GoodsListModel? {
                isRequestIng = false
                if(res?.isSuccessful() == true){
                    return parseData(res.decodedResponseStr ?: "")
                }
                return null
            }

            override fun onNetResponse(res: NetResponse?, resData: GoodsListModel?) {
                if (res?.isSuccessful() == true && resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // The error text reuses the fetchGoodsListInfo label, so both list requests
                    // look alike in error messages.
                    callback.onDataLoaded(Result.Error(Exception("fetchGoodsListInfo Invalid, code =${res?.responseCode}")))
                }
            }
        }, 17, 108, true)
    }

    /**
     * Asks for goods gid to be explained. The result is the server errno, delivered as Success(0)
     * or as an Error carrying that errno.
     */
    fun fetchAskExplainGoods(roomId: String, gid: String, callback: OnDataLoaded<Result<Int>>) {
        if (this.isRequestIng) {
            return
        }
        this.isRequestIng = true
        val params = mapOf<String, String>(
            "room_id" to roomId,
            "gid" to gid,
            "request_time" to ((System.currentTimeMillis() / 1000).toString()))

        fetchData(askExplainUrl, params, object : ResponseCallback<Int> {
            override fun onParseResponseInBackground(res: NetResponse?): Int? {
                this@LiveGoodsRepository.isRequestIng = false
                if (res?.isSuccessful() == true) {
                    // A body that isn't valid JSON makes JSONObject throw here; a missing errno
                    // reads as 0 through optInt.
                    val jsonObject = JSONObject(res.decodedResponseStr)
                    val errNo = jsonObject.optInt("errno")
                    val errMsg = jsonObject.optString("errmsg")
                    return errNo
                } else {
                    return null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: Int?) {
                if (res?.isSuccessful() == true && resData != null) {
                    // For example, errno 0 gives Success(0), and errno 5 gives an Error whose
                    // message ends "code =5".
                    if (resData == 0) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchAskExplainGoods Invalid, code =${resData}")))
                    }
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchAskExplainGoods Invalid, code =${res?.responseCode}")))
                }
            }

        }, 17, 142, true)
    }

    /**
     * Asks for the buy jump link (type 3) of a goods item. A null argument or a pending flagged
     * request ends the call with no callback.
     */
    fun fetchGoodGoBuyScheme(roomId: String?, gid: String?, goodId: String?, callback: OnDataLoaded<Result<String?>>) {
        roomId ?: return
        gid ?: return
        goodId ?: return
        if (this.isRequestIng) {
            return
        }
        this.isRequestIng = true
        val params = mapOf<String, String>(
            "room_id" to roomId,
            "gid" to gid,
            "type" to "3",
            "goods_id" to goodId
        )

        fetchData(couponOrGoodsJumpSchemeUrl, params, object : ResponseCallback<String?> {
            override fun onParseResponseInBackground(res: NetResponse?): String? {
                this@LiveGoodsRepository.isRequestIng = false
                if (res?.isSuccessful() == true) {
                    val jsonObject = JSONObject(res.decodedResponseStr)
                    val errNo = jsonObject.optInt("errno")
                    val errMsg = jsonObject.optString("errmsg")
                    val dataObject = jsonObject.optJSONObject("data")
                    // A missing data object gives null, which becomes an Error with the HTTP code;
                    // a data object without slink gives an empty string from optString.
                    return dataObject?.optString("slink")
                } else {
                    return null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: String?) {
                if (res?.isSuccessful() == true && resData != null) {
                    // An empty slink from a successful response is reported as an Error, not as
                    // Success.
                    if (TextUtils.isEmpty(resData)) {
                        callback.onDataLoaded(Result.Error(Exception("fetchGoodGoBuyScheme Invalid, code =${resData}")))
                    } else {
                        callback.onDataLoaded(Result.Success(resData))
                    }
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchGoodGoBuyScheme Invalid, code =${res?.responseCode}")))
                }
            }

        }, 17, 152, true)
    }

    /**
     * Passes the raw body to LiveShoppingParser and copies its item list, paging, schemes,
     * ask-introduce flag and error fields into a new GoodsListModel. The parser's fields are read
     * after parseJson, so that call must come first.
     */
    fun parseData(responseString: String): GoodsListModel {
        val result = GoodsListModel()
        val parser = LiveShoppingParser()
        result.shoppingItemList = parser.parseJson(responseString)
        result.total = parser.total
        result.index = parser.lastIndex
        result.preDownloadSwanScheme = parser.preDownloadSwanScheme
        result.orderCenterScheme = parser.orderCenterScheme
        result.askIntroduceEnable = parser.askIntroduceEnable
        result.errNo = parser.errorNo
        result.errMsg = parser.errMsg

        return result
    }

    /**
     * Reads errno and errmsg, and keeps data only when errno is 0; e.g. errno 3 gives
     * ParsedData(null, 3, msg). Any exception while parsing becomes errno -23 with the exception's
     * message.
     */
    fun parseModelData(responseString: String): ParsedData {
        return try {
            val jsonObject = JSONObject(responseString)
            val errNo = jsonObject.optInt("errno")
            val errMsg = jsonObject.optString("errmsg")
            val dataObj = if (errNo == 0) jsonObject.optJSONObject("data") else null
            ParsedData(dataObj, errNo, errMsg)
        } catch (e: Exception) {
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * Envelope of an unpaid-order response; data is null whenever errno is non-zero or parsing
     * failed.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)

    /**
     * Returns with no callback when roomId is null or an earlier unpaid-order request has not yet
     * delivered its result.
     */
    fun requestUnpaidOrder(roomId: String?, callback: OnDataLoaded<Result<LiveUnpaidOrderModel?>>) {
        if (roomId == null || isRequestUnpaid) {
            return
        }
        isRequestUnpaid = true
        val params = mapOf(
            "room_id" to roomId
        )
        fetchData(goodsUnpaidOrderUrl, params, object : ResponseCallback<LiveUnpaidOrderModel?> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveUnpaidOrderModel? {
                if (res?.isSuccessful() != true) {
                    return null
                }
                val parseData = parseModelData(res.decodedResponseStr)

                // A model is built only from a non-null data object, which parseModelData gives
                // only for errno 0.
                return if (parseData.data != null) {
                    LiveUnpaidOrderModel(parseData)
                } else {
                    null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveUnpaidOrderModel?) {
                // Unlike the other requests, this one clears its flag on the delivery side, not in
                // the parse step.
                isRequestUnpaid = false
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // A non-null failed response reports its HTTP code. Otherwise, including a
                    // successful body with a non-zero errno, the message carries netErrorCode, or
                    // null when res is null.
                    if (res?.isSuccessful() == false) {
                        callback.onDataLoaded(Result.Error(Exception("requestUnpaidOrder Invalid, code = ${res.responseCode}")))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("requestUnpaidOrder Invalid, net code = ${res?.netErrorCode}")))
                    }

                }
            }
        }, 17, 226, true)
    }
}

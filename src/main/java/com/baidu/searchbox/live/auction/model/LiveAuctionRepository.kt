/*
 * Sends three auction-related requests for a live room (flash goods, price increase, goods list)
 * and hands each outcome to an OnDataLoaded callback as Result.Success or Result.Error. Each
 * request method follows the same path: it checks and sets its own busy flag, passes fixed query
 * parameters to fetchData, turns the response into a model in onParseResponseInBackground, and
 * reports the result in onNetResponse. Both callbacks clear the flag, so a new request of that
 * kind can start once either one has run. The repository's flags are its only shared state.
 */
package com.baidu.searchbox.live.auction.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.auction.data.LiveAuctionParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.flashGoodsInfo
import com.baidu.searchbox.live.data.goodsListUrl
import com.baidu.searchbox.live.data.priceIncreaseInfo
import com.baidu.searchbox.live.goods.model.LiveShoppingParser
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveAuctionRepository {
    /**
     * True while a flash-goods request is in flight. A fetchFlashGoods call made while it is true
     * returns at once and never calls its callback.
     */
    var isRequestFlashModel: Boolean = false
    /**
     * Busy flag for auctionIncreasePrice. It works like isRequestFlashModel: an overlapping call
     * is dropped without a callback.
     */
    var isRequestIncreasePrice: Boolean = false
    /**
     * Busy flag for fetchGoodsListInfo, with the same drop-without-callback rule.
     */
    var isRequestScheme: Boolean = false

    fun fetchFlashGoods(params: LiveAuctionParams.FetchFlashGoodsParams, callback: OnDataLoaded<Result<LiveFlashGoodsPopModel>>) {
        if (isRequestFlashModel) {
            return
        }
        isRequestFlashModel = true
        fetchData(flashGoodsInfo, mapOf(
            "room_id" to params.roomId,
            "nick_name" to params.nickName,
            "icon" to params.icon
        ),object : ResponseCallback<LiveFlashGoodsPopModel> {
            override fun onParseResponseInBackground(
                res: NetResponse?
            ): LiveFlashGoodsPopModel? {
                isRequestFlashModel = false
                return if (res?.isSuccessful == true) {
                    // parseData turns a nonzero errno, malformed JSON or a missing "data" object
                    // into null data. Null data yields no model, so this request reports an
                    // error.
                    val resData = parseData(res.decodedResponseStr)
                    resData.data?.let { LiveFlashGoodsPopModel.parseToModel(it) }
                } else {
                    null
                }
            }

            // The model is null when the response failed or when parseData gave no data object.
            // That outcome is split across the two error branches below.
            override fun onNetResponse(res: NetResponse?, resData: LiveFlashGoodsPopModel?) {
                isRequestFlashModel = false
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res?.isSuccessful == false) {
                    callback.onDataLoaded(Result.Error(Exception("fetch flash goods Invalid, code = ${res?.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetch flash goods Invalid, " +
                            "net code = ${res?.netErrorCode}")))
                }
            }
        }, 17,157,true)
    }


    fun auctionIncreasePrice(params: LiveAuctionParams.AuctionIncreasePriceParams, callback: OnDataLoaded<Result<LiveAuctionIncreaseModel>>) {
        if (isRequestIncreasePrice) {
            return
        }
        isRequestIncreasePrice = true
        fetchData(priceIncreaseInfo, mapOf(
            "goods_id" to params.goodId,
            "money" to params.money.toString(),
            "nick_name" to params.nickName,
            "icon" to params.icon,
            "ext" to params.ext,
            "room_id" to params.roomId
        ),object : ResponseCallback<LiveAuctionIncreaseModel> {
            override fun onParseResponseInBackground(
                res: NetResponse?
            ): LiveAuctionIncreaseModel? {
                isRequestIncreasePrice = false
                return if (res?.isSuccessful == true) {
                    // The whole response object goes straight to the model parser. Unlike
                    // fetchFlashGoods, this path does no errno or "data" check.
                    val resData = JSONObject(res.decodedResponseStr)
                    LiveAuctionIncreaseModel.parseToModel(resData)
                } else {
                    null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveAuctionIncreaseModel?) {
                isRequestIncreasePrice = false
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res?.isSuccessful == false) {
                    callback.onDataLoaded(Result.Error(Exception("fetch flash goods Invalid, code = ${res?.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetch flash goods Invalid, " +
                            "net code = ${res?.netErrorCode}")))
                }
            }
        }, 17,158,true)
    }

    fun fetchGoodsListInfo(params: LiveAuctionParams.AuctionSchemeParams, callback: OnDataLoaded<Result<LiveGoodListModel>>) {
        if (isRequestScheme) {
            return
        }
        isRequestScheme = true
        // room_type and view_status are always sent as "0" and "1". request_time is in whole
        // seconds, so 1700000000999 ms becomes "1700000000".
        fetchData(goodsListUrl, mapOf(
            "room_id" to params.roomId,
            "room_type" to "0",
            "goods_id" to params.goodId,
            "goods_tag" to params.tag,
            "view_status" to "1",
            "ext" to params.ext,
            "request_time" to (System.currentTimeMillis() / 1000).toString()
        ),object : ResponseCallback<LiveGoodListModel> {
            override fun onParseResponseInBackground(
                res: NetResponse?
            ): LiveGoodListModel? {
                isRequestScheme = false
                return if (res?.isSuccessful == true) {
                    // A null body is parsed as an empty string rather than skipped.
                    parse(res.decodedResponseStr ?: "")
                } else {
                    null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveGoodListModel?) {
                isRequestScheme = false
                // Success needs both a successful response and a model. Every other case reports
                // the HTTP response code.
                if (res?.isSuccessful == true && resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchGoodsListInfo Invalid, code =${res?.responseCode}")))
                }
            }
        }, 17,108,true)

    }

    /**
     * Copies the list and its paging and scheme fields from one LiveShoppingParser instance. The
     * fields are read only after parseJson has run on that same instance.
     */
    fun parse(responseString: String): LiveGoodListModel {
        val liveGoodsListModel = LiveGoodListModel()

        val shoppingParser = LiveShoppingParser()
        liveGoodsListModel.shoppingItemList = shoppingParser.parseJson(responseString) as MutableList<LiveShoppingItemDate?>
        liveGoodsListModel.total = shoppingParser.total
        liveGoodsListModel.index = shoppingParser.lastIndex
        liveGoodsListModel.preDownloadSwanScheme = shoppingParser.preDownloadSwanScheme
        liveGoodsListModel.orderCenterScheme = shoppingParser.orderCenterScheme
        return liveGoodsListModel
    }

    fun parseData(responseString: String): ParsedData {
        return try {
            val responseJson = JSONObject(responseString)
            // A missing "errno" reads as 0, so it is treated as success and the "data" object is
            // still required.
            val errno = responseJson.optInt("errno")
            val errmsg = responseJson.optString("errmsg")
            var data = if (errno == 0) {
                // When errno is 0 but "data" is absent or not an object, this throw lands in the
                // catch below. The result is errno -23 with a null message.
                responseJson.optJSONObject("data") ?: throw NullPointerException()
            } else {
                null
            }
            return ParsedData(data, errno, errmsg)
        } catch (e: Exception) {
            // Malformed JSON ends up here as well. So the caller sees either the server's nonzero
            // errno, with null data, or -23.
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * Holds the result of parseData. data is non-null only when errno is 0.
     */
    data class ParsedData(
            val data: JSONObject?,
            val errno: Int,
            val errmsg: String?
    )
}

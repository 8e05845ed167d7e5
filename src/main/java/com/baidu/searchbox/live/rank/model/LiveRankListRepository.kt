/*
 * Fetches four kinds of live rank lists through fetchData and reports each as a Result to the
 * caller's OnDataLoaded. Each fetch method sets a busy flag, builds a small argument map and
 * passes an anonymous ResponseCallback. Its background parse step runs parseData and then the
 * model's toModel, and its onNetResponse step turns the model or the response status into Success
 * or Error. The ranking, shop and consult fetches share isRequestListIng, so only one of them is
 * in flight at a time, while the online list has its own flag.
 */
package com.baidu.searchbox.live.rank.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.consultRankListInfo
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.onlineRankListInfo
import com.baidu.searchbox.live.data.rankListInfo
import com.baidu.searchbox.live.data.shopRankListInfo
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.rank.data.LiveOnlineRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankParams
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel
import org.json.JSONObject

class LiveRankListRepository {

    /**
     * Shared busy flag for fetchRankListInfo, fetchShopRankListInfo and fetchConsultRankListInfo;
     * a call made while it is true is dropped and its callback is never invoked.
     */
    var isRequestListIng = false
    /**
     * Busy flag used only by fetchOnlineRankListInfo, so an online request can run alongside any
     * of the other three.
     */
    var isOnlineRankRequestListIng = false


    fun fetchRankListInfo(
        params: LiveRankParams.FetchRankListInfoParams,
        callback: OnDataLoaded<Result<LiveRankListModel>>
    ) {
        // A second call while a request is pending returns here silently, so the caller gets no
        // Error result for the skipped request.
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true

        // Only type is converted with toString; the other params values go into the map as they
        // are.
        val args = mapOf(
            "type" to params.type.toString(),
            "scope" to params.scope,
            "room_id" to params.room_id,
            "uk" to params.uk
        )
        fetchData(
            rankListInfo,
            args,
            object : ResponseCallback<LiveRankListModel> {
                override fun onParseResponseInBackground(res: NetResponse?): LiveRankListModel? {
                    // The flag is cleared both here and in onNetResponse, so it resets at
                    // whichever of the two runs first, and a new request can start before this
                    // one's result is delivered.
                    isRequestListIng = false
                    if (res != null && res.isSuccessful) {
                        // parseData leaves data null when errno is nonzero or parsing fails, so
                        // this returns null and onNetResponse reports an Error.
                        val data = parseData(res.decodedResponseStr)
                        return if (data.data != null) LiveRankListModel.toModel(data.data) else null
                    }
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: LiveRankListModel?) {
                    isRequestListIng = false
                    // Results are chosen in order: a parsed model wins; otherwise an unsuccessful
                    // response reports its responseCode; otherwise netErrorCode is reported. For
                    // example, a successful reply carrying errno 5 gives a null model with
                    // isSuccessful true, so it falls to the last branch.
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if ((res != null && !res.isSuccessful)) {
                        callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, code = " + res.responseCode)))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, net code = " + res?.netErrorCode)))
                    }
                }

            },
            17,
            125,
            true
        )
    }
    /**
     * Sends only room_id and shares isRequestListIng with the ranking fetch, so a shop call made
     * while a ranking request is pending is dropped.
     */
    fun fetchShopRankListInfo(
        params: LiveRankParams.FetchShopRankListInfoParams,
        callback: OnDataLoaded<Result<LiveShopRankListModel>>
    ) {
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true
        val args = mapOf(
            "room_id" to params.room_id
        )
        fetchData(
            shopRankListInfo,
            args,
            object : ResponseCallback<LiveShopRankListModel> {
                override fun onParseResponseInBackground(res: NetResponse?): LiveShopRankListModel? {
                    isRequestListIng = false
                    if (res != null && res.isSuccessful) {
                        val data = parseData(res.decodedResponseStr)
                        // Passes the JSON data object to LiveShopRankListModel.toModel; a null
                        // data object gives a null model and leads to an Error result.
                        return if (data.data != null) LiveShopRankListModel.toModel(data.data) else null
                    }
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: LiveShopRankListModel?) {
                    isRequestListIng = false
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if ((res != null && !res.isSuccessful)) {
                        callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, code = " + res.responseCode)))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, net code = " + res?.netErrorCode)))
                    }
                }

            },
            17,
            143,
            true
        )
    }
    /**
     * Uses the consult endpoint but parses into the same LiveShopRankListModel as the shop fetch,
     * with the same shared busy flag.
     */
    fun fetchConsultRankListInfo(
        params: LiveRankParams.FetchConsultRankListInfoParams,
        callback: OnDataLoaded<Result<LiveShopRankListModel>>
    ) {
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true
        val args = mapOf(
            "room_id" to params.room_id
        )
        fetchData(
            consultRankListInfo,
            args,
            object : ResponseCallback<LiveShopRankListModel> {
                override fun onParseResponseInBackground(res: NetResponse?): LiveShopRankListModel? {
                    isRequestListIng = false
                    if (res != null && res.isSuccessful) {
                        val data = parseData(res.decodedResponseStr)
                        return if (data.data != null) LiveShopRankListModel.toModel(data.data) else null
                    }
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: LiveShopRankListModel?) {
                    isRequestListIng = false
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if ((res != null && !res.isSuccessful)) {
                        callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, code = " + res.responseCode)))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, net code = " + res?.netErrorCode)))
                    }
                }

            },
            17,
            144,
            true
        )
    }
    /**
     * Follows the same flow as the other fetches but guards with isOnlineRankRequestListIng, so it
     * is never blocked by them.
     */
    fun fetchOnlineRankListInfo(
        params: LiveRankParams.FetchOnlineRankListInfoParams,
        callback: OnDataLoaded<Result<LiveOnlineRankListModel>>
    ) {
        if (isOnlineRankRequestListIng) {
            return
        }
        isOnlineRankRequestListIng = true

        val args = mapOf(
            "room_id" to params.room_id
        )

        fetchData(
            onlineRankListInfo,
            args,
            object : ResponseCallback<LiveOnlineRankListModel> {
                override fun onParseResponseInBackground(res: NetResponse?): LiveOnlineRankListModel? {
                    isOnlineRankRequestListIng = false

                    // If the response is null or unsuccessful, no parsing is done and
                    // onNetResponse picks the Error branch from the response status.
                    if (res != null && res.isSuccessful) {
                        val data = parseData(res.decodedResponseStr)
                        return if (data.data != null) LiveOnlineRankListModel.toModel(data.data) else null
                    }
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: LiveOnlineRankListModel?) {
                    isOnlineRankRequestListIng = false

                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if ((res != null && !res.isSuccessful)) {
                        // The error messages name the online fetch, unlike the three shared-flag
                        // methods, whose messages all name fetchRankListInfo.
                        callback.onDataLoaded(Result.Error(Exception("fetchOnlineRankListInfo Invalid, code = " + res.responseCode)))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchOnlineRankListInfo Invalid, net code = " + res?.netErrorCode)))
                    }
                }

            },
            17,
            134,
            true
        )
    }

    /**
     * Parses the response JSON into its data, errno and errmsg; any failure yields errno -23.
     */
    fun parseData(responseString: String): ParsedData {
        // The try covers both the JSONObject constructor and the non-null assertion below, so
        // either failure becomes a ParsedData result instead of an exception.
        return try {
            val res = JSONObject(responseString)

            // optInt gives 0 when errno is missing, so a reply without errno is treated as
            // success.
            val errno = res.optInt("errno")
            val errmsg = res.optString("errmsg")
            val data: JSONObject? = if (errno == 0) {
                // If errno is 0 but "data" is missing or is not an object, the assertion throws
                // and the catch gives errno -23. For example, the reply {"errno":0} produces errno
                // -23 and a null data object.
                res.optJSONObject("data")!!
            } else {
                null
            }
            ParsedData(
                data,
                errno,
                errmsg
            )
        } catch (e: Exception) {
            ParsedData(
                null,
                -23,
                e.message
            )
        }
    }

    /**
     * data is non-null only when errno is 0. errmsg holds either the server's message or the
     * caught exception's message, which may be null.
     */
    data class ParsedData(
        val data: JSONObject?,
        val errno: Int,
        val errmsg: String?
    )
}

/*
 * Issues the two treasure-chest network requests, status and open, and reports each outcome to its
 * caller as a Result. Each method is guarded by its own in-flight flag, which is set before
 * fetchData and cleared when the response comes back, so overlapping calls of the same kind are
 * dropped rather than queued. The body is parsed in onParseResponseInBackground, and onNetResponse
 * then maps the parsed value or the NetResponse into Success or Error. parseData and ParsedData
 * split a JSON body into errno, errmsg and its data object.
 */
package com.baidu.searchbox.live.treasurechest.model

import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.openTreasureChest
import com.baidu.searchbox.live.data.treasureChestStatus
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestModel
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestParams
import org.json.JSONObject

/**
 * 宝箱仓库
 */
class LiveTreasureChestRepository {

    /**
     * Public and mutable, so callers can read or reset them; while one is true, the matching
     * method returns without sending a request or calling back.
     */
    var isRequestStatusIng = false
    var isRequestOpenIng = false

    fun fetchTreasureChestStatus(
        params: LiveTreasureChestParams.FetchTreasureChestStatusParams,
        callback: OnDataLoaded<Result<LiveTreasureChestModel>>,
    ) {
        if (isRequestStatusIng) return

        isRequestStatusIng = true

        fetchData(
            treasureChestStatus, params.toMap(),
            object : com.baidu.live.net.ResponseCallback<LiveTreasureChestModel> {
                override fun onNetResponse(
                    res: NetResponse?,
                    resData: LiveTreasureChestModel?,
                ) {
                    isRequestStatusIng = false
                    // A parsed model wins even when res is null; otherwise an HTTP failure reports
                    // responseCode, and any remaining case, such as no response or a body that
                    // parsed to null, reports netErrorCode, which prints as null when res is null.
                    when {
                        resData != null -> {
                            callback.onDataLoaded(Result.Success(resData))
                        }

                        res != null && !res.isSuccessful -> {
                            callback.onDataLoaded(Result.Error(Exception("fetchTreasureChestStatus Invalid, code = ${res.responseCode}")))
                        }

                        else -> {
                            callback.onDataLoaded(Result.Error(Exception("fetchTreasureChestStatus Invalid, net code = ${res?.netErrorCode}")))
                        }
                    }
                }

                override fun onParseResponseInBackground(res: NetResponse?): LiveTreasureChestModel? {
                    isRequestStatusIng = false
                    // Only a successful response is parsed; toModel receives the data object,
                    // which parseData leaves null whenever errno is not 0.
                    if (res != null && res.isSuccessful) {
                        val data = parseData(res.decodedResponseStr)
                        return LiveTreasureChestModel.toModel(data.data)
                    }
                    return null
                }
            },
            17, 135, true
        )
    }

    fun openTreasureChest(
        params: LiveTreasureChestParams.OpenTreasureChestParams,
        callback: OnDataLoaded<Result<Int>>,
    ) {

        if (isRequestOpenIng) return

        isRequestOpenIng = true

        // The request parameters are built here rather than by the params object; rewardLevel is
        // sent as its decimal string, so 3 becomes "3".
        val map = mapOf(
            "reward_level" to params.rewardLevel.toString(),
            "box_date" to params.boxDate,
            "room_id" to params.roomId
        )

        fetchData(
            openTreasureChest, map,
            object : com.baidu.live.net.ResponseCallback<Int> {
                override fun onNetResponse(
                    res: NetResponse?,
                    resData: Int?,
                ) {
                    isRequestOpenIng = false
                    when {
                        resData != null -> {
                            callback.onDataLoaded(Result.Success(resData))
                        }

                        res != null && !res.isSuccessful -> {
                            callback.onDataLoaded(Result.Error(Exception("openTreasureChest Invalid, code = ${res.responseCode}")))
                        }

                        else -> {
                            callback.onDataLoaded(Result.Error(Exception("openTreasureChest Invalid, net code = ${res?.netErrorCode}")))
                        }
                    }
                }

                // Only errno is returned from the body; optInt yields 0 when the key is absent, so
                // a successful body without errno counts as a successful open.
                override fun onParseResponseInBackground(res: NetResponse?): Int? {
                    isRequestOpenIng = false
                    if (res != null && res.isSuccessful) {
                        val data = JSONObject(res.decodedResponseStr)
                        val errno = data.optInt("errno")
                        val errmsg = data.optString("errmsg")
                        val parsedData = ParsedData(null, errno, errmsg)
                        return parsedData.errno
                    }
                    return null
                }
            },
            17, 136, true
        )
    }

    fun parseData(responseString: String): ParsedData {
        return try {
            // A body that is not a JSON object throws here and lands in the catch below.
            val data = JSONObject(responseString)
            val errno = data.optInt("errno")
            val errmsg = data.optString("errmsg")
            // a successful response without "data" is treated as a parse failure
            val jsonData = if (errno == 0) data.optJSONObject("data")!! else null
            ParsedData(jsonData, errno, errmsg)
        } catch (e: Exception) {
            // Any thrown exception, including the non-null assertion on a missing data object,
            // yields errno -23 with the exception's message as errmsg and a null data object.
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * Holds the decoded envelope; data is non-null only when errno is 0 and parsing succeeded.
     */
    data class ParsedData(
        val data: JSONObject?,
        val errno: Int,
        val errmsg: String?,
    )
}

/*
 * Requests the one-to-one recommendation list for a room and passes it to an OnDataLoaded callback
 * wrapped in a Result. The ResponseCallback splits the work: one method parses the raw response
 * into items, and the other chooses Success or Error from the response state and the list it
 * receives.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.oneToOneCommendList
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveConsultOneToOneRecommendRepository {
    fun fetchOneToOneCommendList(roomId: String, callback: OnDataLoaded<Result<List<LiveConsultOneToOneRecommendData>>>) {
        val params: Map<String, String?> = mapOf("room_id" to roomId)

        fetchData(oneToOneCommendList, params, object : ResponseCallback<List<LiveConsultOneToOneRecommendData>> {

            // Yields an empty list for a null or unsuccessful response, a non-zero errno, or a
            // missing data or list node, and it skips list entries that are not objects. The
            // JSONObject constructor throws on text that is not a JSON object, and nothing here
            // catches that.
            override fun onParseResponseInBackground(res: NetResponse?): MutableList<LiveConsultOneToOneRecommendData> {
                val parsedData = mutableListOf<LiveConsultOneToOneRecommendData>()

                if (null != res && res.isSuccessful) {
                    res.decodedResponseStr.let {
                        JSONObject(it).apply {
                            val errNo = this.optInt("errno")
                            val errMsg = this.optString("errmsg")

                            if (errNo == 0) {
                                this.optJSONObject("data")?.let { data ->
                                    data.optJSONArray("list")?.let { list ->
                                        for (i in 0 until list.length()) {
                                            list.optJSONObject(i)?.let { item ->
                                                parsedData.add(LiveConsultOneToOneRecommendData(item))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return parsedData
            }

            override fun onNetResponse(res: NetResponse?, resData: List<LiveConsultOneToOneRecommendData>?) {
                // Success depends only on the response and a non-null list, so an empty list still
                // counts as Success.
                if (null != res && res.isSuccessful && null != resData) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // When the response is null, the code in the message reads "null".
                    callback.onDataLoaded(Result.Error(Exception("fetchOneToOneCommendList Invalid, code =" + res?.responseCode)))
                }
            }
        }, 17, 219, true)
    }

}

/*
 * Holds one parsed page of the recommendation feed. parseJson copies the scalar fields from the
 * object, builds feedList of LiveRecommendRoomData from "items", and then derives hasMore from the
 * error code and the list. A null object leaves every field untouched.
 */
package com.baidu.searchbox.live.view.recommendmore.model

import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import org.json.JSONObject

data class LiveRecommendFeedWrapData(
    var errCode: Int = 0,
    var errMsg: String? = null,
    var sessionId: String? = null,
    var refreshType: Int = 0,
    var refreshIndex: Int = 0,
    var tab: String? = null,
    var feedList: MutableList<LiveRecommendRoomData>? = null,
    var hasMore: Boolean = false
) {

    fun parseJson(jsonObj: JSONObject?) {
        if (jsonObj != null) {
            errCode = jsonObj.optInt("inner_errno")
            // org.json optString and optInt return an empty string or 0 for missing keys, so these
            // fields are not null after a parse.
            errMsg = jsonObj.optString("inner_msg")
            sessionId = jsonObj.optString("session_id")
            tab = jsonObj.optString("tab")
            refreshType = jsonObj.optInt("refresh_type")
            refreshIndex = jsonObj.optInt("refresh_index")
            val jsonArr = jsonObj.optJSONArray("items")
            // feedList is replaced only when items has entries, so an empty or absent array keeps
            // the previous list on a reused instance.
            if (jsonArr != null && jsonArr.length() > 0) {
                feedList = ArrayList()
                (0 until jsonArr.length()).forEach { index ->
                    val jsonItem = jsonArr.optJSONObject(index)
                    // Entries that are not JSON objects are skipped.
                    if (jsonItem != null) {
                        feedList?.also {
                            val liveRecommendRoomData = LiveRecommendRoomData()
                            liveRecommendRoomData.parseJson(jsonItem)
                            it.add(liveRecommendRoomData)
                        }

                    }
                }
            }

            // With errCode 0, hasMore is true only when items were parsed; any non-zero errCode
            // gives true, so inner_errno 5 with no items still yields true.
            hasMore = when {
                errCode == 0 -> {
                    !feedList.isNullOrEmpty()
                }
                else -> {
                    true
                }
            }
        }
    }

}

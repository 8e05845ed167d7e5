/*
 * Parses a JSON response string whose "data" array holds room objects, and appends one
 * LiveRecommendFollowRoomInfo per non-null entry to the list. Malformed JSON is logged, and any
 * items added before the error stay in place.
 */
package com.baidu.searchbox.live.model

import com.baidu.searchbox.live.domain.LiveRecommendFollowRoomInfo
import org.json.JSONException
import org.json.JSONObject

class LiveRecommendFollowRoomInfoModel {
    /**
     * Nothing here clears this list, so calling parseJson twice keeps the items from both
     * responses.
     */
    var liveRecommendFollowList = ArrayList<LiveRecommendFollowRoomInfo>()

    fun parseJson(data: String?) {
        if (data == null) {
            return
        }

        try {
            val dataObj = JSONObject(data)
            val array = dataObj.optJSONArray("data")
            if (array != null) {
                for (i in 0 until array.length()) {
                    val itemObj = array.optJSONObject(i)
                    if (itemObj != null) {
                        liveRecommendFollowList.add(LiveRecommendFollowRoomInfo.parseJson(itemObj))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

}

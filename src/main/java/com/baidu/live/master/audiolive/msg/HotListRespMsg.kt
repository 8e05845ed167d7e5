/*
 * Decodes the JSON reply of HTTP command 1022992 into a ranked list of hot items. The decode step
 * fills the list once, on a background thread, and callers then read it through getHostList.
 */
package com.baidu.live.master.audiolive.msg

import com.baidu.live.master.audiolive.HotItemBean
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
import org.json.JSONObject

class HotListRespMsg : JsonHttpResponsedMessage(1022992) {
    /**
     * Stays null when the reply or its "data" object is missing. It is an empty list when "data"
     * exists but has no "hot_list".
     */
    private var hotList: ArrayList<HotItemBean>? = null

    override fun decodeLogicInBackGround(cmd: Int, retJson: JSONObject?) {
        super.decodeLogicInBackGround(cmd, retJson)
        retJson?.let {
            val dataJson = it.optJSONObject("data")
            dataJson?.let {
                val hotItemArray = dataJson.optJSONArray("hot_list")
                hotList = ArrayList<HotItemBean>()
                // A missing "hot_list" gives the range 0..-1, which is empty, so the array is
                // never indexed.
                for (i in 0..(hotItemArray?.length() ?: 0) - 1) {
                    val jsonItem = hotItemArray.getJSONObject(i)
                    jsonItem?.let {
                        hotList?.let {
                            val word = jsonItem.optString("word")
                            val scheme = jsonItem.optString("scheme")
                            val type = jsonItem.optInt("type")
                            val labelId = jsonItem.optString("label_id")
                            val hotScore = jsonItem.optLong("hot_score")
                            val weight = jsonItem.optLong("weight")
                            // The rank is one-based and follows array order, so the element at
                            // index 2 gets rank 3.
                            val item = HotItemBean(i + 1,
                                    word, scheme,
                                    type, labelId,
                                    hotScore, weight)
                            it.add(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * This returns null if decoding has not run yet or the reply had no "data" object.
     */
    fun getHostList(): ArrayList<HotItemBean>? {
        return hotList
    }

}

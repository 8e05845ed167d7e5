/*
 * Parses a goods-entry response string into a log id, error info, and sub-objects for
 * certification, asking, top rank and activity labels. Error info and logid come from the top
 * level; the other fields are filled only when a "data" object is present, and otherwise stay
 * null.
 */
package com.baidu.searchbox.live.goods.data

import com.baidu.searchbox.live.data.pojo.LiveErrorInfo
import org.json.JSONObject

class LiveGoodsEnterBean {
    var logid: String = ""
    var liveErrorInfo: LiveErrorInfo? = null
    var goodsCertificationInfo: LiveGoodsCertificationInfo? = null
    var askGoodsInfo: LiveGoodsAskInfo? = null
    var topRankInfo: LiveGoodsTopRankInfo? = null
    var labelInfos: ArrayList<LiveGoodsLabelInfo>? = null

    /**
     * The JSONObject constructor throws JSONException on malformed text, and nothing here catches
     * it, so the caller must handle it.
     */
    fun loadFromJSON(jsonData: String) {
        val jsonObject = JSONObject(jsonData)
        liveErrorInfo = LiveErrorInfo()
        liveErrorInfo?.loadFromJSON(jsonObject)
        logid = jsonObject.optString("logid")
        val dataObject = jsonObject.optJSONObject("data")
        if (null != dataObject) {
            goodsCertificationInfo = LiveGoodsCertificationInfo()
            goodsCertificationInfo?.parseJsonData(dataObject)

            val askInfoObj = dataObject.optJSONObject("ask")
            askGoodsInfo = LiveGoodsAskInfo()
            askGoodsInfo?.parseJsonData(askInfoObj)

            val rankInfoObj = dataObject.optJSONObject("rankInfo")
            topRankInfo = LiveGoodsTopRankInfo()
            // topRankInfo is created even when "rankInfo" is absent, so callers then see its
            // defaults: empty title and url, and showLiveRankList false.
            if (null != rankInfoObj) {
                topRankInfo?.parseJsonData(rankInfoObj)
            }

            // Once "data" exists, labelInfos is an empty list rather than null, even with no
            // labels.
            labelInfos = ArrayList()
            val activityLabelInfos = dataObject.optJSONArray("activity_label_infos")
            if (activityLabelInfos != null && activityLabelInfos.length() > 0) {
                for (i in 0 until activityLabelInfos.length()) {
                    val labelInfo = LiveGoodsLabelInfo()
                    val labelObject = activityLabelInfos.optJSONObject(i)
                    labelInfo.parseJsonData(labelObject)
                    labelInfos?.add(labelInfo)
                }

            }
        }
    }
}

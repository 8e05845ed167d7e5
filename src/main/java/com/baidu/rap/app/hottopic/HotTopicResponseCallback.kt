/*
 * Turns the hot-topics reply into a TopicModel for the caller's TopicListCallback, reporting
 * server errors as code 8 and transport failures as code 3.
 */
package com.baidu.rap.app.hottopic

import com.baidu.rap.app.editvideo.entity.TopicHotModel
import com.baidu.rap.app.editvideo.entity.TopicInfo
import com.baidu.rap.app.editvideo.entity.TopicModel
import common.network.mvideo.MVideoCallback
import common.utils.JsonUtils.JsonParser
import org.json.JSONObject

/**
 * 热门话题回调
 */
class HotTopicResponseCallback(private val callback: HotTopicFetcher.TopicListCallback) : MVideoCallback {

    override fun onResponse(json: JSONObject?) {
        // A null reply and a nonzero errno both land here, but only a non-null reply reaches
        // onError, so a null reply triggers no callback.
        if (json == null || json.optInt("errno") != 0) {
            if (json != null) {
                val errmsg = json.optString("errmsg")
                if (null != errmsg) {
                    callback.onError(8, errmsg)
                }
            }
        } else {
            val dataObj = json.optJSONObject("data")
            val hotModel = JsonParser.getInstance().fromJson(dataObj.toString(), TopicHotModel::class.java)
            val moreInfo = TopicInfo(-1, "更多热门话题", false)
            moreInfo.cmd = hotModel.cmd
            val list = hotModel.list
            // The extra entry with id -1 carries the server's cmd and goes last; if list is null
            // nothing is added and the model holds null.
            list?.add(moreInfo)
            val topicModel = TopicModel(list, 0)
            callback.onSuccess(topicModel)
        }
    }

    override fun onFailure(exception: Exception?) {
        callback.onError(3, "请求失败")
    }
}

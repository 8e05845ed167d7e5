/*
 * Serializes a feed item's play info into a JSON string for the player. The string holds a single
 * clarity entry inside multiClarity, the item's nid used for both nid and vid, the duration, and
 * fixed gravity, prefetch and loop flags.
 */
package com.baidu.rap.app.videoplay.screen

import com.baidu.rap.app.repository.model.FeedMainItemModel
import org.json.JSONArray
import org.json.JSONObject

object VideoInfoBuilder {

    @JvmStatic
    fun buildVideoInfo(model : FeedMainItemModel?) : String{

        var videoInfo = JSONObject()
        var array = JSONArray()
        var clarityObj = JSONObject()
        // With a null model or missing play info, every value below is null; JSONObject.put with a
        // null value removes the key, so those entries are left out rather than written as null.
        var clarity = model?.play_info?.clarity_info
        clarityObj.put("key",clarity?.key)
        clarityObj.put("title",clarity?.title)
        clarityObj.put("rank",clarity?.rank)
        clarityObj.put("videoPlayUrl",clarity?.url)
        clarityObj.put("videoSize",clarity?.videoSize)
        // The prefetch size is set to the full video size.
        clarityObj.put("prefetchSize",clarity?.videoSize)
        clarityObj.put("videoBps",clarity?.videoBps)
        array.put(clarityObj)
        videoInfo.put("multiClarity",array)
        videoInfo.put("nid",model?.play_info?.nid)
        videoInfo.put("vid",model?.play_info?.nid)
        videoInfo.put("duration",model?.play_info?.duration)
        videoInfo.put("videoGravity",1)
        videoInfo.put("needPrefetch",1)
        videoInfo.put("enableLoop",0)
        return videoInfo.toString()

    }
}

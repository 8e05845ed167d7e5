/*
 * Fetches the live slide list used to swipe between rooms. It builds form parameters from
 * LiveListParams plus upload ids, device and playback scores and the plugin version, then hands
 * them to fetchData with slideListUrl. The body is parsed into SlideListInfo in the
 * background-parse callback, and a Result is then delivered to the caller. A single flag blocks
 * overlapping requests: it is set before sending and cleared in both response callbacks. Timing
 * loggers mark when the request starts and ends.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.arch.ServiceManager
import com.baidu.live.commgt.nps.getPluginVerPostParamKey
import com.baidu.live.commgt.nps.getPluginVerPostParamValue
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.component.LiveRoomInfoStatPlugin.StatService
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.domain.SlideListInfo
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUtils

class LiveListRepository {

    /**
     * Stays true from sending until a response callback runs. While it is true, new fetch calls
     * return without ever invoking their callback.
     */
    private var isRequestIng = false

    fun fetchLiveSlideList(
        listParams: LiveListParams,
        callback: OnDataLoaded<Result<SlideListInfo>>
    ) {
        if(isRequestIng) return
        isRequestIng = true
        val service = ServiceManager.getService<StatService>(StatService::class.java)
        // If the stat service is absent, upload_ids becomes the text "null", because toString on a
        // null receiver yields that string.
        val requestParams = mapOf<String, String>(
            "room_id" to listParams.roomId,
            "page_session" to listParams.pageSession,
            "ext" to listParams.ext,
            "source" to listParams.source,
            "upload_ids" to service?.getUploadIds().toString(),
            "device_static_score" to LiveUtils.getStaticDeviceScore(LiveSdkRuntime.appContext).toString(),
            "video_play_score" to LiveUtils.getPlayQualityScore().toString(),
            getPluginVerPostParamKey() to getPluginVerPostParamValue()
        )
        MediaLivePluginLogger.getInstance().logLiveRoomStartSlideReqTime()
        MediaLivePlayLogger.getInstance().logLiveRoomStartSlideReqTime()
        fetchData(
            slideListUrl,
            requestParams,
            object : ResponseCallback<SlideListInfo?> {
                override fun onParseResponseInBackground(res: NetResponse?): SlideListInfo? {
                    // This clears the flag before parsing starts, so a new fetch may begin while
                    // this response is still being handled.
                    isRequestIng = false
                    // A null or unsuccessful response gives null, and a null body string is parsed
                    // as empty text.
                    return if (res != null && res.isSuccessful) parseSlideListData(res.decodedResponseStr ?: "") else null
                }

                override fun onNetResponse(res: NetResponse?, resData: SlideListInfo?) {
                    MediaLivePluginLogger.getInstance().logLiveRoomEndSlideReqTimeAndStartParse()
                    isRequestIng = false
                    // A missing response, a failed status or a null parse result becomes
                    // Result.Error. Its message carries the response code, or null when there was
                    // no response.
                    if (res == null || !res.isSuccessful || resData == null) {
                        callback.onDataLoaded(
                            Result.Error(Exception("fetchGoodsListInfo Invalid, code = ${res?.responseCode}"))
                        )
                        return
                    }
                    callback.onDataLoaded(Result.Success(resData))
                }
            },
            17,
            111,
            true
        )
    }

    /**
     * Fills a new SlideListInfo from the JSON text. How malformed or empty JSON is handled depends
     * on loadFromJson.
     */
    private fun parseSlideListData(responseString: String): SlideListInfo {
        val slideListData = SlideListInfo()
        slideListData.loadFromJson(responseString)
        return slideListData
    }
}

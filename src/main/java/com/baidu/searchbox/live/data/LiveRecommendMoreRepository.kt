/*
 * Sends recommendation, hot-word, search and split-word requests and hands each answer to an
 * OnDataLoaded callback as a Result. Each method fills a parameter map and passes it, with a URL,
 * to fetchData. It also supplies a ResponseCallback: onParseResponseInBackground builds the bean
 * from the response, and onNetResponse receives that bean as pResponseObject and chooses between
 * Result.Success and Result.Error. Only the hot-word request uses shared state, a flag that blocks
 * overlapping calls.
 */
package com.baidu.searchbox.live.data

import android.text.TextUtils
import com.baidu.live.commgt.nps.getPluginVerPostParamKey
import com.baidu.live.commgt.nps.getPluginVerPostParamValue
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.bean.SearchResultBean
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveSearchHotWordListData
import org.json.JSONException
import org.json.JSONObject

class LiveRecommendMoreRepository {

    var recommendMoreReqIngMap : MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Set while a hot-word request is in flight; fetchSearchHotWords ignores new calls while it is
     * true, and both callback steps clear it.
     */
    var isSearchHotWordsRequestIng : Boolean = false

    public var recommendRoomSessionId : Long = 0

    /**
     * Requests recommended content and reports every outcome as Result.Success, including network
     * or parse failure, so callers must judge the data's content rather than the Result type.
     */
    fun fetchRecommendMoreData(isLoadAll : Boolean = false,
                               resource : String? = null,
                               sessionId : String? = null,
                               refreshType : Int = 0,
                               refreshIndex : Int = 1,
                               tab : String? = null,
                               channelId : String? = null,
                               uploadIds : String? = null,
                               callback : OnDataLoaded<Result<LiveRecommendMoreData>>) {

        var realParam : MutableMap<String?, String?> = mutableMapOf()
        
        realParam.put(getPluginVerPostParamKey(), getPluginVerPostParamValue())

        // isLoadAll wins over resource: with isLoadAll true and resource "tab", the server still
        // gets "follow,tab,feed"; with isLoadAll false, a null resource is sent as an empty
        // string.
        realParam.put("resource", if (isLoadAll) "follow,tab,feed" else (resource ?: ""))
        realParam.put("scene", "immermore")
        // Null optional arguments are sent as empty strings rather than left out, so every key is
        // present in every request.
        realParam.put("session_id", sessionId ?: "")
        realParam.put("refresh_type", refreshType.toString())
        realParam.put("refresh_index", refreshIndex.toString())
        realParam.put("tab", tab ?: "")
        realParam.put("channel_id", channelId ?: "")
        realParam.put("upload_ids", uploadIds ?: "")

        // Both quality scores are computed at call time and sent in their string form.
        realParam.put(
                "device_static_score",
                LiveUtils.getStaticDeviceScore(LiveSdkRuntime.appContext).toString()
        )
        realParam.put("video_play_score", LiveUtils.getPlayQualityScore().toString())

        fetchData(recommendMoreUrl, realParam, object : ResponseCallback<LiveRecommendMoreData?>  {
            override fun onParseResponseInBackground(pResponse: NetResponse?): LiveRecommendMoreData? {
                pResponse ?: return null
                // Only a successful response is parsed; a failed one yields null, which
                // onNetResponse turns into an empty bean.
                if (pResponse.isSuccessful()) {
                    var pJsObject: JSONObject? = null
                    try {
                        // Only the "data" object is kept; a null body becomes "" and, like any
                        // malformed body, makes JSONObject throw, which leaves pJsObject null.
                        pJsObject = JSONObject(pResponse.decodedResponseStr ?: "").optJSONObject("data")
                    } catch (e: JSONException) {
                    }

                    // Data is still returned when the response body could not be parsed
                    val data = LiveRecommendMoreData()
                    data.parseJson(pJsObject)
                    return data
                } else {
                    return null
                }
            }

            override fun onNetResponse(
                    pResponse: NetResponse?,
                    pResponseObject: LiveRecommendMoreData?
            ) {
                // Failure still reports Success with an empty LiveRecommendMoreData carrying the
                // request's load-all flag, tab and refresh type, which lets the consumer match the
                // empty result to its request.
                if (pResponse == null || !pResponse.isSuccessful() || pResponseObject == null) {
                    val data = LiveRecommendMoreData()
                    data.isReqLoadAll = isLoadAll
                    data.reqTabType = tab ?: ""
                    data.reqRefreshType = refreshType
                    callback.onDataLoaded(Result.Success(data))
                    return
                }

                // The same three request values are stamped on a parsed result; a null tab becomes
                // an empty string, matching what was sent.
                pResponseObject.isReqLoadAll = isLoadAll
                pResponseObject.reqTabType = tab ?: ""
                pResponseObject.reqRefreshType = refreshType

                callback.onDataLoaded(Result.Success(pResponseObject))
            }

        }, 17, 224, true )
    }

    /**
     * Requests the hot search word list; a call made while one is still in flight returns at once,
     * and its callback is never invoked.
     */
    fun fetchSearchHotWords(callback: OnDataLoaded<Result<LiveSearchHotWordListData>>) {

        if (isSearchHotWordsRequestIng) {
            return
        }
        isSearchHotWordsRequestIng = true

        var realParam : MutableMap<String?, String?> = mutableMapOf()
        
        realParam.put(getPluginVerPostParamKey(), getPluginVerPostParamValue())

        fetchData(searchHotWordUrl, realParam, object : ResponseCallback<LiveSearchHotWordListData?>  {
            override fun onParseResponseInBackground(pResponse: NetResponse?): LiveSearchHotWordListData? {

                // The flag is cleared in both callback steps; clearing it twice is harmless
                // because each step only sets it to false.
                this@LiveRecommendMoreRepository.isSearchHotWordsRequestIng = false

                // The whole body, not a "data" field, goes to parseJson, and only when the
                // response succeeded and has a body; otherwise null is returned and onNetResponse
                // reports it as an error.
                return pResponse?.decodedResponseStr?.takeIf { pResponse?.isSuccessful() == true }?.let {
                    LiveSearchHotWordListData().apply {
                        parseJson(it)
                    }
                }
            }

            override fun onNetResponse(
                    pResponse: NetResponse?,
                    pResponseObject: LiveSearchHotWordListData?
            ) {
                this@LiveRecommendMoreRepository.isSearchHotWordsRequestIng = false

                if (pResponse == null || !pResponse.isSuccessful() || pResponseObject == null) {
                    // With a null response, the code in the message reads "null".
                    callback.onDataLoaded(Result.Error(Exception("fetchSearchHotWords Invalid, code = ${pResponse?.responseCode}")))
                    return
                }

                callback.onDataLoaded(Result.Success(pResponseObject))
            }

        }, 17, 223, true )
    }

    /**
     * Sends word and pn unchanged, plus the plugin version, and reports a SearchResultBean.
     */
    fun fetchSearchResult(word: String,
                          pn: String,
                          callback: OnDataLoaded<Result<SearchResultBean>>) {
        //下发需要的参数
        var realParam : MutableMap<String?, String?> = mutableMapOf()

        realParam.put("word", word)
        realParam.put("pn", pn)

        realParam.put(getPluginVerPostParamKey(), getPluginVerPostParamValue())

        fetchData(searchResult, realParam, object : ResponseCallback<SearchResultBean?>  {
            override fun onParseResponseInBackground(pResponse: NetResponse?): SearchResultBean? {

                pResponse ?: return null

                if (pResponse.isSuccessful()) {
                    var jsonObject : JSONObject? = null
                    try {
                        // A body that isn't valid JSON is swallowed and leaves jsonObject null;
                        // the empty bean below is still returned, so an unreadable but successful
                        // answer reaches the caller as Success.
                        jsonObject = JSONObject(pResponse.decodedResponseStr ?: "")
                    } catch (e: JSONException) {
                    }

                    return SearchResultBean().apply {
                        jsonObject?.let {
                            parse(it)
                        }
                    }
                } else {
                    return null
                }
            }

            override fun onNetResponse(
                    pResponse: NetResponse?,
                    pResponseObject: SearchResultBean?
            ) {
                if (pResponse == null || !pResponse.isSuccessful() || pResponseObject == null) {
                    callback.onDataLoaded(Result.Error(Exception("FetchSearchResult Invalid, code = ${pResponse?.responseCode}")))
                    return
                }

                callback.onDataLoaded(Result.Success(pResponseObject))
            }

        }, 17, 220, true )
    }

    /**
     * Sends wd for splitting. The result counts only if, in turn, the HTTP call succeeded,
     * netErrorCode is 0, the body is non-empty and the bean's liveErrorInfo has errno 0.
     */
    fun fetchSplitResult(wd: String,
                         callback: OnDataLoaded<Result<SplitWordBean>>) {
        //下发需要的参数
        var realParam : MutableMap<String?, String?> = mutableMapOf()

        realParam.put("wd", wd)

        fetchData(splitResult, realParam, object : ResponseCallback<SplitWordBean?> {
            override fun onParseResponseInBackground(pResponse: NetResponse?): SplitWordBean? {

                pResponse ?: return null

                if (pResponse.isSuccessful() && pResponse.netErrorCode == 0) {
                    var jsonObject: JSONObject? = null
                    val resData: String? = pResponse.decodedResponseStr

                    if (resData != null && !TextUtils.isEmpty(resData)) {
                        jsonObject = JSONObject(resData)
                        val splitWordBean: SplitWordBean = SplitWordBean().apply {
                            jsonObject?.let {
                                parse(it)
                            }
                        }
                        // Missing error info is rejected just like a non-zero errno: errno 1 and a
                        // null liveErrorInfo both end in null.
                        val errorInfo = splitWordBean.liveErrorInfo
                        if (errorInfo != null && errorInfo.errno == 0) {
                            return splitWordBean
                        }
                    }
                }
                return null
            }

            override fun onNetResponse(
                    pResponse: NetResponse?,
                    pResponseObject: SplitWordBean?
            ) {
                // The parse step already folds every failure into null, so a null bean is the only
                // check; the message carries both the HTTP code and the network code to tell the
                // cases apart.
                if (pResponseObject == null) {
                    callback.onDataLoaded(Result.Error(Exception("FetchSearchResult Fail, httpCode = ${pResponse?.responseCode}, errCode = ${pResponse?.netErrorCode}")))
                    return
                }

                callback.onDataLoaded(Result.Success(pResponseObject))
            }

        }, 17, 225, true )
    }

}

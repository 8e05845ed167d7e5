package com.baidu.live.master.rtc.service

import com.baidu.live.net.ResponseCallback
import com.baidu.live.stream.core.delegate.BLPAVEngineNetworkDelegate
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * Carries the real-time engine's requests through the live net layer: the engine's api is the url, the params go
 * in the POST body. The answer is wrapped as {"response_code", "response_content"} for the engine to parse in the
 * background, and what it parsed is handed back to it (nothing when it parsed nothing).
 */
class BLPAVNetProxy {

    fun request(api: String, params: Map<String, String>, callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any?>) {
        fetchData(api, params, object : ResponseCallback<Any?> {
            override fun onParseResponseInBackground(res: NetResponse?): Any? {
                val wrapped = JSONObject()
                wrapped.put("response_code", res?.responseCode)
                wrapped.put("response_content", res?.decodedResponseStr)
                return callback.onParseResponseInBackground(wrapped)
            }

            override fun onNetResponse(res: NetResponse?, resData: Any?) {
                resData?.let { callback.onDataLoaded(it) }
            }
        })
    }
}

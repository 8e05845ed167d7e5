/*
 * Fetches a room slide list for a session and hands the raw response text to a caller-supplied
 * callback. The short overload delegates with an empty extra map. The full overload builds the
 * query, passes it to fetchData with common parameters enabled, decodes the body in the background
 * and then forwards it.
 */
package com.baidu.searchbox.live.yy.impl.slip

import com.baidu.live.commgt.nps.getPluginVerPostParamKey
import com.baidu.live.commgt.nps.getPluginVerPostParamValue
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.yy.impl.yynet.fetchData
import com.yy.mobile.internal.yy2union.YY2UnionSlipChannelInfo

class YY2UnionSlipChannelInfoImpl : YY2UnionSlipChannelInfo {

    override fun unionSlipChannelInfo(session: String, callback: (String) -> Unit) {
        unionSlipChannelInfo(session, emptyMap(), callback)
    }

    override fun unionSlipChannelInfo(
        session: String,
        map: Map<String, String>,
        callback: (String) -> Unit
    ) {
        val queryMap = mapOf(
            "session" to session,
            getPluginVerPostParamKey() to getPluginVerPostParamValue()
        )
        // Extra entries are added after the base ones, so a key in map equal to "session" or the
        // plugin-version key replaces it; for example, a map of session to "b" sends session=b.
        val fullQueryMap = mutableMapOf<String, String>().apply {
            putAll(queryMap)
            if (map.isNotEmpty()) {
                putAll(map)
            }
        }
        fetchData(
            "https://tiebac.baidu.com/bdlive/yy/room/slidelist?",
            fullQueryMap,
            object : ResponseCallback<String> {
                override fun onParseResponseInBackground(NetRes: NetResponse?): String? {
                    return NetRes?.decodedResponseStr
                }

                override fun onNetResponse(NetRes: NetResponse?, resData: String?) {
                    NetRes?.decodedResponseStr
                    // resData is what onParseResponseInBackground returned; a null response or
                    // body becomes an empty string, so the callback receives a non-null value.
                    callback.invoke(resData ?: "")
                }
            },
            hasCommonParameters = true
        )
    }
}

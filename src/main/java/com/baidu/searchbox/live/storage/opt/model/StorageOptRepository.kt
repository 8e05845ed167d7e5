/*
 * Requests two storage-option configurations, the switch data and the proportion data, from their
 * own endpoints, sending the given app id as subapp_type. Each request parses the response body in
 * the background into a new data object. The response callback then hands that object to the
 * caller only if the response succeeded and the object is non-null. On any failure the caller's
 * callback is never invoked.
 */
package com.baidu.searchbox.live.storage.opt.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.discOptProportionUrl
import com.baidu.searchbox.live.data.discOptSwitchUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.storage.opt.data.StorageOptProportionData
import com.baidu.searchbox.live.storage.opt.data.StorageOptSwitchData

class StorageOptRepository {
    fun fetchSwitch(appId: String, callback: OnDataLoaded<StorageOptSwitchData>) {
        val params = mapOf("subapp_type" to appId)
        fetchData(
            discOptSwitchUrl,
            params,
            object : ResponseCallback<StorageOptSwitchData> {
                override fun onNetResponse(res: NetResponse?, resData: StorageOptSwitchData?) {
                    // A failed response or null data ends here silently, so callers get no error
                    // signal and must not wait on this callback.
                    if (res != null && res.isSuccessful && resData != null) {
                        callback.onDataLoaded(resData)
                    }
                }

                override fun onParseResponseInBackground(res: NetResponse?): StorageOptSwitchData? {
                    if (res != null && res.isSuccessful) {
                        // A null decoded body becomes an empty string, so once the response has
                        // succeeded, parsing always runs on a non-null string.
                        return parseSwitchData(res.decodedResponseStr ?: "")
                    }
                    return null
                }
            },
            17,
            0,
            true
        )
    }

    fun fetchProportion(appId: String, callback: OnDataLoaded<StorageOptProportionData>) {
        val params = mapOf("subapp_type" to appId)
        fetchData(discOptProportionUrl, params,
            object : ResponseCallback<StorageOptProportionData> {
                override fun onNetResponse(res: NetResponse?, resData: StorageOptProportionData?) {
                    if (res != null && res.isSuccessful && resData != null) {
                        callback.onDataLoaded(resData)
                    }
                }

                override fun onParseResponseInBackground(res: NetResponse?): StorageOptProportionData? {
                    // Same success check as in fetchSwitch, written with a safe call; a null
                    // response compares as false and nothing is parsed.
                    if (res?.isSuccessful == true) {
                        return parseProportionData(res.decodedResponseStr ?: "")
                    }
                    return null
                }
            },
            17,
            0,
            true
        )
    }

    /**
     * Returns the new object once parse returns and never returns null itself, even for an empty
     * string.
     */
    private fun parseSwitchData(responseString: String): StorageOptSwitchData? {
        val data = StorageOptSwitchData()
        data.parse(responseString)
        return data
    }

    /**
     * Mirrors parseSwitchData for the proportion data type.
     */
    private fun parseProportionData(responseString: String): StorageOptProportionData? {
        val data = StorageOptProportionData()
        data.parse(responseString)
        return data
    }
}

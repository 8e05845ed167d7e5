package com.baidu.live.net

import com.baidu.searchbox.live.interfaces.net.NetResponse

import org.json.JSONException

/**
 * The interface Response callback.
 */
interface ResponseCallback<T> {
    /**
     * On net response, must on the Main Thread[UI].
     *
     * @param res     the response data though net
     * @param resData the parsing result of [onParseResponseInBackground]
     */
    fun onNetResponse(res: NetResponse?, resData: T?)

    /**
     * On parse response data in background thread.
     *
     * @param res the response data though net
     * @return the parsed data
     */
    @Throws(JSONException::class)
    fun onParseResponseInBackground(res: NetResponse): T?
}

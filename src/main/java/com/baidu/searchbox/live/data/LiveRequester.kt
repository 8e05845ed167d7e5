package com.baidu.searchbox.live.data

import android.net.Uri
import com.baidu.live.net.NetRequestManager
import com.baidu.live.net.ResponseCallback
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.bd.BaiduIdentityService

/**
 * Sends one request of the live rooms through the live net layer: the url gets the host's
 * identity parameters (when the host offers them) and urlParams; params go in the body of a POST,
 * or after the url of a GET. requestFrom and requestSubFrom tag the request for statistics;
 * retryCount, when given, is how often the net layer retries it.
 */
@JvmOverloads
fun <T> fetchData(url: String, params: Map<out String?, String?>, callback: ResponseCallback<T>,
                  requestFrom: Int = 0, requestSubFrom: Int = 0, isPost: Boolean = true,
                  urlParams: Map<String, String>? = null, retryCount: Int? = null) {
    val identityUrl = (ServiceManager.getService(BaiduIdentityService.SERVICE_REFERENCE) as BaiduIdentityService?)
        ?.processUrl(url) ?: url
    val requestUrl = if (urlParams.isNullOrEmpty()) identityUrl else {
        val builder = Uri.parse(identityUrl).buildUpon()
        urlParams.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        builder.build().toString()
    }
    val body = HashMap<String, Any>()
    for ((key, value) in params) {
        if (key != null) {
            body[key] = value ?: ""
        }
    }
    NetRequestManager().apply {
        retryCount?.let { setRetryCount(it) }
        setExtra(mutableMapOf<String, Any>(
            "enableStat" to true,
            "requestFrom" to requestFrom,
            "requestSubFrom" to requestSubFrom
        ))
        setUrl(requestUrl)
        if (isPost) {
            sendPost(body, callback)
        } else {
            sendGet(body, callback)
        }
    }
}

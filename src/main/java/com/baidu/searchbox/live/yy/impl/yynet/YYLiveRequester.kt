/*
 * Sends POST requests through NetRequestManager in one of two modes. Without hasCommonParameters,
 * the URL goes through BaiduIdentityService.processUrl, if that service exists, and the body is
 * posted unchanged. With it, the URL gets common parameters, and the body gains a timestamp and an
 * MD5 sign. The sign is computed over the body, that timestamp and the final URL's query, which is
 * parsed back with getParamsStr and stringToMap. The two fetchData overloads differ only in
 * setting a retry count.
 */
package com.baidu.searchbox.live.yy.impl.yynet

import com.baidu.common.param.CommonUrlParamManager
import com.baidu.live.net.NetRequestManager
import com.baidu.live.net.ResponseCallback
import com.baidu.live.utils.Md5Utils
import com.baidu.live.utils.UrlUtils
import com.baidu.searchbox.live.yy.impl.utils.getParamsStr
import com.baidu.searchbox.live.yy.impl.utils.stringToMap
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.bd.BaiduIdentityService

private const val SIGN_SUFFIX = "SIGN_SECRET_PLACEHOLDER"

/**
 * Every request carries the same three extras: enableStat set to true, plus the two request origin
 * codes.
 */
fun <T> fetchData(url: String, post: Map<String, String>, callback: ResponseCallback<T>, requestFrom: Int = 0, requestSubFrom: Int = 0, hasCommonParameters: Boolean = false, urlParam: Map<String, String>? = null) {
    if (!hasCommonParameters) {
        // hasCommonParameters is false on this branch, so addCommonParameters takes its
        // identity-service path.
        val requestUrl = addCommonParameters(url, hasCommonParameters, urlParam)
        NetRequestManager().apply {
            setExtra(mutableMapOf<String, Any>().apply {
                put("enableStat", true)
                put("requestFrom", requestFrom)
                put("requestSubFrom", requestSubFrom)
            })
            setUrl(requestUrl)
            sendPost(transformMap(post), callback)
        }
    } else {
        val amendRequestUrl = addLiveCommonToUrl(url, urlParam)
        // The sign covers the query of the URL that is actually sent, so urlParam is appended
        // before parsing. A URL with no '?' contributes no url params.
        val totalParam = addLiveCommonParameters(post, getUrlParamsFromUrl(amendRequestUrl))
        // On a key clash, post overwrites timestamp or sign, because the right operand of + wins.
        val allPostParams = HashMap(totalParam) + post
        NetRequestManager().apply {
            setExtra(mutableMapOf<String, Any>().apply {
                put("enableStat", true)
                put("requestFrom", requestFrom)
                put("requestSubFrom", requestSubFrom)
            })
            setUrl(amendRequestUrl)
            sendPost(transformMap(allPostParams), callback)
        }
    }
}

/**
 * Same as the overload above, with setRetryCount applied before the other settings.
 */
fun <T> fetchData(url: String, post: Map<String, String>, callback: ResponseCallback<T>, requestFrom: Int = 0, requestSubFrom: Int = 0, hasCommonParameters: Boolean = false, urlParam: Map<String, String>? = null, retryCount: Int) {
    if (!hasCommonParameters) {
        val requestUrl = addCommonParameters(url, hasCommonParameters, urlParam)
        NetRequestManager().apply {
            setRetryCount(retryCount)
            setExtra(mutableMapOf<String, Any>().apply {
                put("enableStat", true)
                put("requestFrom", requestFrom)
                put("requestSubFrom", requestSubFrom)
            })
            setUrl(requestUrl)
            sendPost(transformMap(post), callback)
        }
    } else {
        val amendRequestUrl = addLiveCommonToUrl(url, urlParam)
        val totalParam = addLiveCommonParameters(post, getUrlParamsFromUrl(amendRequestUrl))
        val allPostParams = HashMap(totalParam) + post
        NetRequestManager().apply {
            setRetryCount(retryCount)
            setExtra(mutableMapOf<String, Any>().apply {
                put("enableStat", true)
                put("requestFrom", requestFrom)
                put("requestSubFrom", requestSubFrom)
            })
            setUrl(amendRequestUrl)
            sendPost(transformMap(allPostParams), callback)
        }
    }
}

/**
 * Returns null for an empty URL or one without a query.
 */
fun getUrlParamsFromUrl(fullUrl: String): Map<String, String>? {
    return getParamsStr(fullUrl)?.stringToMap()
}

/**
 * When the identity service is absent, the URL stays unchanged. urlParam is appended after
 * processing in both branches.
 */
private fun addCommonParameters(originUrl: String, hasCommonParameters: Boolean, urlParam: Map<String, String>?): String {
    val commonParamUrl = if (hasCommonParameters) {
        CommonUrlParamManager.getInstance().processUrl(originUrl)
    } else {
        (ServiceManager.getService(BaiduIdentityService.SERVICE_REFERENCE) as BaiduIdentityService?)?.processUrl(originUrl) ?: originUrl
    }
    return if (urlParam != null) UrlUtils.appendParams(commonParamUrl, urlParam) else commonParamUrl
}

private fun addLiveCommonToUrl(originUrl: String, urlParam: Map<String, String>?): String {
    val commonParamUrl = CommonUrlParamManager.getInstance().processUrl(originUrl)

    return if (urlParam != null) UrlUtils.appendParams(commonParamUrl, urlParam) else commonParamUrl

}

private fun addLiveCommonParameters(postParams: Map<String, String>?, urlParams: Map<String, String>?): Map<String, String> {
    return HashMap<String, String>().apply {
        put("timestamp", System.currentTimeMillis().toString())
        // genSignParamsStr runs before sign is put, so the map it receives as reqParams holds only
        // timestamp at that moment.
        put("sign", genSignParamsStr(postParams, this, urlParams))
    }
}

/**
 * Example: post {b=2}, reqParams {timestamp=T} and url {a=1} sort to a, b, timestamp. They give
 * a=1b=2timestamp=T followed by SIGN_SUFFIX, whose UTF-8 bytes are hashed by Md5Utils.toMd5.
 */
private fun genSignParamsStr(postParams: Map<String, String>?, reqParams: Map<String, String>?, urlParams: Map<String, String>?): String {

    val paramList = arrayListOf<Map.Entry<String, String>>()
    if (postParams != null) {
        paramList.addAll(postParams.entries)
    }
    if (reqParams != null) {
        paramList.addAll(reqParams.entries)
    }
    if (urlParams != null) {
        paramList.addAll(urlParams.entries)
    }
    // The sort is stable, so a key present in several maps appears once per map, in post, request,
    // url order.
    paramList.sortWith(Comparator { e0, e1 -> e0.key.compareTo(e1.key) })

    val signContent = StringBuffer(1024).apply {
        addParamsToStringBuffer(this, paramList)
    }.append(SIGN_SUFFIX).toString()

    return Md5Utils.toMd5(signContent.toByteArray(), true)
}

// Entries with a null key are skipped
private fun transformMap(from: Map<String, String>?): Map<String, Any> {
    return HashMap<String, Any>().apply {
        from?.forEach {
            val key: String? = it.key
            if (key != null) {
                put(key, it.value)
            }
        }
    }
}

/**
 * Pairs are appended with no separator, and any entry keyed sign is left out of the digest input.
 */
private fun addParamsToStringBuffer(md5Source: StringBuffer, paramList: ArrayList<Map.Entry<String, String>>?): StringBuffer {

    if (!paramList.isNullOrEmpty()) {
        paramList.forEach {
            val key = it.key
            val value = it.value
            if ("sign" == key) {
                return@forEach
            }
            md5Source.append(key)
            md5Source.append("=")
            md5Source.append(value)
        }
    }
    return md5Source
}

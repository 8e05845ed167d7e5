/*
 * Turns a URL's query into a map: getParamsStr cuts the query out and stringToMap splits and
 * decodes it.
 */
package com.baidu.searchbox.live.yy.impl.utils

import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Splits on & and then on =, decoding both sides as UTF-8. For example, "a=1&b" gives {a=1, b=""}.
 * A repeated key keeps its last value, and empty input gives null.
 */
fun String.stringToMap(): Map<String, String>? {
    val input = this
    if (TextUtils.isEmpty(input)) {
        return null
    }
    val map = mutableMapOf<String, String>()
    val args = input.split("&".toRegex()).toTypedArray()
    for (tempCouple in args) {
        val couple = tempCouple.split("=".toRegex()).toTypedArray()
        try {
            val first = URLDecoder.decode(couple[0], "UTF-8")
            val second = if (couple.size > 1) URLDecoder.decode(couple[1], "UTF-8") else ""
            map[first] = second
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("This method requires UTF-8 encoding support", e)
        }
    }
    return map
}

/**
 * Returns the text after the first '?', or null when there is none or it sits at index 0. An empty
 * url is returned as it is.
 */
fun getParamsStr(url: String): String? {
    var paramsStr: String? = null
    if (!TextUtils.isEmpty(url)) {
        val index = url.indexOf("?")
        if (index > 0) {
            paramsStr = url.substring(index + 1)
        }
    } else {
        paramsStr = url
    }
    return paramsStr
}

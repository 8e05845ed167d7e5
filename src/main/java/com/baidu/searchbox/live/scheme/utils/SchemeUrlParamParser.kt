package com.baidu.searchbox.live.scheme.utils

import android.net.Uri

/**
 * Reads the query parameters of a page address (background, tintColor, canDrag, ...); a parameter
 * the address doesn't carry, or an address that can't be read, gives null.
 */
class SchemeUrlParamParser(url: String) {

    private val uri: Uri? = try {
        Uri.parse(url)
    } catch (e: Exception) {
        null
    }

    fun parseParam(key: String): String? {
        return try {
            uri?.getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
            // an opaque address (no "//") has no query to read
            null
        }
    }
}

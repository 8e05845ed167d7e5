/*
 * Failure that records whether it was a business or a network error, plus a code; it has no
 * message or cause and captures no stack trace.
 */
package com.baidu.searchbox.live.utils

class ApiException(val isBusinessError: Boolean, val isNetworkError: Boolean, val code: Int):
        Exception(null, null, false, false)

/*
 * Receives a success flag and the raw body; ThorClient's ResponseHandler implements it.
 */
package com.baidu.live.thor.callback

interface ResponseCallback {
    fun onResponse(success: Boolean, responseBody: String)
}

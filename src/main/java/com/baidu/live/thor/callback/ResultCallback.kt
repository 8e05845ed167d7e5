/*
 * Reports an outcome: one result on success, or an error code and message.
 */
package com.baidu.live.thor.callback

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailed(errorCode: Long, errorMsg: String)
}

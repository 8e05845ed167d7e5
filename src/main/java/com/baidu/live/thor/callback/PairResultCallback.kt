/*
 * Reports an outcome: two results on success, or an error code and message.
 */
package com.baidu.live.thor.callback

interface PairResultCallback<T1, T2> {
    fun onSuccess(result1: T1, result2: T2)
    fun onFailed(errorCode: Long, errorMsg: String)
}

/*
 * Reports an outcome: three results on success, or an error code and message.
 */
package com.baidu.live.thor.callback

interface TripleResultCallback<T1, T2, T3> {
    fun onSuccess(result1: T1, result2: T2, result3: T3)
    fun onFailed(errorCode: Long, errorMsg: String)
}

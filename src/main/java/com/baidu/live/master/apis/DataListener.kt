/*
 * Result callback: data on success, or error code and message.
 */
package com.baidu.live.master.apis

interface DataListener<R> {
    fun onSuccess(data: R)
    fun onFailure(errorCode: Int, errorMessage: String?)
    fun onStart() {}
}

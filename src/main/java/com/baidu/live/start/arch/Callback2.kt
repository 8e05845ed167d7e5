/*
 * Result callback: onSuccess receives the value of type T, and onError receives the failure.
 */
package com.baidu.live.start.arch

interface Callback2<T> {
    fun onSuccess(value: T)
    fun onError(exception: Exception)

}

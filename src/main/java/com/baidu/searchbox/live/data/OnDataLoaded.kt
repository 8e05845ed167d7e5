package com.baidu.searchbox.live.data

/**
 * Receives the outcome of one asynchronous data request.
 */
interface OnDataLoaded<T> {
    fun onDataLoaded(data: T)
}

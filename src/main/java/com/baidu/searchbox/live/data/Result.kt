package com.baidu.searchbox.live.data

/**
 * The outcome of a data request: the loaded data, or the exception that stopped it.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception, val errorno: Int? = -1) : Result<Nothing>()
}

/*
 * Holds either Success with data or Failure with an ApiException, so a when over it is exhaustive.
 */
package com.baidu.searchbox.live.utils

internal sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val exception: ApiException) : ApiResult<Nothing>()
}

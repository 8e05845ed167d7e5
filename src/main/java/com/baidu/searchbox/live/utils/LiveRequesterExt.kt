/*
 * Sends a form POST through fetchData and turns the response into an ApiResult on the background
 * parse step, then hands it to onSuccess or onFailure. Failures are sorted by cause. A null
 * response gives code -1 and an unsuccessful HTTP response gives a network error with its response
 * code. A nonzero errno gives a business error, and any exception while parsing gives code -23.
 * The caller's parser runs only when errno is 0.
 */
package com.baidu.searchbox.live.utils

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

fun <T> post(url: String,
             from: Int,
             data: Map<String, *>,
             parser: (JSONObject) -> T,
             onSuccess: (T) -> Unit,
             onFailure: (ApiException) -> Unit) {
    // Every value is stringified and nulls become empty strings, e.g. {"id": 5, "x": null} is sent
    // as {"id": "5", "x": ""}.
    val formData = data.mapValues { it.value?.toString() ?: "" }
    fetchData(
            url,
            formData,
            object : ResponseCallback<ApiResult<T>> {
                override fun onParseResponseInBackground(res: NetResponse?): ApiResult<T> {
                    if (res == null) {
                        return ApiResult.Failure(
                                ApiException(isBusinessError = false, isNetworkError = false, code = -1)
                        )
                    } else if (!res.isSuccessful) {
                        return ApiResult.Failure(
                                ApiException(isBusinessError = false, isNetworkError = true, code = res.responseCode)
                        )
                    } else {
                        try {
                            val json = JSONObject(res.decodedResponseStr)
                            // getInt throws when errno is absent or not numeric, which the catch
                            // below turns into code -23.
                            val errno = json.getInt("errno")
                            return if (errno != 0) {
                                ApiResult.Failure(
                                        ApiException(isBusinessError = true, isNetworkError = false, code = errno)
                                )
                            } else {
                                // An exception thrown by the caller's parser is also caught below
                                // and reported as -23, not passed on.
                                ApiResult.Success(parser(json))
                            }
                        } catch (e: Exception) {
                            return ApiResult.Failure(
                                    ApiException(isBusinessError = false, isNetworkError = false, code = -23)
                            )
                        }
                    }
                }

                override fun onNetResponse(res: NetResponse?, resData: ApiResult<T>?) {
                    // A null resData matches neither branch, so in that case no callback runs.
                    if (resData is ApiResult.Success) {
                        onSuccess(resData.data)
                    } else if (resData is ApiResult.Failure) {
                        onFailure(resData.exception)
                    }
                }
            },
            17,
            from,
            true
    )
}

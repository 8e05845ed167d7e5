/*
 * Implements the INetWork contract on top of the shared OkHttp client from NetworkCore, running
 * blocking GET and POST calls and packing each result into a NetResponse. Callers set the url and
 * headers through the setters first, because both calls read these fields when they build the
 * request. A call that completes reads the whole body into decodedResponseStr and copies the HTTP
 * status into responseCode. When the call throws, the method returns early with a negative
 * netErrorCode chosen by the exception type, plus the exception message.
 */
package com.baidu.rap.app.clubhouse.impl.net

import com.baidu.searchbox.live.interfaces.net.DownLoadCallback
import com.baidu.searchbox.live.interfaces.net.INetWork
import com.baidu.searchbox.live.interfaces.net.NetResponse

import common.network.core.NetworkCore

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class NetworkImpl : INetWork {
    /**
     * Read by getSync and postSync at request time, so it has to be set before either call.
     */
    private var url: String? = null
    /**
     * Null means requests go out with an empty header set.
     */
    private var headers: Headers? = null
    private var retryCount = 0
    private var readTimeout: Int? = 0
    private var connectTimeout: Int? = 0

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun setConnectTimeout(connectTimeout: Int) {
        this.connectTimeout = connectTimeout
    }

    override fun setReadTimeout(readTimeout: Int) {
        this.readTimeout = readTimeout
    }

    override fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    override fun setExtra(extra: MutableMap<String, Any>?) {}

    /**
     * Replaces the previous headers rather than merging into them, and a null or empty map clears
     * them. Since a HashMap holds each key once, each header name is added once.
     */
    override fun setHeaderData(headers: HashMap<String, String>?) {
        if (headers == null || headers.isEmpty()) {
            this.headers = null
        } else {
            val builder = Headers.Builder()
            for (key in headers.keys) {
                builder.add(key, headers[key])
            }
            this.headers = builder.build()
        }
    }

    override fun getSync(params: MutableMap<String, Any>?): NetResponse {
        val response = NetResponse()
        // Throws NullPointerException if no url was set. This happens outside the try, so it gets
        // no netErrorCode. The params go after the url, each value through toString().
        val withParams = HttpUrl.get(url!!).newBuilder()
        params?.forEach { (key, value) -> withParams.addQueryParameter(key, value.toString()) }
        val request = Request.Builder()
            .url(withParams.build())
            .headers(headers ?: Headers.Builder().build())
            .get()
            .build()
        // The body is read inside the try, so a failure while streaming the body gets an error
        // code just as a failed connect does. Reading it with string() also closes the body.
        val rsp: Response? = try {
            NetworkCore.okHttpClient.newCall(request).execute()
                .also { response.decodedResponseStr = it.body()?.string() }
        } catch (e: SocketTimeoutException) {
            response.netErrorCode = -13
            response.exception = e.message
            return response
        } catch (e: ConnectException) {
            response.netErrorCode = -22
            response.exception = e.message
            return response
        } catch (e: SocketException) {
            response.netErrorCode = -12
            response.exception = e.message
            return response
        } catch (e: SSLException) {
            response.netErrorCode = -20
            response.exception = e.message
            return response
        } catch (e: UnknownHostException) {
            response.netErrorCode = -21
            response.exception = e.message
            return response
        } catch (e: IOException) {
            response.netErrorCode = -19
            response.exception = e.message
            return response
        } catch (e: Throwable) {
            response.netErrorCode = -10
            response.exception = e.message
            return response
        }
        // Reached only after a completed call, so an HTTP error status such as 404 comes back with
        // its body and status without this method setting netErrorCode.
        if (rsp != null) {
            response.responseCode = rsp.code()
        }
        return response
    }

    /**
     * Unlike getSync, the params go into the body and never into the URL. The error mapping and
     * result handling match getSync.
     */
    override fun postSync(params: MutableMap<String, Any>?): NetResponse {
        val response = NetResponse()
        val requestBody: RequestBody
        when {
            params == null -> {
                requestBody = FormBody.Builder().build()
            }
            params.isEmpty() -> {
                requestBody = FormBody.Builder().build()
            }
            // A single ByteArray value switches the whole body to multipart. Otherwise the body is
            // a url-encoded form with each value passed through toString(), so {"a": 1} is sent as
            // a=1.
            params.values.none { it is ByteArray } -> {
                val bodyBuilder = FormBody.Builder()
                for (key in params.keys) {
                    bodyBuilder.add(key, params[key].toString())
                }
                requestBody = bodyBuilder.build()
            }
            else -> {
                val requestBodyBuilder = MultipartBody.Builder()
                requestBodyBuilder.setType(MultipartBody.FORM)
                for (key in params.keys) {
                    val value = params[key]
                    // Byte arrays become file parts with no media type, using the key as both
                    // field name and filename. For example, "img" is sent as a part named img with
                    // filename img, and other values are sent as text parts.
                    if (value is ByteArray) {
                        requestBodyBuilder.addFormDataPart(key, key,
                            RequestBody.create(null, value))
                    } else {
                        requestBodyBuilder.addFormDataPart(key, params[key].toString())
                    }
                }
                requestBody = requestBodyBuilder.build()
            }
        }

        val request = Request.Builder().url(url)
            .headers(headers ?: Headers.Builder().build())
            .post(requestBody)
            .build()
        val rsp: Response? = try {
            NetworkCore.okHttpClient.newCall(request).execute()
                .also { response.decodedResponseStr = it.body()?.string() }
        } catch (e: SocketTimeoutException) {
            response.netErrorCode = -13
            response.exception = e.message
            return response
        } catch (e: ConnectException) {
            response.netErrorCode = -22
            response.exception = e.message
            return response
        } catch (e: SocketException) {
            response.netErrorCode = -12
            response.exception = e.message
            return response
        } catch (e: SSLException) {
            response.netErrorCode = -20
            response.exception = e.message
            return response
        } catch (e: UnknownHostException) {
            response.netErrorCode = -21
            response.exception = e.message
            return response
        } catch (e: IOException) {
            response.netErrorCode = -19
            response.exception = e.message
            return response
        } catch (e: Throwable) {
            response.netErrorCode = -10
            response.exception = e.message
            return response
        }
        if (rsp != null) {
            response.responseCode = rsp.code()
        }
        return response
    }

    override fun download(key: Any?, url: String?, callback: DownLoadCallback?) {}

    override fun cancel() {}
}

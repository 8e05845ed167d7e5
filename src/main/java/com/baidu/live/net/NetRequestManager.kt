/*
 * Wraps one network instance taken from the network agent service and drives requests through it.
 * The setters configure that instance, and setUrl must come before any send or download, because
 * each of them checks the stored url first. A send runs the synchronous call and the callback's
 * background parsing inside a TaskExecutor task, then packs the response and parsed data into a
 * ResponseWrapper for a delivery callback. Download progress and results are reposted to the main
 * looper through a lazily created handler.
 */
package com.baidu.live.net

import android.os.Handler
import android.os.Looper
import com.baidu.live.task.BackgroundTask
import com.baidu.live.task.TaskExecutor
import com.baidu.live.utils.AppLog2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.net.DownLoadCallback
import com.baidu.searchbox.live.interfaces.net.INetWork
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.interfaces.service.NetworkAgentService

/**
 * The NetRequestManager not thread safe.
 */
class NetRequestManager {
    /**
     * Null when the service or its builder gives nothing; every send then returns without a
     * callback, and every download reports an env error.
     */
    private var netWork: INetWork? = null
    /**
     * Kept only for the guard checks in the sends and downloads; the instance gets its own copy
     * through setUrl.
     */
    private var url: String? = null

    /**
     * Bound to the main looper, so every FileDownloadCallback call posted here runs on the main
     * thread, as that interface requires.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        // A null service leaves netWork null instead of failing construction.
        val service = ServiceManager.getService(NetworkAgentService.SERVICE_REFERENCE) as NetworkAgentService?

        netWork = service?.buildNetworkInstance()
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    fun setUrl(url: String) {
        // Stored before forwarding, so the blank checks see the same value the instance uses.
        this.url = url
        netWork?.setUrl(url)
    }

    /**
     * Sets header data.
     *
     * @param map the map
     */
    fun setHeaderData(map: HashMap<String, String>?) {
        // This setter and the ones below forward to the instance and do nothing while netWork is
        // null.
        netWork?.setHeaderData(map)
    }

    /**
     * Sets read timeout.
     *
     * @param readTimeoutMs the read timeout ms
     */
    fun setReadTimeout(readTimeoutMs: Int) {
        netWork?.setReadTimeout(readTimeoutMs)
    }

    /**
     * Sets connect timeout.
     *
     * @param connectTimeoutMs the connect timeout ms
     */
    fun setConnectTimeout(connectTimeoutMs: Int) {
        netWork?.setConnectTimeout(connectTimeoutMs)
    }

    /**
     * Sets retry count.
     *
     * @param retryCount the retry count
     */
    fun setRetryCount(retryCount: Int) {
        netWork?.setRetryCount(retryCount)
    }

    /**
     * Sets extra.
     *
     * @param extra the extra
     */
    fun setExtra(extra: Map<String, Any>?) {
        netWork?.setExtra(extra)
    }

    /**
     * Cancel.
     */
    fun cancel() {
        netWork?.cancel()
    }

    /**
     * Send post.
     *
     * @param ResponseDataT the type parameter
     * @param params        the post data
     * @param callback      the callback
     */
    fun <ResponseDataT> sendPost(params: Map<String, Any>, callback: ResponseCallback<ResponseDataT>?) {

        // A null or blank url or a missing instance ends the call here with no callback at all, so
        // the caller gets neither onNetResponse nor an error.
        if (url == null || url!!.isBlank() || netWork == null) {
            return
        }
        // The wrapper returned by doInBackground is the value AsyncDeliveryCallback casts back and
        // hands to the callback.
        TaskExecutor.execute(
            object : BackgroundTask<Any?> {
                override fun doInBackground(): Any? {
                    // Runs on the task's thread; netWork was checked above and is assigned only in
                    // init.
                    val response = netWork!!.postSync(params)
                    var data: ResponseDataT? = null
                    // A parse exception is logged and leaves data null, so the callback still gets
                    // the raw response, paired with null data.
                    try {
                        if (callback != null) {
                            data = callback.onParseResponseInBackground(response)
                        }
                    } catch (e: Exception) {
                        AppLog2.logException(e)
                    }
                    return ResponseWrapper<ResponseDataT>(
                        response,
                        data
                    )
                }
            },
            AsyncDeliveryCallback<ResponseDataT>(
                callback
            )
        )

    }

    /**
     * Send get.
     *
     * @param ResponseDataT the type parameter
     * @param params        the get data
     * @param callback      the callback
     */
    fun <ResponseDataT> sendGet(params: Map<String, Any>, callback: ResponseCallback<ResponseDataT>?) {

        // Same guard as sendPost: an unusable url or instance returns without invoking the
        // callback.
        if (url == null || url!!.isBlank() || netWork == null) {
            return
        }
        TaskExecutor.execute(
            object : BackgroundTask<Any?> {
                override fun doInBackground(): Any? {
                    // Mirrors sendPost with getSync, and delivers through SyncDeliveryCallback,
                    // whose code forwards the same way.
                    val response = netWork!!.getSync(params)
                    var data: ResponseDataT? = null
                    try {
                        if (callback != null) {
                            data = callback.onParseResponseInBackground(response)
                        }
                    } catch (e: Exception) {
                        AppLog2.logException(e)
                    }
                    return ResponseWrapper<ResponseDataT>(
                        response,
                        data
                    )
                }
            },
            SyncDeliveryCallback<ResponseDataT>(
                callback
            )
        )

    }

    /**
     * Download in background.
     *
     * @param key
     * @param localPath
     * @param callback
     */
    fun downloadInBackground(key: Any, localPath: String, callback: FileDownloadCallback?) {
        // Unlike the sends, a failed guard still reports back: the fallback posts onFileDownloaded
        // with -1, -1 and "env error", whatever the cause.
        if (url == null || url!!.isBlank() || localPath.isBlank() || netWork == null) {
            //handle error
            handler.post(EnvErrorFallbackRunnable(callback, key))
            return
        }
        TaskExecutor.execute(
            object : BackgroundTask<Any?> {
                override fun doInBackground(): Any? {
                    // Started from a background task; progress and completion arrive on the
                    // instance's thread and are reposted to the main thread.
                    netWork!!.download(key, localPath, object : DownLoadCallback {
                        override fun onFileUpdateProgress(
                            key: Any?,
                            downloadLength: Long,
                            totalLength: Long
                        ) {
                            handler.post(Runnable {
                                callback?.onFileUpdateProgress(key, downloadLength, totalLength)
                            })
                        }

                        override fun onFileDownloaded(
                            key: Any?,
                            statusCode: Int,
                            errCode: Int,
                            exception: String?
                        ) {
                            handler.post(Runnable {
                                callback?.onFileDownloaded(key, statusCode, errCode, exception)
                            })
                        }
                    })
                    // No UI callback is passed, so this return value goes nowhere.
                    return null
                }
            },
            null
        )

    }

    /**
     * Download.
     *
     * @param key
     * @param localPath
     * @param callback
     */
    fun download(key: Any, localPath: String, callback: FileDownloadCallback?) {
        // Same guard as downloadInBackground, but the cause picks the message, and the checks run
        // in order, so a blank url wins over a blank path. For example, with a null url, path "/a"
        // and an instance present, only the last branch matches and it reports "env error".
        if (url == null || url!!.isBlank() || localPath.isBlank() || netWork == null) {
            //handle error
            if (url != null && url!!.isBlank()) {
                handler.post(EnvError1Runnable(callback, key))
            } else if (localPath.isBlank()) {
                handler.post(EnvError2Runnable(callback, key))
            } else if (netWork == null) {
                handler.post(EnvError3Runnable(callback, key))
            } else {
                handler.post(EnvErrorRunnable(callback, key))
            }
            return
        }
        // Called on the caller's thread with no TaskExecutor hop; only the callbacks move to the
        // main thread.
        netWork!!.download(key, localPath, object : DownLoadCallback {
            override fun onFileUpdateProgress(key: Any?, downloadLength: Long, totalLength: Long) {
                handler.post(Runnable {
                    callback?.onFileUpdateProgress(key, downloadLength, totalLength)
                })
            }

            override fun onFileDownloaded(
                key: Any?,
                statusCode: Int,
                errCode: Int,
                exception: String?
            ) {
                handler.post(Runnable {
                    callback?.onFileDownloaded(key, statusCode, errCode, exception)
                })
            }
        })
    }

    /**
     * Combines the response and the data parsed in background.
     *
     * @param T
     */
    class ResponseWrapper<T>(val response: NetResponse, val data: T?) {
        /**
         * Two wrappers match when both response and data are equal, the same fields that hashCode
         * combines.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true

            return if (o !is ResponseWrapper<*>) false else response == o.response && data == o.data

        }

        override fun hashCode(): Int {
            // Combines the response and data hashes with multiplier 31; null data counts as 0.
            var result = if (response != null) response.hashCode() else 0
            result = 31 * result + if (data != null) data.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "Response(response=$response, data=$data)"
        }
    }
}

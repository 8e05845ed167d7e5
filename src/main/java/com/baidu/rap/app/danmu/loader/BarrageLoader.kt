/*
 * Loads barrage data in time-based pages as playback advances and passes each result to the
 * ResponseCallback. onProgress maps a position to a page, requestPage asks the DataLoader for that
 * page's start time, and the reply records the outcome in requestedPages. The loading flag allows
 * only one request at a time, and each reply is matched against the video id that was current when
 * it was sent. Nothing loads until setVideoId is called, and reset clears page state but keeps the
 * video id.
 */
package com.baidu.rap.app.danmu.loader

import android.text.TextUtils
import com.baidu.rap.app.danmu.loader.callback.BarrageListener
import com.baidu.rap.app.danmu.loader.callback.DataLoader
import com.baidu.rap.app.danmu.loader.callback.DanmuListCallback
import com.baidu.rap.app.danmu.loader.callback.ResponseCallback
import org.json.JSONObject

class BarrageLoader(private val callback: ResponseCallback?, barrageListDataloader: DataLoader): BarrageListener {
    private var pageSize: Int = 0
    private var loading: Boolean = false
    private var failureCount: Int = 0
    /**
     * Maps each page index to its state: false means requested but not finished, true means loaded
     * or abandoned after repeated failures.
     */
    private val requestedPages: MutableMap<Int, Boolean> = LinkedHashMap()
    private var videoId: String = ""
    private var dataLoaded = false
    private var requestCount = 0
    private var dataLoader: DataLoader? = barrageListDataloader

    companion object {
        const val LOADER_DATA_COUNT = 200
        const val LOADER_DATA_TIME = 60
        const val LOADER_FAILURE_COUNT = 3
        const val PRE_LOADER_INTERVAL = 3
    }

    init {
        pageSize = if (dataLoader != null) dataLoader!!.getPageSize() else 60
    }

    override fun onProgress(progress: Int) {
        if (loading || TextUtils.isEmpty(this.videoId)) {
            return
        }

        // A page size of zero or less means one request covers everything, so page 0 is requested
        // from 0 until a reply sets dataLoaded.
        if (pageSize <= 0) {
            if (dataLoaded) {
                return
            }
            requestPage(0, 0)
            return
        }

        // With pageSize 60, progress 178 gives page 2. If page 2 is loaded, 178 % 60 = 58, which
        // is at least 57, so page 3 is preloaded from 180.
        val page = progress / pageSize
        val pageLoaded: Boolean = this.requestedPages[page] == true
        if (!pageLoaded) {
            requestPage(page, pageSize * page)
        } else if (requestedPages[page + 1] != true && progress % pageSize >= pageSize - PRE_LOADER_INTERVAL) {
            // preload the next page shortly before the current one ends
            val nextPage = page + 1
            requestPage(nextPage, pageSize * nextPage)
        } else {
            return
        }

    }

    override fun setVideoId(vid: String) {
        this.videoId = vid
    }

    private fun requestPage(page: Int, startTime: Int) {
        // An existing true entry is kept, and a false entry still lets onProgress retry the page.
        if (!this.requestedPages.containsKey(page)) {
            this.requestedPages[page] = false
        }
        if (loading || TextUtils.isEmpty(videoId)) {
            return
        }
        loading = true
        val requestVideoId = videoId
        // Each request is numbered so that a stale reply clears loading only when no newer request
        // has been made.
        val request = ++requestCount
        dataLoader?.requestData(videoId, startTime, object : DanmuListCallback {
            override fun onResponse(data: JSONObject) {
                // A response for another video, or for a page already marked loaded, is dropped.
                if (requestVideoId != videoId || requestedPages[page] == true) {
                    if (request == requestCount) loading = false
                    return
                }
                val json: JSONObject = data.optJSONObject("data")
                dispatchData(json)
                requestedPages[page] = true
                dataLoaded = true
                loading = false
                failureCount = 0
            }

            override fun onError(exception: String) {
                if (requestVideoId != videoId) {
                    if (request == requestCount) loading = false
                    return
                }
                // Failures add up across pages until a success resets the count, so from the
                // fourth failure in a row each failing page is marked done and not retried.
                failureCount += 1
                if (failureCount > LOADER_FAILURE_COUNT) {
                    requestedPages[page] = true
                }
                loading = false
            }
        })
    }

    private fun dispatchData(data: JSONObject) {
        notifyCallback(data)
    }

    private fun notifyCallback(data: JSONObject) {
        this.callback?.onData(data, true)
    }

    override fun reset() {
        this.requestedPages.clear()
        this.loading = false
        this.failureCount = 0
    }
}

/*
 * Fetches barrage data for a video from a start time and reports its page size.
 */
package com.baidu.rap.app.danmu.loader.callback

interface DataLoader {
    fun requestData(vid: String, startTime: Int, callback: DanmuListCallback)

    fun getPageSize(): Int

    companion object {
        const val REQUEST_ALL = 0
    }
}

/*
 * Loads pages of beats and keeps the most recent result together with the request parameters that
 * produced it. Loads go to the remote source, by default its shared instance. Each successful
 * remote reply replaces the cached list and key.
 */
package com.baidu.rap.app.beat.data.source

import com.baidu.rap.app.beat.data.BeatEntity

/**
 * 拉取远程数据，做缓存
 */
class BeatRepository(private val remoteBeatDataSource: RemoteBeatDataSource = RemoteBeatDataSource.INSTANCE) : BeatDataSource {
    companion object {
        private val instanceLazy = lazy { BeatRepository() }
        val INSTANCE: BeatRepository
            get() = instanceLazy.value
    }

    /**
     * Last list of beats returned by the remote source, or null before any successful load.
     */
    private var beats: List<BeatEntity>? = null
    /**
     * Parameters that produced beats, in the order page, pageSize, mode, styleId.
     */
    private var beatsKey: List<Int>? = null

    fun loadBeats(
        page: Int,
        pageSize: Int,
        mode: Int,
        styleId: Int,
        reload: Boolean,
        callback: BeatDataSource.Callback2<List<BeatEntity>>
    ) {
        val key = listOf(page, pageSize, mode, styleId)
        // List equality compares element by element, so the key matches only an identical request.
        // A cache hit does not return early: the remote load below still runs, so the callback can
        // receive onSuccess twice.
        if (!reload && beatsKey == key && beats != null && beats!!.isNotEmpty()) {
            callback.onSuccess(beats!!)
        }

        remoteBeatDataSource.loadBeats(page, pageSize, mode, styleId, reload, object : BeatDataSource.Callback2<List<BeatEntity>> {
            override fun onSuccess(data: List<BeatEntity>) {
                // The cache is updated only on success. A failure leaves the previous list and key
                // in place.
                beats = data
                beatsKey = key
                callback.onSuccess(data)
            }

            override fun onFailure() {
                callback.onFailure()
            }
        })
    }

}

/*
 * Tracks the state of one batch download. Each RequestPaire is kept by its URL. The report
 * methods, called with a URL, update that pair and then tell the listener about the batch as a
 * whole.
 */
package com.baidu.rap.app.filemanager

import common.network.download.DownloadRequest

class BeatDownLoadRequest {
    var listener: FileTransferListener? = null

    var currentPaire: RequestPaire? = null
        private set
    /**
     * Makes onStart fire once, for the first start report only.
     */
    private var pendingStart = true

    /**
     * Keyed by URL, so two pairs with the same URL keep only the last one, and the progress sums
     * count it once.
     */
    private val paires = mutableMapOf<String?, RequestPaire>()
    val tasks = mutableListOf<DownloadRequest>()

    var audioList: List<RequestPaire>? = null
        private set
    var wordsList: List<RequestPaire>? = null
        private set

    fun setAudioList(list: List<RequestPaire>): BeatDownLoadRequest {
        this.audioList = list
        list.forEach { paires[it.url] = it }
        return this
    }

    fun setWordsList(list: List<RequestPaire>): BeatDownLoadRequest {
        this.wordsList = list
        list.forEach { paires[it.url] = it }
        return this
    }

    fun addRequestPaire(url: String?, key: String?): BeatDownLoadRequest {
        // RequestPaire takes the key first, the reverse of this method's parameter order.
        val paire = RequestPaire(key, url)
        // Repeated calls replace currentPaire, so only the last pair gets a main task, though
        // earlier pairs stay in paires.
        currentPaire = paire
        paires[url] = paire
        return this
    }

    fun reportStart(url: String?, progress: Int, count: Int) {
        paires[url]?.apply {
            this.progress = progress
            this.url = url
            this.count = count
        }
        if (pendingStart) {
            pendingStart = false
            listener?.onStart(url.orEmpty())
        }
    }

    fun reportProgress(url: String?, progress: Int, count: Int) {
        paires[url]?.apply {
            this.progress = progress
            this.url = url
            this.count = count
            status = RequestPaire.STATUS.PROGRESS
        }

        // Summed progress divided by summed count, as a fraction. For example, 150 of 400 gives
        // 0.375, and 400 of 400 gives 1.
        var total1 = 0
        var total2 = 0
        paires.forEach { (_, p) ->
            total1 += p.progress
            total2 += p.count
        }
        listener?.onProgress(if (total2 == 0) 0f else total1.toFloat() / total2)
    }

    fun reportSuccess(url: String?, target: String?) {
        paires[url]?.apply {
            // Marks the pair complete. A file that was already stored has count 0, so it adds
            // nothing to the progress sums.
            progress = count
            status = RequestPaire.STATUS.SUCCESS
        }

        // onSuccess fires only when every pair is SUCCESS; a pair in any other state, including
        // one never reported, returns early.
        paires.forEach { (_, p) ->
            if (p.status != RequestPaire.STATUS.SUCCESS) {
                return
            }
        }
        listener?.onSuccess()
    }

    fun reportFailure(url: String?) {
        paires[url]?.apply {
            status = RequestPaire.STATUS.FAILURE
        }
        // onFailure fires for each failed pair, with no check of the other pairs.
        listener?.onFailure()
    }

    class RequestPaire(val key: String?, var url: String?) {
        enum class STATUS { UNKNOW, SUCCESS, FAILURE, PROGRESS }

        var progress: Int = 0
        var count: Int = 0
        var status = STATUS.UNKNOW
    }

    companion object {
        fun create(): BeatDownLoadRequest {
            return BeatDownLoadRequest()
        }
    }
}

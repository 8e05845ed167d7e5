/*
 * Turns a BeatDownLoadRequest into download tasks for its main file, word files and audio files,
 * and skips files the BeatFileStore already holds. Each download callback and each store save
 * result is packed into a Bundle and posted as a Message to a ProgressHandler. The handler passes
 * it back to the same request's report methods on the handler's thread. Tasks start as soon as
 * they are created, and the request keeps them in its tasks list so syncTasks can cancel them.
 */
package com.baidu.rap.app.filemanager

import android.os.Bundle
import android.os.Handler
import android.os.Message
import common.network.download.DownloadListener2
import common.network.download.DownloadManager
import common.network.download.DownloadRequest
import java.io.File
import org.json.JSONObject

class BeatDownLoadManager {
    private val requests = mutableListOf<BeatDownLoadRequest>()

    /**
     * Handler() with no Looper argument binds to the looper of the thread that builds the manager,
     * so the first getInstance call must come from a thread that has a looper, such as the main
     * thread.
     */
    private var handler: Handler? = ProgressHandler()

    /**
     * Created on first use and shared by every task, so existence checks, paths and saves all go
     * through one store.
     */
    val mFileFetcher: BeatFileStore by lazy {
        BeatFileCache()
    }

    fun getFetcher(): BeatFileStore = mFileFetcher

    /**
     * The JvmName keeps this getter from clashing on the JVM with the explicit getFetcher method.
     */
    @get:JvmName("fetcherValue")
    val fetcher: BeatFileStore
        get() = mFileFetcher

    /**
     * Cancels every task of every request in requests; it does not clear either list.
     */
    fun syncTasks() {
        requests.forEach { req ->
            req.tasks.forEach { task ->
                DownloadManager.getInstance().cancel(task)
            }
        }
    }

    fun enqueue(request: BeatDownLoadRequest?) {
        if (requests.contains(request)) {
            return
        }
        if (request != null) {
            // Tasks are created in this order: main file (type 1), then words (type 2), then audio
            // (type 3). Any part that is absent is skipped.
            request.currentPaire?.apply {
                addMainTask(this, request)
            }

            request.wordsList?.apply {
                addWordTasks(this, request)
            }

            request.audioList?.apply {
                addAudioTasks(this, request)
            }
        }
    }

    fun addMainTask(paire: BeatDownLoadRequest.RequestPaire?, data: BeatDownLoadRequest) {
        paire?.apply {
            val task = createTask(url, key, 1, data)
            task?.apply {
                data.tasks.add(this)
            }
        }
    }

    private fun addAudioTasks(list: List<BeatDownLoadRequest.RequestPaire>, data: BeatDownLoadRequest) {
        list.forEach {
            val task = createTask(it.url, it.key, 3, data)
            task?.apply {
                data.tasks.add(this)
            }
        }
    }

    private fun addWordTasks(list: List<BeatDownLoadRequest.RequestPaire>, data: BeatDownLoadRequest) {
        list.forEach {
            val task = createTask(it.url, it.key, 2, data)
            task?.apply {
                data.tasks.add(this)
            }
        }
    }

    /**
     * type: 1 main file, 2 words list, 3 audio list.
     * Returns null when the file already exists and success has been posted.
     */
    private fun createTask(url: String?, name: String?, type: Int, data: BeatDownLoadRequest): DownloadRequest? {
        // A file that is already stored posts HANDLER_SUCCESS at once with its stored path, and no
        // task is added, so the request never sees a start or progress report for it.
        if (mFileFetcher.fileExists(name, type)) {
            val bundle = Bundle()
            bundle.putString(URL, url)
            bundle.putString(TARGET, mFileFetcher.getFilePath(name, type))
            sendMessage(bundle, data, HANDLER_SUCCESS)
            return null
        } else {
            val task = DownloadRequest(url, mFileFetcher.buildFileName(name, type))
            // The download starts here, before the task is returned and added to the request.
            DownloadManager.getInstance().start(task, object : DownloadListener2 {
                override fun onStart(target: File?, cur: Int, total: Int) {
                    val bundle = Bundle()
                    bundle.putString(URL, url)
                    bundle.putInt(PROGRESS, cur)
                    bundle.putInt(COUNT, total)
                    sendMessage(bundle, data, HANDLER_START)
                }

                override fun onProgress(cur: Int, total: Int) {
                    val bundle = Bundle()
                    bundle.putString(URL, url)
                    bundle.putInt(PROGRESS, cur)
                    bundle.putInt(COUNT, total)
                    sendMessage(bundle, data, HANDLER_PROGRESS)
                }

                override fun onComplete(target: File) {
                    val bundle = Bundle()
                    bundle.putString(URL, url)
                    bundle.putString(TARGET, target.absolutePath)
                    // A finished download is not reported yet; it is first saved into the store,
                    // and success or failure is posted from that save's callback.
                    loadWords(bundle, target.absolutePath, name, type, data)
                }

                override fun onFail(e: Exception?) {
                    val bundle = Bundle()
                    bundle.putString(URL, url)
                    sendMessage(bundle, data, HANDLER_FAILED)
                }
            })
            return task
        }
    }

    private fun loadWords(bundle: Bundle, file: String, name: String?, type: Int, data: BeatDownLoadRequest) {
        mFileFetcher.saveFile(file, name, type, object : BeatFileStore.WordsCallback {
            override fun onLoadWords(json: JSONObject) {
            }

            override fun onSuccess() {
                sendMessage(bundle, data, HANDLER_SUCCESS)
            }

            override fun onFail() {
                sendMessage(bundle, data, HANDLER_FAILED)
            }

        })
    }

    private fun sendMessage(bundle: Bundle, obj: BeatDownLoadRequest, type: Int) {
        val h = handler
        if (h != null) {
            val message = Message.obtain()
            message.what = type
            message.obj = obj
            message.data = bundle
            h.sendMessage(message)
        }
    }

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first calls still get
         * one manager.
         */
        private val managerLazy = lazy { BeatDownLoadManager() }

        const val HANDLER_START = 0
        const val HANDLER_PROGRESS = 1
        const val HANDLER_SUCCESS = 2
        const val HANDLER_FAILED = 3

        const val TARGET = "target_file"
        const val URL = "url_msg"
        const val PROGRESS = "progress"
        const val COUNT = "count"

        /**
         * instance and getInstance return the same object; the JvmName avoids a JVM signature
         * clash between them.
         */
        @get:JvmName("instanceValue")
        val instance: BeatDownLoadManager
            get() = managerLazy.value

        @JvmStatic
        fun getInstance(): BeatDownLoadManager = managerLazy.value
    }
}

package com.baidu.rap.app.filemanager

import org.json.JSONException
import org.json.JSONObject

/**
 * Parse lyric
 */
internal class ParseWordsRunnable(
        private val data: String?,
        private val cache: BeatFileCache,
        private val path: String?,
        private val type: Int,
        private val callback: BeatFileStore.WordsCallback?
) : Runnable {

    /**
     * Runs on the main looper. Text that is not a JSON object is reported through onFail.
     */
    override fun run() {
        if (data != null) {
            val json = try {
                JSONObject(data)
            } catch (e: JSONException) {
                callback?.onFail()
                return
            }
            callback?.onLoadWords(json)
        } else {
            callback?.onFail()
        }
    }
}

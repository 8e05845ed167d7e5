package com.baidu.rap.app.filemanager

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
     * Runs on the main looper. Text that is not a JSON object makes the JSONObject constructor
     * throw here instead of reaching onFail.
     */
    override fun run() {
        if (data != null) {
            callback?.onLoadWords(JSONObject(data))
        } else {
            callback?.onFail()
        }
    }
}

/*
 * Hands text read from a file to a WordsCallback: the raw text goes unparsed under key "data" of a
 * new JSON object, and null text becomes onFail.
 */
package com.baidu.rap.app.filemanager

import org.json.JSONObject

/**
 * Load lyric
 */
internal class LoadWordsRunnable(
        private val data: String?,
        private val path: String?,
        private val callback: BeatFileStore.WordsCallback?
) : Runnable {

    override fun run() {
        if (data != null) {
            val obj = JSONObject()
            obj.put("data", data)
            callback?.onLoadWords(obj)
        } else {
            callback?.onFail()
        }
    }
}

package com.baidu.rap.app.filemanager

import org.json.JSONException
import org.json.JSONObject

/**
 * Persistent file storage
 */
interface BeatFileStore {

    /**
     * The callback of loading lyric
     */
    interface WordsCallback {

        fun onSuccess()
        fun onFail()

        /**
         * Implementations may throw while reading fields; the runnables that call this do not
         * catch it.
         */
        @Throws(JSONException::class)
        fun onLoadWords(json: JSONObject)
    }

    /**
     * Save file into disk
     */
    fun saveFile(src: String?, name: String?, type: Int, callback: WordsCallback)

    /**
     * Return disk location of file
     */
    fun getFilePath(path: String?, type: Int): String?

    /**
     * The local file of a key, as getFilePath.
     */
    fun getLocalPath(path: String?, type: Int): String? = getFilePath(path, type)

    /**
     * Judge is exist file or not
     */
    fun fileExists(path: String?, type: Int): Boolean

    /**
     * Returns the key plus the type's suffix, with no directory.
     */
    fun buildFileName(path: String?, type: Int): String

    /**
     * The type picks both the directory and the suffix used to find the file.
     */
    fun loadWords(wordPath: String?, type: Int, callback: WordsCallback?)
}

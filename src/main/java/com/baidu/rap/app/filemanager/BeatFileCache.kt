package com.baidu.rap.app.filemanager

import android.os.Handler
import android.os.Looper
import com.baidu.hao123.framework.handler.FileStreams
import com.baidu.rap.Application
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

/**
 * 文件管理类
 */
class BeatFileCache : BeatFileStore {

    private val dirMap: String = Application.getApplicationInstance().filesDir.absolutePath
    private val externalCacheDir: String? = Application.getApplicationInstance().externalCacheDir?.absolutePath

    /**
     * Create directories if they're not exists
     */
    init {
        // The maps live in the companion object, so every instance rewrites the same shared
        // entries with the same values.
        extMap[BEAT_AUDIO_DIR] = dirMap + File.separator + "beat_audio/"
        extMap[BEAT_FLOW_AUDIO_DIR] = dirMap + File.separator + "flow_audio/"
        extMap[BEAT_WORDS_DIR] = dirMap + File.separator + "beat_words/"
        extMap[BEAT_FLOW_EDIT_WORDS_DIR] = dirMap + File.separator + "edit_words/"

        // Each type directory is created up front, so later writes can assume it exists.
        for (path in extMap.values) {
            if (!File(path).exists()) {
                File(path).mkdirs()
            }
        }

        suffixMap[BEAT_AUDIO_DIR] = BEAT_AUDIO_EXT
        suffixMap[BEAT_WORDS_DIR] = BEAT_WORDS_DIR_EXT
        suffixMap[BEAT_FLOW_AUDIO_DIR] = BEAT_FLOW_AUDIO_EXT
        // This suffix has no leading dot, so key "abc" gives the file name "abcdata".
        suffixMap[BEAT_FLOW_EDIT_WORDS_DIR] = BEAT_EDIT_WORDS_DIR_EXT
    }

    /**
     * 写入文本到存储空间
     * @param src 文本内容
     * @param key 文件名
     */
    fun importFile(src: String?, key: String, type: Int, callback: BeatFileStore.WordsCallback?) {
        saveExecutor.execute {
            val sucess = FileStreams.writeFile(src, buildFullPath(key, type))
            mainHandler.post {
                if (sucess) {
                    callback?.onSuccess()
                } else {
                    callback?.onFail()
                }
            }
        }
    }

    /**
     * Save file into disk
     * @param src Source file path
     * @param name File name
     * @param type Beat audio or words
     * @param callback Async callback
     */
    override fun saveFile(src: String?, name: String?, type: Int, callback: BeatFileStore.WordsCallback) {
        saveExecutor.execute {
            val sucess = FileStreams.copyFile(src, buildFullPath(name, type))
            // The source file is deleted before the callback runs, only when the write succeeded.
            if (sucess) {
                FileStreams.deleteFile(File(src))
            }
            mainHandler.post {
                if (sucess) {
                    callback.onSuccess()
                } else {
                    callback.onFail()
                }
            }
        }
    }

    /**
     * Return disk location of file
     * @param path Key to locate specific file.
     */
    override fun getFilePath(path: String?, type: Int): String {
        return buildFullPath(path, type)
    }

    /**
     * Judge is exist file or not
     */
    override fun fileExists(path: String?, type: Int): Boolean {
        val filePath = buildFullPath(path, type)
        return File(filePath).exists()
    }

    /**
     * Build full path of file
     * @param path Key to locate specific file.
     * @param type Audio or Lyrics
     */
    private fun buildFullPath(path: String?, type: Int): String {
        // Example: key "abc" with BEAT_WORDS_DIR gives filesDir + "/beat_words/abc.json". An
        // unmapped type puts the literal text "null" in place of the directory.
        return "${extMap[type]}" + buildFileName(path, type)
    }

    /**
     * Build file full name
     * @param path Key to locate specific file.
     * @param type Audio or Lyrics
     */
    override fun buildFileName(path: String?, type: Int): String {
        // A null key or an unmapped type becomes the literal text "null" in the name, through
        // string concatenation.
        return path + suffixMap[type]
    }

    /**
     * Load lyric from file
     * @param wordPath Lyrics path
     * @param type Beat audio or words
     * @param callback Async callback
     */
    override fun loadWords(wordPath: String?, type: Int, callback: BeatFileStore.WordsCallback?) {
        saveExecutor.execute {
            val data = FileStreams.readFile(File(buildFullPath(wordPath, type)))
            // The result is handed to the main looper, so the callback always runs on the main
            // thread.
            mainHandler.post(ParseWordsRunnable(data, this, wordPath, type, callback))
        }
    }

    /**
     * 根据文件路径加载文件
     */
    fun loadWordsFromFile(wordPath: String?, callback: BeatFileStore.WordsCallback?) {
        saveExecutor.execute {
            val data = wordPath.let { FileStreams.readFile(File(wordPath)) }
            // The path is used as given, with no type directory or suffix added.
            mainHandler.post(LoadWordsRunnable(data, wordPath, callback))
        }
    }

    /**
     * @description 创建录音片段的缓存目录
     * @return 录音片段的缓存目录
     */
    fun createAudioCacheDir(): String {
        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // The millisecond timestamp makes each call produce a new directory, even within the same
        // day.
        val audioCachePath = "${externalCacheDir ?: Application.getApplicationInstance().cacheDir.absolutePath}${File.separator}$currentDate" +
                "_${System.currentTimeMillis()}${File.separator}audiocache${File.separator}"
        val audioCacheDir = File(audioCachePath)
        if (!audioCacheDir.exists()) {
            audioCacheDir.mkdirs()
        }

        // The returned path ends with a separator, so callers can append file names directly.
        return audioCachePath
    }

    companion object {
        const val BEAT_AUDIO_EXT = ".wav"
        const val BEAT_WORDS_DIR_EXT = ".json"
        const val BEAT_FLOW_AUDIO_EXT = ".mp3"
        const val BEAT_EDIT_WORDS_DIR_EXT = "data"

        const val BEAT_AUDIO_DIR = 1
        const val BEAT_WORDS_DIR = 2
        const val BEAT_FLOW_AUDIO_DIR = 3
        const val BEAT_FLOW_EDIT_WORDS_DIR = 4

        private val extMap: MutableMap<Int, String> = mutableMapOf()
        private val suffixMap: MutableMap<Int, String> = mutableMapOf()

        private val saveExecutor = Executors.newSingleThreadExecutor(SaveThreadFactory)
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}

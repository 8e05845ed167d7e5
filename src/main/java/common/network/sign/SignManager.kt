/*
 * Signs request strings with a native library that must first be downloaded and loaded. The
 * constructor builds a SoLoader for libsignMini.so, wires in the downloader, and reads the
 * expected library info from signer.json or preferences into storedInfo. signQuery and signParams
 * build a sorted base string and pass it to signString. signString checks isReady and starts a
 * download through ensureDownloaded when the library is not ready; otherwise it loads signMini
 * once and calls the SignProvider. The downloading flag keeps one load in flight, and the load
 * listener clears it and notifies Legacy observers.
 */
package common.network.sign

import android.content.Context
import android.util.Pair

import com.baidu.haokan.soloader.LoadListener
import com.baidu.haokan.soloader.SoInfo
import com.baidu.haokan.soloader.SoModule
import com.baidu.haokan.soloader.load.SoLoadHelper
import com.baidu.haokan.soloader.load.SoLoader

import common.network.NetworkEnv
import common.network.core.NetworkCore
import common.network.util.SoLoaderDownloader

import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

class SignManager {

    private val context: Context
    private val signer: SignProvider

    private val soLoader: SoLoader
    private val downloader: SoLoaderDownloader

    private val signerFile: File

    private val downloading: AtomicBoolean

    val legacy: Legacy

    private var storedInfo: SoInfo? = null

    companion object {
        // Sorted "key=value" pairs joined with "&", with a trailing "&".
        @JvmStatic
        fun buildSignBase(query: String, apiName: String, parameters: String): String {

            val params = query.split("&")
            val base = ArrayList<String>(params.size + 1)
            params.forEach {
                val item = it.split("=")
                base.add(item[0] + "=" + item[1])
            }
            base.add("$apiName=$parameters")
            base.sort()

            return base.joinToString("&") + "&"
        }

        @JvmStatic
        fun buildSignBaseWithParams(query: String, parameters: List<Pair<String, String>>): String {

            val params = query.split("&")
            val base = ArrayList<String>(params.size + 1)
            params.forEach {
                val item = it.split("=")
                base.add(item[0] + "=" + item[1])
            }

            parameters.forEach {
                base.add("${it.first}=${it.second}")
            }

            base.sort()

            return base.joinToString("&") + "&"
        }

        /**
         * Returns null on malformed JSON or when the android_file or android_md5 key is missing.
         */
        private fun parseSignInfoJson(json: String): SoInfo? {

            return try {
                val root = JSONObject(json)
                val info = SoInfo(root.getString("android_file"));
                info.mFileMd5 = root.getString("android_md5")
                info
            } catch (e: JSONException) {
                null
            }
        }
    }

    constructor() {

        val networkCore = NetworkCore.globalConfig
        this.context = networkCore.getContext()
        this.signer = NetworkEnv.getInstance().getSign()
        this.soLoader = SoLoader(context)
        this.downloader = SoLoaderDownloader(context)
        this.signerFile = File(this.context.filesDir, "signer.json")
        this.downloading = AtomicBoolean(false)
        this.legacy = Legacy(this.context)

        // Registering the module lets the loader handle libsignMini.so, the file that
        // System.loadLibrary("signMini") resolves to.
        soLoader.addModule(object : SoModule {
            override fun isRequired(): Boolean = true
            override fun getLibName(): String = "libsignMini.so"
            override fun load(context: Context, soRootDir: File): Boolean =
                SoLoadHelper.loadLibrary(File(soRootDir, libName))
        })

        this.soLoader.setDownloader(downloader)
        this.soLoader.setListener(object : LoadListener {
            override fun onLoadFinished(success: Boolean) {
                downloading.set(false)
                legacy.notifyChange(success)
            }
        })

        // Library info comes from signer.json, falling back to the values kept in preferences.
        try {

            // A missing or unreadable file throws here and falls back to preferences; malformed
            // JSON is handled inside parseSignInfoJson and leaves storedInfo null with no
            // fallback.
            val json = signerFile.readText()
            this.storedInfo = parseSignInfoJson(json)
        }catch(e: Exception) {

            this.storedInfo = legacy.loadStoredInfo()
        }

    }

    val isReady: Boolean
        get() {
            // Without stored info there is nothing to load, so this stays false.
            storedInfo?.apply {
                return soLoader.ensureLoaded(this)
            }

            return false
        }

    fun ensureDownloaded() {
        storedInfo?.apply {

            if(isReady) {
                return
            }

            // Only the caller that flips the flag from false starts soLoader.load; the load
            // listener resets it when loading finishes.
            if(!downloading.compareAndSet(false, true)) {
                return
            }

            downloading.set(true)
            soLoader.load(this)
        }
    }

    private var libraryLoaded = false

    /**
     * Synchronized so that concurrent first signing calls run System.loadLibrary only once.
     */
    @Synchronized
    private fun loadNativeLibrary() {

        if(libraryLoaded) return
        System.loadLibrary("signMini")
        libraryLoaded = true
    }

    fun signQuery(query: String, apiName: String, parameters: String): String {

        val sb = buildSignBase(query, apiName, parameters)
        return signString(sb)
    }

    fun signParams(query: String, parameters: List<Pair<String, String>>): String {

        val sb = buildSignBaseWithParams(query, parameters)
        return signString(sb)
    }

    fun signString(string: String): String {

        // A library that is not ready triggers a download and this call fails; callers must retry
        // after the observers report success.
        if(!isReady) {

            ensureDownloaded()

            throw IllegalArgumentException("签名库没有下载完成")
        }

        return try {

            loadNativeLibrary()
            signer.sign(string)
        }catch (tr: Throwable) {
            throw IllegalArgumentException(tr)
        }
    }
}

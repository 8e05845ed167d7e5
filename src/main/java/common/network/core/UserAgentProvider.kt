/*
 * Resolves the User-Agent value in order of preference: the in-memory value, a per-device file
 * cache, the WebView default agent, the JVM http.agent property, and a fixed Chrome-style string,
 * each followed by a suffix built from NetworkEnv headers. Only a WebView-derived agent is written
 * to the file, so later launches can skip WebView. getUserAgent and refreshUserAgent are
 * synchronized on the object and share cachedUserAgent; resolveDefaultUserAgent also reads it and
 * must be called on the main thread.
 */
package common.network.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebSettings
import common.network.NetworkEnv
import common.network.util.FileWriterTask
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object UserAgentProvider {

    private val globalConfig: GlobalConfig = NetworkCore.globalConfig
    /**
     * Empty and null both mean unresolved and trigger a reload in getUserAgent.
     */
    private var cachedUserAgent: String? = ""

    @JvmStatic
    @Synchronized
    fun getUserAgent(): String {
        if (TextUtils.isEmpty(cachedUserAgent)) {
            // A missing or unreadable file yields empty, which falls through to generation.
            cachedUserAgent = readCachedUserAgent()
        }
        if (TextUtils.isEmpty(cachedUserAgent)) {
            cachedUserAgent = generateUserAgent()
        }
        return cachedUserAgent!!
    }

    @JvmStatic
    @Synchronized
    fun refreshUserAgent(): String {
        // Replaces the value with the fixed Chrome string plus suffix, skipping WebView and the
        // file, which keeps its old contents.
        cachedUserAgent = String.format("%s %s", buildChromeUserAgent(), buildPluginString())
        return cachedUserAgent!!
    }

    @JvmStatic
    fun resolveDefaultUserAgent(): String? {
        if (Looper.getMainLooper().thread !== Thread.currentThread()) {
            throw IllegalStateException("该方法在非UI线程被调用")
        }
        // A cached value already carries the suffix; a freshly computed one is returned without
        // being stored.
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent
        }

        var userAgent = ""
        try {
            userAgent = WebSettings.getDefaultUserAgent(globalConfig.context)
        } catch (ignore: Exception) {
        }

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = systemUserAgent
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = buildChromeUserAgent()
        }
        return String.format("%s %s", userAgent, buildPluginString())
    }

    private fun readCachedUserAgent(): String {
        var userAgent: String
        try {
            userAgent = getUserAgentCacheFile().readText(Charset.forName("utf-8"))
        } catch (ex: Exception) {
            userAgent = ""
        }

        return userAgent
    }

    private fun getUserAgentCacheFile(): File {
        val cacheDir = File(globalConfig.context.filesDir, "ua")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The name joins the cuid with '|' turned into '-', the OS release and the app version.
        // For example, cuid "a|b", release "10" and version "2.1" give "a-b-10-2.1", so an OS or
        // app update starts a new cache file.
        return File(cacheDir, String.format("%s-%s-%s", globalConfig.cuid.replace('|', '-'), Build.VERSION.RELEASE,
                globalConfig.appVersion))
    }

    private fun generateUserAgent(): String {
        var userAgent: String = ""
        var needCache = false
        // With an override set, WebView is not queried and nothing is cached.
        if (TextUtils.isEmpty(globalConfig.overrideUserAgent)) {
            userAgent = fetchWebViewUserAgent()
            needCache = true
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = systemUserAgent
            // A system-property agent is not cached, so the next cold start retries WebView.
            needCache = false
        }

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = buildChromeUserAgent()
        }

        userAgent = String.format("%s %s", userAgent, buildPluginString())
        if (needCache) {
            // The stored string includes the suffix, which is why readCachedUserAgent can return
            // it as is.
            FileWriterTask().execute(userAgent, getUserAgentCacheFile())
        }
        return userAgent
    }

    private fun fetchWebViewUserAgent(): String {
        // On the main thread the call is made directly; posting and waiting here would block the
        // very thread that must run the task.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            var userAgent: String
            try {
                userAgent = WebSettings.getDefaultUserAgent(globalConfig.context)
            } catch (ex: Exception) {
                userAgent = ""
            }
            return userAgent
        }

        // 非主线程时切到主线程获取，并等待结果. The wait is bounded: the caller holds this object's
        // lock, so a main thread that never runs the task would block every later request; then the
        // agent stays empty and generateUserAgent falls back to the system one.
        val latch = CountDownLatch(1)
        var userAgent = ""
        Handler(Looper.getMainLooper())
                .post {
                    try {
                        userAgent = WebSettings.getDefaultUserAgent(globalConfig.context)
                    } catch (ex: Exception) {
                        userAgent = ""
                    }

                    latch.countDown()
                }
        // The await result is ignored: after a timeout, userAgent is still empty unless the task
        // has run.
        latch.await(3, TimeUnit.SECONDS)
        return userAgent

    }

    private val systemUserAgent: String
        get() {
            val agent = System.getProperty("http.agent")
            return agent ?: ""
        }

    private fun buildChromeUserAgent(): String {
        return ("Mozilla/5.0 ("
                + "Linux; Android "
                + Build.VERSION.RELEASE
                + ";"
                + Build.MODEL
                + " Build/"
                + Build.ID
                + "; wv"
                + ") AppleWebKit/537.36 (KHTML, like Gecko)"
                + " Version/4.0 Chrome/55.0.2883.91 Mobile Safari/537.36")
    }

    private fun buildPluginString(): String {
        val builder = StringBuilder()
        for (tuple in NetworkEnv.getInstance().headers) {
            // Each header pair becomes "first/second ", e.g. ("sdk", "3") gives "sdk/3 "; an
            // element that is not a String throws.
            builder.append("${tuple.first as String}/${tuple.second as String} ")
        }
        return "${builder}(Examplesoft; P1 ${Build.VERSION.RELEASE})"
    }

}

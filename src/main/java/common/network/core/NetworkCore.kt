/*
 * Holds one lazily built OkHttpClient shared by the app, configured from the global config with
 * the shared dispatcher, the env cookie jar, and a header interceptor followed by a Turbonet-aware
 * one. The Turbonet interceptor passes requests straight through until syncCookieJar initializes
 * it; isTurbonetEnabled and turbonetEngine report whether that succeeded.
 */
package common.network.core

import android.text.TextUtils
import com.baidu.turbonet.net.TurbonetEngine
import common.network.NetworkEnv
import common.network.dispatcher.Dispatcher2
import common.network.dns.HttpDnsHolder
import common.network.profiler.SequencedEventListener
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.OkHttpClient

object NetworkCore {

    /**
     * First access reads NetworkEnv, so its instance must be set up before any member here is
     * used.
     */
    @JvmStatic
    val globalConfig: GlobalConfig by lazy { NetworkEnv.getInstance().core }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        // The pool keeps up to 20 idle connections, each evicted after one idle minute.
        val builder = OkHttpClient.Builder()
                .connectionPool(ConnectionPool(20, 1, TimeUnit.MINUTES))
                .dispatcher(Dispatcher2.DEFAULT.dispatcher)

        if (globalConfig.isDebug) {
            if (TextUtils.isEmpty(globalConfig.overrideUserAgent)) {
                builder.eventListenerFactory(SequencedEventListener.factory)
            }
        }
        // 未设置 overrideUserAgent 时使用 HttpDns，否则使用系统 DNS
        builder.cookieJar(NetworkEnv.getInstance().cookieJar)
                .dns(if (TextUtils.isEmpty(globalConfig.overrideUserAgent)) HttpDnsHolder.getDns() else Dns.SYSTEM)
                .addInterceptor(sHeaderInterceptor)
                .addInterceptor(turbonetInterceptor)
                .build()
    }

    private val turbonetInterceptor: TurbonetAwareInterceptor by lazy { TurbonetAwareInterceptor() }

    private val sHeaderInterceptor: HeaderInterceptor by lazy { HeaderInterceptor() }

    val turbonetEngine: TurbonetEngine? get() = turbonetInterceptor.turbonetManager?.turbonetEngine

    @JvmStatic
    fun newOkHttpBuilder(): OkHttpClient.Builder {
        return okHttpClient.newBuilder()
    }

    @JvmStatic
    fun syncCookieJar() {
        // Reading okHttpClient here builds the client if it is not built yet.
        turbonetInterceptor.initTurbonet(okHttpClient.cookieJar())
    }

    @JvmStatic
    fun isTurbonetEnabled(): Boolean {
        return turbonetInterceptor.isTurbonetReady()
    }
}

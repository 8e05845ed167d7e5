/*
 * Forwards each request to a Turbonet interceptor once initTurbonet has built one, and otherwise
 * lets it continue down the OkHttp chain unchanged.
 */
package common.network.core

import android.os.Build
import java.io.IOException
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Response

class TurbonetAwareInterceptor : Interceptor {
    private var turbonetInterceptor: Interceptor? = null
    var turbonetManager: TurbonetManager? = null
        private set

    fun initTurbonet(cookieJar: CookieJar) {
        // Below API 23, Turbonet stays off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // 初始化失败时保持未启用状态，请求走普通链路
        try {
            val manager = TurbonetManager()
            turbonetInterceptor = manager.createOkHttpInterceptor(cookieJar)
            // Set only after the interceptor is created, so isTurbonetReady being true implies
            // requests go through Turbonet.
            turbonetManager = manager
        } catch (ignore: Throwable) {
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return (turbonetInterceptor?.intercept(chain) ?: chain.proceed(chain.request()))
    }

    fun isTurbonetReady(): Boolean {
        return turbonetManager != null
    }
}

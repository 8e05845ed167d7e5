/*
 * Builds a Turbonet context and engine from the global config and the HttpDns config, then starts
 * network-quality monitoring and registers the shared quality monitor as a listener. Construction
 * happens in TurbonetAwareInterceptor.initTurbonet, which catches any Throwable thrown here, so a
 * failing step leaves Turbonet disabled instead of crashing. createOkHttpInterceptor wraps the
 * same context with a cookie jar, so OkHttp requests run through this engine.
 */
package common.network.core

import com.baidu.turbonet.net.NetworkQualityListener
import com.baidu.turbonet.net.OkHttp3Interceptor
import com.baidu.turbonet.net.TurbonetConfig
import com.baidu.turbonet.net.TurbonetContext
import com.baidu.turbonet.net.TurbonetEngine
import common.network.dns.HttpDnsConfig
import common.network.dns.HttpDnsHolder
import common.network.profiler.NetworkQualityMonitor
import okhttp3.CookieJar
import okhttp3.Interceptor

class TurbonetManager {

    companion object {
        const val TAG = "Turbonet"
    }

    private val turbonetContext: TurbonetContext
    val turbonetEngine: TurbonetEngine

    init {
        val gConf = NetworkCore.globalConfig
        val httpDnsConf = HttpDnsHolder.getConfig()
        // All options come from buildConfig and are passed once into the context constructor.
        val config = buildConfig(gConf, httpDnsConf)
        turbonetContext = TurbonetContext(gConf.context, gConf.appKey, gConf.cuid, config)
        turbonetEngine = turbonetContext.turbonetEngine
        // Monitoring starts before the listener is added. The cast throws ClassCastException if
        // NetworkQualityMonitor does not implement the listener; initTurbonet swallows that, so
        // Turbonet is reported as not ready.
        turbonetEngine.startNetworkQualityMonitoring()
        //注册网络质量监听
        turbonetEngine.addNetworkQualityListener(NetworkQualityMonitor as NetworkQualityListener)
    }

    fun createOkHttpInterceptor(cookieJar: CookieJar): Interceptor {
        return OkHttp3Interceptor(turbonetContext, cookieJar)
    }

    protected fun buildConfig(globalConfig: GlobalConfig, httpDnsConfig: HttpDnsConfig): TurbonetConfig {

        // 创建默认Config
        val config = TurbonetConfig()
        // Sets a 30-second request timeout, with HTTP/2, QUIC and the HTTP cache switched on.
        config.setRequestTimeoutSeconds(30)
        config.enableHttp2(true)
        config.enableQuic(true)
        config.enableHttpCache(true)
        config.setStoragePath("")
        //httpdns使用的account_id
        config.setOption("bdns", "bce_http_dns_account_id", httpDnsConfig.accountId)
        //httpdns使用的secret
        config.setOption("bdns", "bce_http_dns_secret", httpDnsConfig.secret)
        //httpdns使用的tag
        config.setOption("bdns", "bce_http_dns_tag", httpDnsConfig.tag)
        // The HttpDns account, secret and tag above come from HttpDnsHolder, the same holder that
        // supplies NetworkCore's OkHttp DNS; the start delay is zero.
        config.setOption("bdns", "http_dns_start_delay", 0)
        config.setHttpCacheLimits(0, 0L)
        config.enableNetworkQualityEstimator(true)
        config.setOption("bdns", "force_http_dns_to_v2", true)
        val context = globalConfig.context
        config.setOption("app", "app_package_name", context.packageName)
        //开启网络质量监测
        config.setOption("nq", "network_quality_enabled", true)
        config.setOption("nq", "watch_all", true)
        //每10秒钟判断一次质量
        config.setOption("nq", "rejudge_interval_sec", 10)
        //网络监测最近30s内的数据
        config.setOption("nq", "weak_window_sec", 30)
        //如果30s内出现了10次以上的弱网，则认为当前质量为弱网
        config.setOption("nq", "weak_min_cnt", 10)
        //是否使用测速检测网络质量
        config.setOption("nq", "probe_enabled", false)
        //打卡TCP Retrans开关
        config.setOption("nq", "weak_policy_tcp_retrans_enable", true)
        // % ，判断network_quality为弱网的百分比
        config.setOption("nq", "weak_policy_tcp_retrans_percentage", 10)
        // 忽略tcp recv len为0的情况
        config.setOption("nq", "weak_policy_tcp_recv_len_enable", false)
        // The TTFB and TCP RTT policies are each enabled alongside their threshold and percentage;
        // the TCP receive-length policy is the only weak-net policy left off.
        config.setOption("nq", "weak_policy_http_ttfb_enable", true)
        // ms，Ttfb弱网阈值
        config.setOption("nq", "weak_policy_http_ttfb_threshold_ms", 800)
        // % ，判断最小Ttfb超过800的百分比为弱网
        config.setOption("nq", "weak_policy_http_ttfb_percentage", 30)
        config.setOption("nq", "weak_policy_tcp_rtt_enable", true)
        config.setOption("nq", "weak_policy_tcp_rtt_threshold_ms", 100)
        // %，判断最小rtt超过100的百分比为弱网
        config.setOption("nq", "weak_policy_tcp_rtt_percentage", 30)
        // Engine debug logging follows the app's debug flag.
        if (globalConfig.isDebug) {
            config.setOption("nq", "debug_log", true)
        }
        // Also asks for the lite log in response headers and for preconnects to alternative QUIC.
        config.setOption("log", "lite_log_in_response_header", true)
        //是否需要添加preconnect
        config.setOption("misc", "preconnect_for_alter_quic", true)

        return config
    }
}

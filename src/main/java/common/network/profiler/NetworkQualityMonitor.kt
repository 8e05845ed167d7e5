/*
 * Turns quality codes from the engine's listener into a NetworkLevel for NetworkProfiler. For two
 * of those codes it also changes the engine's configuration: code 0 sets an empty config, and code
 * 3 applies the global engine config.
 */
package common.network.profiler

import android.util.Log
import com.baidu.turbonet.net.NetworkQualityListener
import common.network.core.NetworkCore
import common.network.dispatcher.Dispatcher2

/**
 * The listener is built with the default dispatcher's executor.
 */
object NetworkQualityMonitor : NetworkQualityListener(Dispatcher2.DEFAULT.executor) {

    const val TAG = "TNQL"

    override fun onNetworkQualityChanged(quality: Int) {
        // Code 3 maps to BAD, code 4 to NONE, and any other code to NORMAL.
        val netLevel = when (quality) {
            3 -> NetworkLevel.BAD
            4 -> NetworkLevel.NONE
            else -> NetworkLevel.NORMAL
        }

        NetworkProfiler.setLevel(netLevel)

        val engine = NetworkCore.turbonetEngine
        val config = NetworkCore.globalConfig.engineConfig
        when (quality) {
            // With no engine instance both cases do nothing.
            0 -> engine?.setEngineConfig("")
            3 -> engine?.setEngineConfig(config)
        }
    }

    override fun onDebugMessage(msg: String?) {
        // A null message is logged as an empty string.
        Log.i(TAG, msg ?: "")
    }
}

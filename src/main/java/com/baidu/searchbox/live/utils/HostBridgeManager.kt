/*
 * Process-wide singleton, created lazily through a holder object, that loads a host bridge class
 * once. checkIfBuild reads the LIVE_BRIDGE class name from an assets properties file and
 * instantiates it by reflection, discarding the instance, so construction is the only effect.
 */
package com.baidu.searchbox.live.utils

import android.util.Log
import com.baidu.searchbox.live.di.LiveSdkRuntime
import java.util.Properties

class HostBridgeManager {

    private val TAG = HostBridgeManager::class.java.name

    companion object {
        val instance: HostBridgeManager
            get() = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = HostBridgeManager()
    }

    private var alreadyBuild = false

    fun checkIfBuild() {
        if (!alreadyBuild) {
            try {
                // Set before the attempt, so a failure is not retried on later calls.
                alreadyBuild = true
                val properties = Properties()
                val inputStream = LiveSdkRuntime.appContext?.assets?.open("live/live_config.properties")
                inputStream.use { properties.load(it) }
                Class.forName(properties.getProperty("LIVE_BRIDGE")).newInstance()
            } catch (e: Exception) {
                // Debug builds rethrow when isMobileBaidu is set and log otherwise; release builds
                // stay silent.
                if (LiveSdkRuntime.isDebug) {
                    if (LiveSdkRuntime.isMobileBaidu) {
                        throw Exception("宿主能力注册失败，请检查配置文件[assets/live/LiveConfig.properties]是否正常")
                    }
                    Log.w(TAG, "宿主能力注册失败，请检查配置文件[assets/live/LiveConfig.properties]是否正常")
                }
            }
        }
    }
}

/*
 * Keeps every constructed channel and, when monitoring is on, logs each one's profiler level,
 * queued count and running count about once a second on a single monitor thread. The check and the
 * scheduling run once, when the object is first used.
 */
package common.network.dispatcher

import android.text.TextUtils
import common.network.core.NetworkCore
import common.network.profiler.NetworkProfiler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object ChannelMonitor {

    /**
     * Copy-on-write, so register can add from any thread while the monitor iterates.
     */
    private val channels = CopyOnWriteArrayList<Channel>()

    init {
        if (isMonitoringEnabled()) {
            // 在独立的监控线程上每秒输出各Channel的排队数与运行数
            val scheduler = Executors.newScheduledThreadPool(1, MonitorThreadFactory)
            scheduler.schedule(object : java.lang.Runnable {
                override fun run() {
                    channels.forEach {
                        it.channelLogger?.info("${NetworkProfiler.getLevel()}|${it.queuedCount()}|${it.runningCount()}")
                    }
                    // Reschedules itself after each pass, so passes are one second apart measured
                    // from the end of the previous pass.
                    scheduler.schedule(this, 1, TimeUnit.SECONDS)
                }
            }, 0L, TimeUnit.SECONDS)
        }

    }

    /**
     * True only when monitorUrl is empty and monitorEnabled is set.
     */
    fun isMonitoringEnabled(): Boolean {
        val globalConfig = NetworkCore.globalConfig
        return TextUtils.isEmpty(globalConfig.monitorUrl) && globalConfig.monitorEnabled
    }

    fun register(channel: Channel) {
        channels.add(channel)
    }

}

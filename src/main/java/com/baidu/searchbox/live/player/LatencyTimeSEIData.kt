package com.baidu.searchbox.live.player

/**
 * The push time the anchor's stream carries: its timestamp and the latency measured from it.
 */
data class LatencyTimeSEIData(val timestamp: Long, val latencyDurationMS: Long)

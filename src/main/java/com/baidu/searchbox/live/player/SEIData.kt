package com.baidu.searchbox.live.player

/**
 * One SEI message of the stream: its payload, its type and the uuid that tells player messages
 * (AAAA01...) from IM messages (AAAA02...).
 */
data class SEIData(val playload: String?, val type: String?, val uuid: String?)

package com.baidu.searchbox.live.interfaces.yy

/**
 * Values the host hands the YY side once, such as launch timestamps; each is removed once read.
 */
object YYStaticConfig {
    @JvmStatic
    var conf: MutableMap<String, Any?>? = null
}

/*
 * Process-wide settings for the scheme module: a debug flag, whether the host is the mobile app,
 * and a user-agent string. isHostMobileBaidu and setUA/getUA are public accessors over the
 * internal fields.
 */
package com.baidu.searchbox.live.scheme.constant

object SchemeConfig {

    /**
     * 当宿主是mobile的时候，返回true，其他返回false
     */
    internal var subappMobileBaidu = false

    internal var userAgent: String? = null

    /**
     * 是否处于debug环境，true，debug否则，release
     */
    var isDebug: Boolean = false

    var isHostMobileBaidu: Boolean
        get() = subappMobileBaidu
        set(subAppType) {
            subappMobileBaidu = subAppType
        }

    fun setUA(ua: String) {
        userAgent = ua
    }

    fun getUA(): String? = userAgent

}

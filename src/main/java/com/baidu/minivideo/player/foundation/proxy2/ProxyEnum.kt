/*
 * Three distinct Int constants, 1 to 3, held in a companion.
 */
package com.baidu.minivideo.player.foundation.proxy2

interface ProxyEnum {
    companion object {
        const val PROXY: Int = 1
        const val DIRECT: Int = 2
        const val UNKNOWN: Int = 3
    }
}

/*
 * Loads a debugging properties file from /sdcard into a shared Properties snapshot, and serves
 * values by key from that snapshot. update must succeed before getProperty can return anything. A
 * failed or empty load keeps the previous snapshot.
 */
package com.baidu.searchbox.live.player.config

import android.util.Log
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLDecoder
import java.util.Properties

/**
 * 读取SDCard中文件，用于调试。
 */
class SDCardProperties {
    companion object {
        private const val TAG = "lp_sdpro"
        private const val propertiesPath = "/sdcard/liveplayer.pro"

        /**
         * Stays null until the first load that yields at least one entry, and each such load
         * replaces the whole snapshot.
         */
        var properties: Properties? = null

        const val K_FORCE_URL = "force_url"
        const val K_RTC_URL = "rtcUrl"

        // 以 *_urlencode 为后缀的key，其值会进行URL解码，例如：live_player_cfg_urlencode
        const val K_AVC_URL = "avcUrl"
        const val K_HEVC_URL = "hevcUrl"

        const val K_SERVER_DEFAULT_URLS = "server_enter_default"
        const val K_MOCK_IM_LIST = "mock_IM_list_urlencode"
        const val K_SERVER_MULTIRATEINFO = "server_multirateinfo"
        const val K_MOCK_SEI_LIST = "mock_SEI_list"

        const val K_LIVE_PLAYER_CFG = "live_player_cfg_urlencode"

        const val K_URL_ENCODE_SUFFIX = "_urlencode"

        /**
         * An IOException while opening or reading is printed and swallowed, which leaves
         * properties2 empty.
         */
        fun update() {
            var bis: BufferedInputStream? = null
            val properties2 = Properties()
            try {
                bis = BufferedInputStream(FileInputStream(propertiesPath))
                properties2.load(InputStreamReader(bis, "utf-8"))
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (bis != null) {
                    try {
                        bis.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // The full contents are logged only in debug builds.
            if (PlayConfig.isDebug()) {
                Log.d(TAG, "SDCardProperties.update:${properties2.size}\n$properties2")
            }
            // The size check stops a missing or empty file from clearing values that were loaded
            // earlier.
            if (properties2.size > 0) {
                properties = properties2 // success
            }
        }

        /**
         * Returns null when nothing is loaded, the key is empty, or the key is absent.
         */
        fun getProperty(key: String): String? {
            var value: String? = null
            if (properties != null && key.isNotEmpty()) {
                // key以 _urlencode 结尾时，对值进行URL解码
                value = if (key.endsWith(K_URL_ENCODE_SUFFIX)) {
                    val redisConfigStr = properties!!.getProperty(key)
                    redisConfigStr?.let {
                        // URLDecoder uses form decoding, so "a%3Db+c" becomes "a=b c", and a
                        // malformed percent escape makes it throw IllegalArgumentException.
                        URLDecoder.decode(redisConfigStr, "UTF-8")
                    }
                } else {
                    properties!!.getProperty(key)
                }
            }
            return value
        }

        /**
         * The key ends with the _urlencode suffix, so the returned value is URL-decoded.
         */
        fun getLivePlayerCfg(): String? = getProperty(K_LIVE_PLAYER_CFG)
    }
}

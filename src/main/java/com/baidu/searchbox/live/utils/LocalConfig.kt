/*
 * Exposes persisted on/off flags as plain Kotlin properties. Each read through SPBool fetches the
 * value from LiveSdkPreferenceUtils, falling back to its default, and each assignment writes
 * through at once, so nothing is cached here.
 */
package com.baidu.searchbox.live.utils

import kotlin.reflect.KProperty

object LocalConfig {

    var isPlayBackgroundEnable by SPBool("sp_key_is_play_background_enable", true)

    private class SPBool(val key: String, val defValue: Boolean = false) {
        operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return LiveSdkPreferenceUtils.getBoolean(key, defValue)
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            LiveSdkPreferenceUtils.putBoolean(key, value)
        }
    }
}

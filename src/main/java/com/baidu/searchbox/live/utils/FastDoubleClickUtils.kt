package com.baidu.searchbox.live.utils

/**
 * Tells a second click that comes too soon after the last one (a double tap of a button that must
 * act once).
 */
object FastDoubleClickUtils {

    private const val DEFAULT_INTERVAL = 800L

    private var lastClickTime = 0L

    /**
     * True when the last click was less than interval ms ago; otherwise this click becomes the last.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun isFastDoubleClick(interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime in 0 until interval) {
            return true
        }
        lastClickTime = now
        return false
    }
}

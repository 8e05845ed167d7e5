/*
 * Holds the free-gift settings in process-wide fields and the per-user count and countdown in
 * preferences. Every preference key is built from userId, so setUserId must run before these reads
 * and writes.
 */
package com.baidu.live.gift

import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import kotlin.math.min

/**
 * sp工具类
 */
const val DEFAULT_FREE_GIFT_STORAGE_LIMIT = 3 //  免费礼物容量上限
const val DEFAULT_FREE_GIFT_OBTAIN_INTERVAL = 2 * 60 * 1000L  //  免费礼物领取间隔时间

const val SP_KEY_FREE_GIFT_COUNT = "free_gift_count_%s"
const val SP_KEY_FREE_GIFT_OBTAIN_COUNTDOWN = "free_gift_obtain_countdown_%s"  //  免费礼物领取倒计时
const val SP_KEY_FREE_GIFT_OBTAIN_COUNTDOWN_UPDATE_TIME =
    "free_gift_obtain_countdown_update_time_%s"
/**
 * In memory only and shared by all callers; each enabled config load sets them again.
 */
private var userId: String? = null
private var storageLimit: Int = DEFAULT_FREE_GIFT_STORAGE_LIMIT
private var obtainInterval: Long = DEFAULT_FREE_GIFT_OBTAIN_INTERVAL

fun getUserId(): String? {
    return userId
}

fun setUserId(id: String?) {
    userId = id
}

fun setStorageLimit(limit: Int) {
    storageLimit = limit
}

fun getStorageLimit(): Int {
    return storageLimit
}

fun setObtainInterval(interval: Long) {
    obtainInterval = interval
}

fun getObtainInterval(): Long {
    return obtainInterval
}

fun getFreeGiftCount(): Int {
    val key = String.format(SP_KEY_FREE_GIFT_COUNT, userId)
    // An unset count defaults to the capacity, so a new user starts with a full stock.
    return LiveSdkPreferenceUtils.getInt(key, storageLimit)
}

fun setFreeGiftCount(count: Int) {
    val key = String.format(SP_KEY_FREE_GIFT_COUNT, userId)
    LiveSdkPreferenceUtils.putInt(key, count)
}

fun getCountdownRemaining(): Long {
    val key = String.format(SP_KEY_FREE_GIFT_OBTAIN_COUNTDOWN, userId)
    // Clamped to the interval: a stored 300000 with interval 120000 reads as 120000, and an unset
    // value reads as the full interval.
    return min(obtainInterval, LiveSdkPreferenceUtils.getlong(key, obtainInterval))
}

fun setCountdownRemaining(remaining: Long) {
    val key = String.format(SP_KEY_FREE_GIFT_OBTAIN_COUNTDOWN, userId)
    LiveSdkPreferenceUtils.putLong(key, remaining)
    val key2 = String.format(SP_KEY_FREE_GIFT_OBTAIN_COUNTDOWN_UPDATE_TIME, userId)
    // Every write stamps the time from which cancelCountdown measures elapsed time.
    LiveSdkPreferenceUtils.putLong(key2, System.currentTimeMillis())
}

fun getCountdownUpdateTime(): Long {
    val key2 = String.format(SP_KEY_FREE_GIFT_OBTAIN_COUNTDOWN_UPDATE_TIME, userId)
    // An unset stamp defaults to now, so the elapsed time computed from it is zero.
    return LiveSdkPreferenceUtils.getlong(key2, System.currentTimeMillis())
}

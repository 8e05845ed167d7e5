/*
 * Exposes the invalid-ID value, -1, to Java callers as a static method.
 */
package com.baidu.live.giftdata

/**
 * 无效ID
 */
val INVALID_ID = -1L

object GiftConstants {

    @JvmStatic
    fun getInvalidId(): Long = INVALID_ID
}

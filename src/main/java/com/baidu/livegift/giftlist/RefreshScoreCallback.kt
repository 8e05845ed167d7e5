package com.baidu.livegift.giftlist

/**
 * Told the user's T-bean balance each time the server answers a refresh.
 */
interface RefreshScoreCallback {
    fun onCallBack(l: Long)
}

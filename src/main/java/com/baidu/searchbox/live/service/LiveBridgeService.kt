/*
 * Exposes room values: room id, the recommend flag, the NegativeOneScreen URL, and the chosen
 * recommend tab's channel and type.
 */
package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

interface LiveBridgeService : IService {
    fun needShowRecommend(): Boolean

    fun getRoomId(): String

    fun getNegativeOneScreenUrl(): String

    fun getRecommendMoreChosenTabChannelId(): String?

    fun getRecommendMoreChosenTabType(): String?
}

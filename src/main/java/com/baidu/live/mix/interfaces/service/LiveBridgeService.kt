/*
 * Exposes the room id, whether to show recommendations, and the chosen tab's type and channel.
 */
package com.baidu.live.mix.interfaces.service

interface LiveBridgeService {
    fun needShowRecommend(): Boolean
    fun getRecommendMoreChosenTabType(): String
    fun getRecommendMoreChosenTabChannelId(): String
    fun getRoomId(): String
}

package com.baidu.searchbox.live.treasurechest.data

import com.baidu.searchbox.live.data.BaseParams

/**
 * Request parameters: a status fetch with a reset flag, and opening a chest by room, box date and
 * reward level.
 */
sealed class LiveTreasureChestParams : BaseParams() {
    data class FetchTreasureChestStatusParams(val isReset : Boolean) : BaseParams()
    data class OpenTreasureChestParams(val roomId : String, val boxDate : String, val rewardLevel : Int) : BaseParams()


}

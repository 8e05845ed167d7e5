/*
 * Defines the treasure-chest result actions as a sealed LiveAction subtype, so they travel through
 * the live store and a when over this type can cover every case.
 */
package com.baidu.searchbox.live.treasurechest

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestModel

sealed class LiveTreasureChestAction :LiveAction() {
    data class TreasureChestStatusResultSuccess(val isReset: Boolean,val liveTreasureChestModel: LiveTreasureChestModel):LiveTreasureChestAction()

    /**
     * Singleton with no payload, so an error result carries no detail.
     */
    object TreasureChestStatusResultError: LiveTreasureChestAction()

    data class OpenTreasureChestSuccess(val isSuccess:Boolean,val level:Int):LiveTreasureChestAction()

    data class OpenTreasureChestError(val errorType:Int,val level:Int):LiveTreasureChestAction()

    data class TreasureChestReceivedOver(val url:String):LiveTreasureChestAction()

    object TreasureChestPopLoginSuccess :LiveTreasureChestAction()
}

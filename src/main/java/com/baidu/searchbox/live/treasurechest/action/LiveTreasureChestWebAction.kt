/*
 * Web-side action reporting an opened treasure chest; its index defaults to -1.
 */
package com.baidu.searchbox.live.treasurechest.action

import com.baidu.searchbox.live.frame.LiveAction

sealed class LiveTreasureChestWebAction : LiveAction() {

    data class NotifyTreasureChestOpend (val index:Int = -1): LiveTreasureChestWebAction()

}

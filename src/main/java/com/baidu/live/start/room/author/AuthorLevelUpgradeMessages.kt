/*
 * Declares the level-upgrade event that AuthorLevelUpgradeComponent posts from type 601 IM
 * messages and renders as a dialog.
 */
package com.baidu.live.start.room.author

import com.baidu.live.start.arch.Component
import com.baidu.live.start.room.RoomAssemble

interface AuthorLevelUpgradeMessages {
    class LevelUpgradeEvent(
        val level: Int,
        val title: String,
        val subTitle: String,
        val backUrl: String,
        private val hostLevelIcon: String
    ) : Component.Event<RoomAssemble>
}

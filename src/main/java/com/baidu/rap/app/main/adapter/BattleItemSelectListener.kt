package com.baidu.rap.app.main.adapter

/**
 * Told which video of a battle card is now shown: the card's position in the feed and the video's
 * position in the battle.
 */
interface BattleItemSelectListener {
    fun onItemSelected(feedPos: Int, position: Int)
}

/*
 * Answers player extra-info queries: background play is delegated to LiveAbUtils, and the card is
 * a fixed string.
 */
package com.baidu.searchbox.live.di.manager

import com.baidu.searchbox.live.utils.LiveAbUtils

internal class LivePlayerExtInfoImpl : ILivePlayerExtInfo {
    companion object {
        /**
         * Fixed JSON holding button title, content and url fields, returned unchanged by
         * getDaShengCard().
         */
        private const val DASHENG_CARD =
            "{\"buttonTitle\":\"点我免流量\",\"content\":\"\",\"url\":\"https://card.example/page/home?channelId=85\"}"
    }

    override fun playBackgroundEnable(): Boolean? {
        return LiveAbUtils.playBackgroundEnable()
    }

    override fun getDaShengCard(): String? {
        return DASHENG_CARD
    }
}

package com.baidu.searchbox.live.guide.follow

/**
 * What the live pages remember across rooms while they are open: whether the follow guide has
 * shown. The list page clears it when it finishes.
 */
class LiveRoomTimeRecord private constructor() {

    var isShowed = false

    companion object {
        private val INSTANCE = LiveRoomTimeRecord()

        @JvmStatic
        fun getInstance(): LiveRoomTimeRecord = INSTANCE
    }
}

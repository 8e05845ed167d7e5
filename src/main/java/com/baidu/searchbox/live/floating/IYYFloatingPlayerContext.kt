package com.baidu.searchbox.live.floating

/**
 * The floating window of a YY room: it holds the room's info, the user's switch for the window,
 * and tells when the window is gone.
 */
interface IYYFloatingPlayerContext : IFloatingPlayerContext {
    fun getFloatingSwitch(): Boolean

    fun setFloatingSwitch(switchOn: Boolean)

    fun setYYRoomInfo(map: Map<String, String>)

    fun setOnEventListener(listener: YYFloatingOnEventListener)

    interface YYFloatingOnEventListener {
        fun onDestroy()
    }
}

package com.baidu.searchbox.live.player

/**
 * Extra information from the player: SEI payloads and play tips (what 10103), among others.
 */
interface OnExtraInfoCallback {
    /**
     * @return true when the information was consumed
     */
    fun onInfo(what: Int, extra: Int, obj: Any?): Boolean
}

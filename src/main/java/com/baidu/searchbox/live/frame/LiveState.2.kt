package com.baidu.searchbox.live.frame

/**
 * False when the receiver, any link in the chain, or the flag is null.
 */
fun LiveState?.isWhitelistRoom(): Boolean {
    return this?.liveBean?.liveRoomDetailInfo?.layout_whitelist ?: false
}

/*
 * Caches the live SDK's bdrtc AB switch once, at companion initialization.
 */
package com.baidu.searchbox.live.player.config

import com.baidu.searchbox.live.utils.LiveSdkAbUtils

class ABUtils {
    companion object {
        val bdrtABEnable = LiveSdkAbUtils.liveBdrtcSwitchEnable()
    }
}

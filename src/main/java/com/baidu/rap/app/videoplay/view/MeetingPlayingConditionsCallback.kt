/*
 * Tells the player's retry plugin that playing conditions are always met, with no check.
 */
package com.baidu.rap.app.videoplay.view

import com.baidu.minivideo.player.foundation.plugin.RetryPlugin

internal class MeetingPlayingConditionsCallback : RetryPlugin.OnMeetingPlayingConditionsCallback {
    override fun isMeetingPlayingConditions(): Boolean {
        return true
    }

}

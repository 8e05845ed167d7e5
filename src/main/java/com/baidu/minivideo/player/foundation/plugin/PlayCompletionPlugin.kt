/*
 * Forwards the player's completion and loop events one to one to the OnPlayCompletion listener
 * given at construction, without filtering them.
 */
package com.baidu.minivideo.player.foundation.plugin

import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter

class PlayCompletionPlugin(private val playOnPlayCompletion: OnPlayCompletion) : MediaPlayerPluginAdapter() {
    override fun onCompletion() {
        playOnPlayCompletion.onPlayCompletion()
    }

    override fun onLoop() {
        playOnPlayCompletion.onLoop()
    }

    interface OnPlayCompletion {
        fun onPlayCompletion()

        fun onLoop()
    }
}

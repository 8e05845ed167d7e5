package com.baidu.searchbox.live.player

import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.player.callback.IVideoPlayerCallback

/**
 * Told everything a player reports: its playback events and its kernel's info codes.
 */
interface PlayerCallback : IVideoPlayerCallback, LivePlayer.OnInfoListener

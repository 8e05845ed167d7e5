package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

/**
 * The room's service for the connected speaker's microphone: whether it is muted. The voice
 * pendant registers it; the audio chat list reads it when it opens.
 */
interface IAudioChatMute : IService {
    fun isMute(): Boolean
}

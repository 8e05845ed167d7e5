package com.baidu.searchbox.live.audio.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.audio.data.AudioRoomBean

/**
 * Looked up through ServiceManager2; Kotlin callers read getAudioBean as the audioBean property.
 */
interface IAudioBeanService : IService {
    fun getAudioBean(): AudioRoomBean
    fun shouldShowDialog(): Boolean
}

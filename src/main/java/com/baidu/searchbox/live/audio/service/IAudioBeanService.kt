package com.baidu.searchbox.live.audio.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.audio.data.AudioRoomBean

/**
 * Looked up through ServiceManager2; callers read the audioBean property.
 */
interface IAudioBeanService : IService {
    val audioBean: AudioRoomBean?
    fun shouldShowDialog(): Boolean
}

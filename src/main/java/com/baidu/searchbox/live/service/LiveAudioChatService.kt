/*
 * Abstract service that reports audio chat status (waiting, active, paid) and the RTC type string.
 */
package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

abstract class LiveAudioChatService : IService {
    abstract fun isWaitAudioChat(): Boolean
    abstract fun isInAudioChat(): Boolean
    abstract fun isPayAudioChat(): Boolean
    abstract fun getRtcType(): String
}

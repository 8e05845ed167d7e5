package com.baidu.searchbox.live.frame.action

import com.baidu.live.arch.frame.Action

/**
 * Both schemes may be null; the audio-room check is on and full-screen is off unless a caller
 * overrides them.
 */
open class RouterAction : Action {

    /**
     * 播放器 webScheme 跳转统一处理
     * @param scheme 透传Scheme
     * @param checkAudioChat 是否需要校验音频直播房间中上报
     */
    data class webSchemeAction(val scheme: String?,
                               val checkAudioChat: Boolean = true): RouterAction()


    /**
     * 播放器 webCommonScheme 跳转统一处理
     * @param scheme 透传Scheme
     * @param isFullScreen 是否全屏展示
     */
    data class openNewCommonWebAction(val scheme: String?,
                               val isFullScreen: Boolean = false,
                               val isAdAutoDownload: Boolean = false): RouterAction()

}

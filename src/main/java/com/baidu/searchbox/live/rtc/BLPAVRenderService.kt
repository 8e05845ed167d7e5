package com.baidu.searchbox.live.rtc

import com.baidu.live.arch.api.IService
import com.baidu.live.stream.core.service.media.BLPAVVideoView

/**
 * func:获取渲染playview
 */
interface BLPAVRenderService: IService {
    /**
     * 获取自己的视频渲染view
     */
    fun getCameraPreviewView(): BLPAVVideoView?

    /**
     * 获取对方用户的视频渲染view
     */
    fun getUserVideoView(bduid: String): BLPAVVideoView?
}

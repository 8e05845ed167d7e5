package com.baidu.live.master.rtc.service

import com.baidu.live.stream.core.service.media.BLPAVVideoView
import com.baidu.searchbox.live.rtc.BLPAVMediaLog
import com.baidu.searchbox.live.rtc.BLPAVRenderService

/**
 * The date chat's video views, from the engine BLPAVService holds at the time of the call (none without an engine).
 */
class BLPAVRenderServiceImpl : BLPAVRenderService {

    override fun getCameraPreviewView(): BLPAVVideoView? {
        BLPAVMediaLog.log("fun_name = getCameraPreviewView")
        return BLPAVService.get()?.getEngine()?.mediaDevice?.cameraPreviewView
    }

    override fun getUserVideoView(bduid: String): BLPAVVideoView? {
        BLPAVMediaLog.log("fun_name = getUserVideoView, bduid = $bduid")
        return BLPAVService.get()?.getEngine()?.mediaDevice?.getUserVideoView(bduid)
    }
}

/*
 * Exposes the engine's camera preview view and per-user video views for rendering, logging each
 * request through BLPAVMediaLog first.
 */
package com.baidu.searchbox.live.rtc

import com.baidu.live.arch.frame.Store
import com.baidu.live.stream.core.BLPAVEngine
import com.baidu.live.stream.core.service.media.BLPAVVideoView
import com.baidu.searchbox.live.frame.LiveState

class BLPAVRenderServiceImpl(
        val blpAVEngine: BLPAVEngine?,
        val store: Store<LiveState>?) : BLPAVRenderService {

    override fun getCameraPreviewView(): BLPAVVideoView? {
        BLPAVMediaLog.log("fun_name = getCameraPreviewView", store)
        // Null when the engine or its media device is absent.
        return blpAVEngine?.mediaDevice?.cameraPreviewView
    }

    override fun getUserVideoView(bduid: String): BLPAVVideoView? {
        BLPAVMediaLog.log("fun_name = getUserVideoView， bduid = $bduid", store)
        // Looks the view up by bduid on the media device; any null step yields null.
        return blpAVEngine?.mediaDevice?.getUserVideoView(bduid)
    }
}

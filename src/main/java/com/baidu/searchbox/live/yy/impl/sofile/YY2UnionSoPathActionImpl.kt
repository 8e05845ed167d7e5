/*
 * Supplies the FFmpeg path from the app info service that ServiceManager returns when the instance
 * is created, and returns an empty string when that lookup yields null.
 */
package com.baidu.searchbox.live.yy.impl.sofile

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.yy.mobile.internal.yy2union.YY2UnionSoPathAction

class YY2UnionSoPathActionImpl : YY2UnionSoPathAction {
    private val appService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?

    override fun getFfmpegPath(): String {
        return appService?.getFFmpegPath() ?: ""
    }


    override fun setFfmpegPath(value: String) {
    }

}

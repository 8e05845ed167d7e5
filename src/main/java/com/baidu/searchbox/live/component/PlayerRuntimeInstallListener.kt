/*
 * Adapts the player runtime install callbacks. A successful install runs the supplied start
 * function, an install error shows a toast string resource, and progress reports are ignored.
 */
package com.baidu.searchbox.live.component

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.ToastUtils

class PlayerRuntimeInstallListener(private val start: () -> Unit) : CyberPlayerManager.InstallListener {
    override fun onInstallSuccess(p0: Int, p1: String?) {
        start.invoke()
    }

    override fun onInstallProgress(p0: Int, p1: Int) {

    }

    override fun onInstallError(p0: Int, p1: Int, p2: String?) {
        ToastUtils.show(R.string.liveshow_tieba_tips)
    }


}

package com.baidu.searchbox.live.task

import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * Constants of the live task.
 */
object TaskConstant {
    /** Task logs are written only in a debug build. */
    @JvmField
    val DEBUG = LiveSdkRuntime.isDebug()
}

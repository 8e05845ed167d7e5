package com.baidu.live.utils

import android.app.Application
import android.content.Context
import com.baidu.live.runtime.LiveRuntime

/**
 * The live room's process-wide facts: the host's application, and whether the room's own entry is on
 * (the host turns it off when it enters a room through its own scheme).
 */
object LiveRoomUtil {

    @JvmStatic
    val app: Application
        get() = LiveRuntime.getApplication()

    @Volatile
    private var enabled = true

    @JvmStatic
    fun getApplication(): Application = app

    @JvmStatic
    fun getAppContext(): Context = app

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

/*
 * Global entry point for live SDK runtime facts. The Application comes from LiveRoomUtil.app.
 * Debug state and the host app checks read LiveContext through getLiveContext(), which asks
 * LiveContextImpl_Factory on every access. The host checks compare getSubAppType() with the name
 * constants, so a type that matches none of them makes all four false.
 */
package com.baidu.searchbox.live.di

import android.app.Application
import android.content.Context
import com.baidu.live.utils.LiveRoomUtil
import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveSdkRuntime {

    const val FULL_SCREEN_COMPONENT = 1

    const val MOBILE_BAIDU = "mobilebaidu"

    // 好看
    const val HAOKAN = "haokan"

    const val YINCI = "bdhiphop"

    // 贴吧
    const val TIEBA = "tieba"

    /**
     * The getter's JVM names are changed so they do not clash with the same-named functions below,
     * such as getAppApplication().
     */
    @get:JvmName("appApplicationValue")
    val appApplication: Application
        get() = LiveRoomUtil.app

    /**
     * Returns the same object as appApplication, only typed as Context.
     */
    @get:JvmName("appContextValue")
    val appContext: Context
        get() = LiveRoomUtil.app

    @get:JvmName("isDebugValue")
    val isDebug: Boolean
        get() = getLiveContext().isDebug()

    /**
     * True only when the sub app type equals MOBILE_BAIDU exactly; the comparison is
     * case-sensitive.
     */
    @get:JvmName("isMobileBaiduValue")
    val isMobileBaidu: Boolean
        get() = MOBILE_BAIDU == getLiveContext().getSubAppType()

    @get:JvmName("isHaokanValue")
    val isHaokan: Boolean
        get() = HAOKAN == getLiveContext().getSubAppType()

    @get:JvmName("isTiebaValue")
    val isTieba: Boolean
        get() = TIEBA == getLiveContext().getSubAppType()

    @get:JvmName("isYiCinValue")
    val isYiCin: Boolean
        get() = YINCI == getLiveContext().getSubAppType()

    // Callers read each of these both as a property and as a call.
    fun getAppApplication(): Application = appApplication
    fun getAppContext(): Context = appContext
    fun isDebug(): Boolean = isDebug
    fun isMobileBaidu(): Boolean = isMobileBaidu
    fun isHaokan(): Boolean = isHaokan
    fun isTieba(): Boolean = isTieba
    fun isYiCin(): Boolean = isYiCin

    @get:JvmName("liveContextValue")
    val liveContext: LiveContext
        get() = getLiveContext()

    /**
     * Unlike the properties above, this one has no renamed getter and returns the raw sub app type
     * string.
     */
    val appTag: String
        get() = getLiveContext().getSubAppType()

    /**
     * Each call asks the factory again; this object stores no result.
     */
    @Inject(force = false)
    fun getLiveContext(): LiveContext {
        return LiveContextImpl_Factory.get()
    }

}

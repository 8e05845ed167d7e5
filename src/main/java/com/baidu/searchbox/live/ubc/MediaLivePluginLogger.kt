package com.baidu.searchbox.live.ubc

/**
 * The launch log of the live room plug-in: entry, page, slide list and binding steps.
 */
class MediaLivePluginLogger private constructor() : MediaLaunchLogger("3906", "liveshow") {

    /**
     * The room the entry opens and how it was asked for; it becomes the launching room.
     */
    fun updateStartPageInfo(roomId: String, source: String?, isTransParams: Boolean, isColdLaunch: Boolean) {
        createLaunchInfo(roomId, true)
        put(roomId, "source", source)
        put(roomId, "isTransParams", isTransParams)
        put(roomId, "isColdLaunch", isColdLaunch)
    }

    /**
     * The host's launch flow, handed on with the launch.
     */
    fun updateLaunchFlowObj(flowObj: Any?) {
        put(null, "launchFlow", flowObj?.toString())
    }

    companion object {
        // Callers read it both as a property and as a call.
        @get:JvmName("instanceValue")
        val instance: MediaLivePluginLogger by lazy { MediaLivePluginLogger() }

        @JvmStatic
        fun getInstance(): MediaLivePluginLogger = instance
    }
}

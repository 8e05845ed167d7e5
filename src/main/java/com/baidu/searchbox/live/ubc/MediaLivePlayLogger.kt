package com.baidu.searchbox.live.ubc

/**
 * The launch log of the live room's playback: the steps up to the first frame.
 */
class MediaLivePlayLogger private constructor() : MediaLaunchLogger("3907", "liveplay") {

    companion object {
        // Callers read it both as a property and as a call.
        @get:JvmName("instanceValue")
        val instance: MediaLivePlayLogger by lazy { MediaLivePlayLogger() }

        @JvmStatic
        fun getInstance(): MediaLivePlayLogger = instance
    }
}

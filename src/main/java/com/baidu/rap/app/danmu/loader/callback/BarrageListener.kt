/*
 * Takes the playback progress, video id and resets that drive barrage loading.
 */
package com.baidu.rap.app.danmu.loader.callback

interface BarrageListener {
    fun onProgress(progress: Int)

    fun reset()

    public fun setVideoId(vid: String)
}

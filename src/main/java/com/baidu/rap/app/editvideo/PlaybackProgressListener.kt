/*
 * Progress listener for multimedia playback that ignores every position update it receives.
 */
package com.baidu.rap.app.editvideo

import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaProgressListener

class PlaybackProgressListener : MultiMediaProgressListener {
    override fun onProgress(currentVideoPosition: Long, sourceDuration: Long) {}
}

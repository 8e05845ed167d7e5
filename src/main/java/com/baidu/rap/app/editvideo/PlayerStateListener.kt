/*
 * State listener for multimedia playback whose callbacks, from prepare through completion, errors,
 * seeks and size changes, all do nothing.
 */
package com.baidu.rap.app.editvideo

import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaStateListener

class PlayerStateListener : MultiMediaStateListener {
    override fun onPrepared() {

    }

    override fun onError(error: Int) {

    }

    override fun onSeek(position: Int) {

    }

    override fun onSizeChanged(width: Int, height: Int) {

    }

    override fun onCompletion() {

    }
}

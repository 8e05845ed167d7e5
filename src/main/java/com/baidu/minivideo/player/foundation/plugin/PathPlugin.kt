/*
 * Keeps the latest path passed to ensureVideoPath() in originalPath, overwriting any earlier
 * value, so other code can read it.
 */
package com.baidu.minivideo.player.foundation.plugin

import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter

class PathPlugin : MediaPlayerPluginAdapter() {
    var originalPath: String? = null

    override fun ensureVideoPath(originalPath: String?) {
        this.originalPath = originalPath
    }
}

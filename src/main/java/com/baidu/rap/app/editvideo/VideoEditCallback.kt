/*
 * Receives the start, integer progress and output path of a video edit.
 */
package com.baidu.rap.app.editvideo

interface VideoEditCallback {
    fun onStart()
    fun onProgress(progress: Int)
    fun onComplete(outputPath: String)
}

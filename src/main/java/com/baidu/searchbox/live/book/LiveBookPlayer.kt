/*
 * Wraps the universal player for the reservation page and keeps its progress helper in step with
 * playback. The helper is started after start or resume and cancelled after pause, stop or
 * release, each time after the base call. setupPlayer chooses the control layer from the host
 * runtime.
 */
package com.baidu.searchbox.live.book

import android.content.Context

import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.player.UniversalPlayer
import com.baidu.searchbox.player.layer.BaseKernelLayer
import com.baidu.searchbox.player.layer.SimpleControlLayer

class LiveBookPlayer(context: Context) : UniversalPlayer<BaseKernelLayer>(context, BaseKernelLayer("NormalVideoKernel"), "LiveBookPlayer") {

    override fun start() {
        super.start()
        mProgressHelper?.start()
    }

    override fun resume() {
        super.resume()
        mProgressHelper?.start()
    }

    override fun pause() {
        super.pause()
        mProgressHelper?.cancel()
    }

    override fun stop() {
        super.stop()
        mProgressHelper?.cancel()
    }

    override fun release() {
        super.release()
        mProgressHelper?.cancel()
    }

    override fun setupPlayer(context: Context, kernelLayer: BaseKernelLayer?) {
        super.setupPlayer(context, kernelLayer)
        // The built-in SimpleControlLayer is used when isMobileBaidu is true; otherwise the page's
        // own LiveBookVideoPlayerControlLayer is added.
        if (LiveSdkRuntime.isMobileBaidu) {
            addLayer(SimpleControlLayer())
        } else {
            addLayer(LiveBookVideoPlayerControlLayer())
        }
    }
}

/*
 * Adapts the media player plugin callbacks into queued jobs. Every IMediaPlayerPlugin event method
 * wraps its call to a private PluginDispatcher in a Runnable and hands it to the JobPoster, so the
 * caller returns before any plugin sees the event. Registering, looking up and unregistering
 * plugins skip the JobPoster and act on the dispatcher straight away on the calling thread.
 */
package com.baidu.minivideo.player.foundation.plugin

import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerPlugin
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.IPlayerConfigObtainCallback
import com.baidu.minivideo.player.foundation.schedule.JobPoster
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Acts as a single IMediaPlayerPlugin that stands in for the plugins registered through it; the
 * JobPoster supplied here runs every forwarded event.
 */
class PluginProxy(jobPoster: JobPoster) : IMediaPlayerPlugin {
    /**
     * Owned only by this proxy and reached both from queued jobs and directly from the
     * registration methods, so it sees calls from the JobPoster's jobs and from the caller's
     * thread.
     */
    private val mPluginDispatcher = PluginDispatcher()
    private val mJobPoster = jobPoster

    /**
     * Uses the runtime class, so a subclass reports its own name rather than PluginProxy.
     */
    override fun tag(): String {
        return javaClass.name
    }

    /**
     * The argument is captured when the job is built, so the dispatcher gets the path passed at
     * call time even though it runs later; the event methods below follow the same pattern.
     */
    override fun setVideoPath(originalPath: String?) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.setVideoPath(originalPath)
        })
    }

    override fun ensureVideoPath(originalPath: String?) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.ensureVideoPath(originalPath)
        })
    }

    override fun resume() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.resume()
        })
    }

    override fun prepareProxy(proxyPath: String?) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.prepareProxy(proxyPath)
        })
    }

    override fun onLoop() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onLoop()
        })
    }

    /**
     * A null player is dropped here and never scheduled, while the other nullable arguments in
     * this class are passed on as they are.
     */
    override fun openVideo(iMediaPlayer: IMediaPlayer?) {
        if (iMediaPlayer != null) {
            mJobPoster.schedule(Runnable {
                mPluginDispatcher.openVideo(iMediaPlayer)
            })
        }
    }

    override fun share() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.share()
        })
    }

    override fun shareStart() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.shareStart()
        })
    }

    override fun sharePause() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.sharePause()
        })
    }

    override fun onPrepared() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onPrepared()
        })
    }

    override fun onInfo(what: Int, extra: Int, isPlaying: Boolean) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onInfo(what, extra, isPlaying)
        })
    }

    override fun start() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.start()
        })
    }

    override fun targetStart() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.targetStart()
        })
    }

    override fun setSpeed(speed: Float) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.setSpeed(speed)
        })
    }

    override fun pause() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.pause()
        })
    }

    override fun targetPause() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.targetPause()
        })
    }

    override fun seek() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.seek()
        })
    }

    override fun onSeekComplete() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onSeekComplete()
        })
    }

    override fun onCompletion() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onCompletion()
        })
    }

    override fun stop() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.stop()
        })
    }

    override fun release() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.release()
        })
    }

    override fun onReleaseIrresistible() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onReleaseIrresistible()
        })
    }

    /**
     * Unlike openVideo, a null player is still forwarded, together with the error codes and player
     * type.
     */
    override fun onError(mp: IMediaPlayer?, handle: Boolean, what: Int, extra: Int, playerType: Int) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onError(mp, handle, what, extra, playerType)
        })
    }

    override fun errorRetry(errorPlayer: Int, what: Int, extra: Int, url: String?, type: Int) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.errorRetry(errorPlayer, what, extra, url, type)
        })
    }

    override fun onReuse() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onReuse()
        })
    }

    override fun reset() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.reset()
        })
    }

    override fun destroy() {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.destroy()
        })
    }

    /**
     * The listener is only handed to the dispatcher when the job runs, so events handled before
     * then do not reach it.
     */
    override fun setVideoStateMachine(listener: IMediaPlayerStateCallback?) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.setVideoStateMachine(listener)
        })
    }

    /**
     * Like the state listener, this callback reaches the dispatcher only once the job runs.
     */
    override fun setPlayerConfigObtainCallback(callback: IPlayerConfigObtainCallback?) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.setPlayerConfigObtainCallback(callback)
        })
    }

    override fun onRotation(degree: Float) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onRotation(degree)
        })
    }

    override fun onVisibleChanged(visibility: Int) {
        mJobPoster.schedule(Runnable {
            mPluginDispatcher.onVisibleChanged(visibility)
        })
    }

    /**
     * Not queued: the plugin is added at once, ahead of any event jobs that have been scheduled
     * but have not yet run.
     */
    fun register(plugin: IMediaPlayerPlugin) {
        mPluginDispatcher.register(plugin)
    }

    /**
     * Reads the dispatcher directly and returns null when nothing matches the tag.
     */
    fun getPlugin(pluginTag: String): IMediaPlayerPlugin? {
        return mPluginDispatcher.getPlugin(pluginTag)
    }

    /**
     * Like register, removal happens immediately rather than through the JobPoster.
     */
    fun unregister(plugin: IMediaPlayerPlugin) {
        mPluginDispatcher.unregister(plugin)
    }

    /**
     * Removes by tag string instead of by instance, using the same immediate path as the instance
     * overload.
     */
    fun unregister(tag: String) {
        mPluginDispatcher.unregister(tag)
    }
}

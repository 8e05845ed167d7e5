/*
 * Starts a supplied live player ahead of use and passes each of its playback events on to one
 * PlayerCallback. preload stores the player, info map and callback, registers the callback as info
 * listener, and installs a listener that forwards every event. It then sets the video info and
 * starts playback. stop, release and removePreListener act only on the stored player, so they do
 * nothing until preload has run with a non-null player.
 */
package com.baidu.searchbox.live.player.manager

import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.MediaUrl
import com.baidu.searchbox.live.player.PlayerCallback
import com.baidu.searchbox.live.player.utils.Logger
import com.baidu.searchbox.player.callback.IVideoPlayerCallback

class PreloadPlayer {

    val tag = "lp_PreloadPlayer"
    /**
     * Set only by preload, and null until then.
     */
    var player: LivePlayer? = null
    var videoInfo: HashMap<Int, String>? = null
    var mediaUrl: MediaUrl? = null
    /**
     * The callback held here is the one removePreListener later unregisters as info listener.
     */
    var cb: PlayerCallback? = null

    /**
     * A null nextPlayer returns before any field changes, so state from an earlier preload call is
     * kept.
     */
    fun preload(mediaUrl: MediaUrl?, nextPlayer: LivePlayer?, videoInfo:HashMap<Int, String>, cb: PlayerCallback) {
        if(nextPlayer == null) {
            return
        }
        this.cb = cb
        this.videoInfo = videoInfo
        this.player = nextPlayer

        // This is registered apart from the player listener below, so removePreListener must undo
        // both.
        nextPlayer.addOnInfoListener(cb)
        // Each override forwards to the cb parameter captured here, not the field, so later
        // changes to the field do not redirect events.
        nextPlayer.setPlayerListener(object : IVideoPlayerCallback {
            override fun onStart() {
                cb?.onStart()
            }

            override fun onPause() {
                cb?.onPause()
            }

            override fun onResume() {
                cb?.onResume()
            }

            override fun onEnd(status: Int) {
                cb?.onEnd(status)
            }

            override fun onBufferStart() {
                cb?.onBufferStart()
            }

            override fun onBufferEnd() {
                cb?.onBufferEnd()
            }

            override fun onNetworkSpeedUpdate(speed: Int) {
                cb?.onNetworkSpeedUpdate(speed)
            }

            override fun onSeekEnd() {
                cb?.onSeekEnd()
            }

            override fun onError(what: Int, extra: Int, info: String?) {
                // onError, onInfo and onPrepared also log under their own tag before forwarding.
                Logger.d("lp_new", "onError: $what $extra $info")
                cb?.onError(what, extra, info)
            }

            override fun onInfo(what: Int, extra: Int) {
                Logger.d("lp_new", "onInfo2: $what $extra")
                cb?.onInfo(what, extra)
            }

            override fun onPrepared() {
                Logger.d("lp_new", "onPrepared")
                cb?.onPrepared()
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                cb?.onVideoSizeChanged(width,height)
            }

            override fun goBackOrForeground(isBackground: Boolean) {
                cb?.goBackOrForeground(isBackground)
            }

            override fun onUpdateProgress(progress: Int, buffer: Int, max: Int) {
                cb?.onUpdateProgress(progress, buffer, max)
            }

        })
        // Info is applied before start so playback begins with it.
        nextPlayer.setVideoInfo(videoInfo)
        nextPlayer.start()
    }

    fun stop() {
        player?.stop()
    }

    /**
     * Detaches both listeners but keeps the player reference, so stop and release still reach it
     * afterwards.
     */
    fun removePreListener() {
        cb?.let {
            player?.removeOnInfoListener(it)
        }
        player?.setPlayerListener(null)
    }

    /**
     * The player field is not cleared, so stop or removePreListener can still be called on a
     * released player.
     */
    fun release() {
        player?.release()
    }


}

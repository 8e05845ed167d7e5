/*
 * Fans out media player lifecycle and playback events to a set of registered plugins, so a player
 * can treat many plugins as one IMediaPlayerPlugin. Plugins are stored in one map keyed by their
 * tag(). register, unregister and getPlugin manage that map. Almost every interface method passes
 * its arguments unchanged to each stored plugin through PlayerUtils.iterateMap with an
 * OnIterateInvokePluginCallback. The state-machine and config callbacks are the exception: the
 * dispatcher accepts them but does nothing with them. A plugin must be registered before an event
 * is dispatched in order to receive that event.
 */
package com.baidu.minivideo.player.foundation.plugin

import android.text.TextUtils
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerPlugin
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.IPlayerConfigObtainCallback
import com.baidu.minivideo.player.foundation.plugin.protocol.OnIterateInvokePluginCallback
import com.baidu.minivideo.player.utils.PlayerUtils
import tv.danmaku.ijk.media.player.IMediaPlayer

class PluginDispatcher : IMediaPlayerPlugin {

    /**
     * Holds one plugin per tag, so registering a second plugin with the same tag() replaces the
     * first. As a HashMap it keeps no insertion order.
     */
    private val mPluginMap = HashMap<String, IMediaPlayerPlugin>()

    override fun tag(): String {
        // Uses the class name as the tag, so if a dispatcher is itself registered in another
        // dispatcher, it occupies the slot for its class name.
        return javaClass.name
    }

    override fun setVideoPath(path: String?) {
        // Each forwarding method has this shape: the lambda receives one stored plugin and calls
        // the same method on it with the caller's arguments untouched. Nothing is returned or
        // combined from the plugins.
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.setVideoPath(path) })
    }

    override fun ensureVideoPath(originalPath: String?) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.ensureVideoPath(originalPath) })
    }

    override fun resume() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.resume() })
    }

    override fun prepareProxy(proxyPath: String?) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.prepareProxy(proxyPath) })
    }

    override fun onLoop() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onLoop() })
    }

    /**
     * The body is empty, so the listener is not passed on, and plugins in the map never receive it
     * through the dispatcher. unregister calls this method on individual plugins, not on the
     * dispatcher.
     */
    override fun setVideoStateMachine(listener: IMediaPlayerStateCallback?) {

    }

    /**
     * The body is empty here too, so the config callback is dropped rather than handed to the
     * registered plugins.
     */
    override fun setPlayerConfigObtainCallback(callback: IPlayerConfigObtainCallback?) {

    }

    override fun openVideo(iMediaPlayer: IMediaPlayer?) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.openVideo(iMediaPlayer) })
    }

    override fun share() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.share() })
    }

    override fun shareStart() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.shareStart() })
    }

    override fun sharePause() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.sharePause() })
    }

    override fun onPrepared() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onPrepared() })
    }

    override fun onInfo(what: Int, extra: Int, isPlaying: Boolean) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onInfo(what, extra, isPlaying) })
    }

    override fun start() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.start() })
    }

    override fun targetStart() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.targetStart() })
    }

    override fun pause() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.pause() })
    }

    override fun setSpeed(speed: Float) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.setSpeed(speed) })
    }

    override fun targetPause() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.targetPause() })
    }

    override fun seek() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.seek() })
    }

    override fun onSeekComplete() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onSeekComplete() })
    }

    override fun onCompletion() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onCompletion() })
    }

    override fun stop() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.stop() })
    }

    override fun release() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.release() })
    }

    override fun onReleaseIrresistible() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onReleaseIrresistible() })
    }

    /**
     * All five arguments, including the handle flag, reach every plugin exactly as the caller
     * passed them.
     */
    override fun onError(mp: IMediaPlayer?, handle: Boolean, what: Int, extra: Int, playerType: Int) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onError(mp, handle, what, extra, playerType) })
    }

    override fun errorRetry(errorPlayer: Int, what: Int, extra: Int, url: String?, type: Int) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.errorRetry(errorPlayer, what, extra, url, type) })
    }

    override fun onReuse() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onReuse() })
    }

    override fun reset() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.reset() })
    }

    override fun destroy() {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.destroy() })
    }

    override fun onRotation(degree: Float) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onRotation(degree) })
    }

    override fun onVisibleChanged(visibility: Int) {
        PlayerUtils.iterateMap(mPluginMap, OnIterateInvokePluginCallback { plugin -> plugin.onVisibleChanged(visibility) })
    }

    /**
     * A null plugin is ignored. The plugin's own tag() decides its slot, and any plugin already
     * under that tag is overwritten without receiving setVideoStateMachine(null). For example,
     * registering two instances of one class whose tag() returns its class name leaves only the
     * second.
     */
    fun register(plugin: IMediaPlayerPlugin?) {
        if (plugin == null) {
            return
        }

        val tag = plugin.tag()
        mPluginMap[tag] = plugin
    }

    fun getPlugin(pluginTag: String): IMediaPlayerPlugin? {
        // Returns null for an empty tag without touching the map. Otherwise the result equals
        // mPluginMap[pluginTag], because a missing key also yields null.
        return if (TextUtils.isEmpty(pluginTag) || mPluginMap[pluginTag] == null) null else mPluginMap[pluginTag]
    }

    /**
     * Reads the plugin's current tag() and removes whatever is stored under it. That entry may be
     * a different instance if another plugin with the same tag replaced this one.
     */
    fun unregister(plugin: IMediaPlayerPlugin?) {
        if (plugin != null) {
            val tag = plugin.tag()
            if (tag != null) {
                unregister(tag)
            }
        }
    }

    fun unregister(tag: String) {
        // remove returns null for an unknown tag, so unregistering twice does nothing extra. Only
        // a plugin that was actually removed is passed null through setVideoStateMachine.
        val plugin = mPluginMap.remove(tag)
        plugin?.setVideoStateMachine(null)
    }
}

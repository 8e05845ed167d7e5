/*
 * A process-wide singleton that creates live players through an ILivePlayerService looked up
 * lazily from ServiceManager. The typed createPlayer adds build options before creating the
 * player, and preload wraps a newly created player in a PreloadPlayer.
 */
package com.baidu.searchbox.live.player.manager

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.player.BuildParams
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.ILivePlayerService
import com.baidu.searchbox.live.player.MediaUrl
import com.baidu.searchbox.live.player.PlayerCallback
import com.baidu.searchbox.live.player.config.CloudConfigUtils
import com.baidu.searchbox.live.player.config.PlayConfig

import java.util.HashMap

class LivePlayerPool private constructor() {
    companion object {
        val instance: LivePlayerPool by lazy {
            LivePlayerPool()
        }
    }

    /**
     * Resolved on first use, so ServiceManager is not queried until a method runs; the cast throws
     * if the lookup yields no ILivePlayerService.
     */
    private val service: ILivePlayerService by lazy {
        ServiceManager.getService(ILivePlayerService.SERVICE_REFERENCE) as ILivePlayerService
    }

    fun initPlayerEvn() {
        service.initPlayerEvn()
    }

    fun initPlayerEvn(listener: CyberPlayerManager.InstallListener?, installType: Int) {
        service.initPlayerEvn(listener, installType)
    }

    fun createPlayer(roomId: String): LivePlayer? {
        return service?.createPlayer(roomId)
    }

    fun createBackPlayer(roomId: String): LivePlayer {
        return service.createBackPlayer(roomId)
    }

    fun createPlayer(playerType: Int, roomId: String): LivePlayer? {
        val params = BuildParams(roomId)
        params.setPlayerType(playerType)
        params.setOption("rtc_stream_timeout_ms", CloudConfigUtils.rtcStreamTimeoutMs())
        // debug_level is 3 when debug is on, else 2 when verbose logging is on, else 0, so debug
        // takes precedence when both are set.
        params.setOption(
            "debug_level",
            if (PlayConfig.isDebug) 3 else if (PlayConfig.verboseLogAble) 2 else 0
        )
        return service.createPlayer(params)
    }

    fun preload(id: String, mediaUrl: MediaUrl?, videoInfo: HashMap<Int, String>, cb: PlayerCallback): PreloadPlayer {
        // Uses player type 0 here; the created player may be null and is passed to PreloadPlayer
        // as is.
        val livePlayer = instance.createPlayer(0, id)
        return PreloadPlayer().apply {
            preload(mediaUrl, livePlayer, videoInfo, cb)
        }
    }

}

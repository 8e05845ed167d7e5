/*
 * Exposes live player creation as a service: the fetcher's createService hands back this same
 * object typed as ILivePlayerService. Regular players and back players are both built from a room
 * id, and the BuildParams overload forwards only its roomId.
 */
package com.baidu.rap.live.impl

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.pyramid.runtime.service.BaseServiceFetcher
import com.baidu.rap.live.impl.player.BackPlayer
import com.baidu.rap.live.impl.player.LivePlayerImpl
import com.baidu.searchbox.live.interfaces.player.BuildParams
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.ILivePlayerService

class LivePlayerServiceImpl : BaseServiceFetcher<Any>(), ILivePlayerService {
    /**
     * The service instance is this object itself, not a new one.
     */
    override fun createService(): Any = asLivePlayerService()
    override fun createBackPlayer(roomId: String): LivePlayer {
        return BackPlayer(roomId)
    }
    override fun createPlayer(params: BuildParams): LivePlayer {
        // Only params.roomId is read; any other build settings are not passed to the player.
        return  LivePlayerImpl(params.roomId)
    }
    override fun createPlayer(roomId: String): LivePlayer {
        return LivePlayerImpl(roomId)
    }

    override fun initPlayerEvn(listener: CyberPlayerManager.InstallListener?, installType: Int) {
        val isCoreLoaded = CyberPlayerManager.isCoreLoaded(installType)
        if(isCoreLoaded){
            return
        }
    }

    protected fun asLivePlayerService(): ILivePlayerService = this
}

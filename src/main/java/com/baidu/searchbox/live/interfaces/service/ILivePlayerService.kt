/*
 * Declares how the plug-in gets LivePlayer instances from the host, by room id, as a back player,
 * or from BuildParams, and how it readies the player environment.
 */
package com.baidu.searchbox.live.interfaces.service

import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.player.BuildParams
import com.baidu.searchbox.live.interfaces.player.LivePlayer

/**
 * Builds the host's players and readies the player kernel.
 */
interface ILivePlayerService {

    fun createBackPlayer(roomId: String): LivePlayer

    fun createPlayer(params: BuildParams): LivePlayer

    fun createPlayer(roomId: String): LivePlayer

    /**
     * Both arguments have defaults: no install listener and install type 1.
     */
    fun initPlayerEvn(listener: CyberPlayerManager.InstallListener? = null, installType: Int = 1)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ILivePlayerService>("livePlayer")
    }
}

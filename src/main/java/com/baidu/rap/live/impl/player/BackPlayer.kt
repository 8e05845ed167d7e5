package com.baidu.rap.live.impl.player

import com.baidu.searchbox.live.interfaces.player.LivePlayer

/**
 * Takes the room id like LivePlayerImpl and overrides its seek, info listener, getInfo and prePlay
 * methods.
 */
open class BackPlayer(roomid:String) : LivePlayerImpl(roomid){
    override fun seekTo(msec: Int, seekmode: Int) {
        TODO("Not yet implemented")
    }

    override fun addOnInfoListener(onInfoListener: LivePlayer.OnInfoListener) {
        TODO("Not yet implemented")
    }

    override fun getInfo(key: Any, data: Any?, cb: LivePlayer.InfoCallback<Any>?): Any {
        TODO("Not yet implemented")
    }

    override fun prePlay() {
        TODO("Not yet implemented")
    }

    override fun removeOnInfoListener(onInfoListener: LivePlayer.OnInfoListener) {
        TODO("Not yet implemented")
    }

}

package com.baidu.searchbox.live.player

import android.content.Intent
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.manager.LivePlayerPool

/**
 * Makes the live room's players. A player made ahead of its room (pre-created while the list
 * scrolls or while the room's page opens) is kept by room id until the room asks for its player.
 */
class LivePlayerProvider private constructor() {

    private val cache = HashMap<String, LivePlayer>()

    fun initPlayerEvn(listener: CyberPlayerManager.InstallListener?, installType: Int) {
        LivePlayerPool.instance.initPlayerEvn(listener, installType)
    }

    /**
     * Makes the room's player ahead of time, unless it has one waiting already.
     */
    @Synchronized
    fun preCreatePlayer(mediaSource: MediaSource): LivePlayer? {
        val roomId = mediaSource.roomId
        if (roomId.isNullOrEmpty()) {
            return null
        }
        cache[roomId]?.let { return it }
        val player = RecyclePlayer(mediaSource)
        cache[roomId] = player
        return player
    }

    /**
     * Makes the player of the room the entry opens, while its page is being built.
     */
    fun preCreatePlayer(intent: Intent): LivePlayer? {
        val roomId = intent.getStringExtra("roomId") ?: return null
        return preCreatePlayer(MediaSource(roomId, System.currentTimeMillis(), "intent", MediaSource.FIRST_JUMP_YES))
    }

    @Synchronized
    fun isPreCreated(roomId: String?): Boolean = roomId != null && cache.containsKey(roomId)

    /**
     * The room's waiting player, handed over to the room, or a new one.
     */
    @Synchronized
    fun getCacheOrCreatePlayer(mediaSource: MediaSource): LivePlayer? {
        val roomId = mediaSource.roomId ?: return null
        return cache.remove(roomId) ?: RecyclePlayer(mediaSource)
    }

    fun createPlayer(mediaSource: MediaSource): LivePlayer? = getCacheOrCreatePlayer(mediaSource)

    /**
     * A player of the room's replay; replays are never made ahead.
     */
    fun createBackPlayer(mediaSource: MediaSource): LivePlayer? {
        if (mediaSource.roomId == null) {
            return null
        }
        return RecyclePlayer(mediaSource, true)
    }

    /**
     * Releases the players no room took.
     */
    @Synchronized
    fun clearCachePlayer() {
        for (player in cache.values) {
            player.release()
        }
        cache.clear()
    }

    companion object {
        // Callers read it both as a property and as a call.
        @get:JvmName("instanceValue")
        val instance: LivePlayerProvider by lazy { LivePlayerProvider() }

        @JvmStatic
        fun getInstance(): LivePlayerProvider = instance
    }
}

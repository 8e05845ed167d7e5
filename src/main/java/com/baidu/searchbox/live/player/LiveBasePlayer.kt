/*
 * An abstract base for live players that implements LivePlayer and declares the state and
 * operations each concrete player must provide: report processing, media source, stream identity,
 * preload and seek state, and play and preload entry points. The companion holds the shared
 * seek-type constants, a weak reference to a current player, and debug flags that re-read
 * PlayConfig on every access.
 */
package com.baidu.searchbox.live.player

import android.os.Handler

import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.player.config.SDCardProperties

import java.lang.ref.WeakReference
import java.util.HashMap

abstract class LiveBasePlayer : LivePlayer {

    companion object {

        const val SEEK_TYPE_NONE = 0
        const val SEEK_TYPE_PREVIOUS_SYNC = 1
        const val SEEK_TYPE_CLOSE = 2

        /**
         * Being weak, this reference does not keep a player alive. Readers must handle both a null
         * reference and a cleared referent.
         */
        var currentPlayer: WeakReference<LiveBasePlayer>? = null

        private const val TAG = "lp_recyleBase"

        /**
         * A computed getter, so it reflects the current PlayConfig each time it is read rather
         * than a cached value.
         */
        val DEBUG: Boolean
            get() = PlayConfig.isDebug()

        /**
         * True when debug is on or when the yalog file-log setting is on.
         */
        val FILE_LOG: Boolean
            get() = PlayConfig.isDebug() || PlayConfig.LogFile.yalog()

        /**
         * Runs once, when the companion is first initialized. SDCardProperties is refreshed only
         * if debug is on at that moment.
         */
        init {
            if (DEBUG) {
                SDCardProperties.update()
            }
        }
    }

    abstract fun getClassTag() : String

    abstract val playReportProcessor: PlayReportProcessor

    abstract var play: LivePlayer

    abstract var mediaSource: MediaSource

    abstract val url: Any

    abstract val playerID: Int

    abstract val streamId: String

    abstract val isPreload: Boolean?

    abstract val isSeeking: Int?

    abstract val isForeground: Boolean

    abstract val isFromPreload: Boolean

    abstract val isTransCodecUrl: Boolean

    abstract fun onFlotingDismiss()

    abstract fun prePlay(videoInfo: HashMap<Int, String>)

    abstract fun onModelChanged(model: String)

    abstract fun setClarityInfo(multirateInfo: LiveMultirateInfo?)

    abstract fun addOnExtraInfoCallback(onExtraInfoCallback: OnExtraInfoCallback)

    abstract fun play()

    abstract fun preload(videoInfo: HashMap<Int, String>)

    abstract val mainHandler: Handler

    abstract val onExtraInfoCbList: Set<OnExtraInfoCallback>

    /**
     * Forwards the map unchanged to the LivePlayer implementation; subclasses can override it to
     * add their own handling.
     */
    override fun setExtInfoStatistics(map: HashMap<String, String>) {
        super.setExtInfoStatistics(map)
    }

}

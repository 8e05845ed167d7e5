/*
 * Starts playback of the video URL held in a LiveReplyVideoInfo, on a player that is either passed
 * in or fetched from the callback. tryPlayback records the given player and, when replay info
 * exists, hands off to setVideoSource. setVideoSource skips a URL already recorded, validates it,
 * and fetches and configures a callback player if none was given. setupVideoInfo then fills a
 * VideoSetting map, attaches launch info and starts the player. currPlayUrl is the shared state
 * that stops the same URL from being started twice.
 */
package com.baidu.searchbox.live.helper

import android.content.Context
import android.text.TextUtils
import com.baidu.searchbox.live.data.pojo.LiveReplyVideoInfo
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.VideoSetting
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUtils

class PrePlaybackHelper(val context: Context, val isDateLive: Boolean?,
                         val playbackInfo: LiveReplyVideoInfo?, val callback: PlayerComponentCallback? = null) {

    /**
     * Lets the host supply a player when none is passed to tryPlayback.
     */
    interface PlayerComponentCallback {
        fun menuClick()
        fun getPlayer(): LivePlayer?
    }

    /**
     * URL last accepted by setVideoSource. It is recorded before the URL is validated, so a repeat
     * call with the same URL returns early even if the first one did not start.
     */
    var currPlayUrl: String? = null

    private var player: LivePlayer? = null

    fun tryPlayback(playbackPlayer: LivePlayer?) {
        this.player = playbackPlayer
        if (playbackInfo != null) {
            setVideoSource(playbackPlayer, playbackInfo)
        } else {
            // With no replay info nothing is played; a null player is only filled in from the
            // callback.
            if (player == null) {
                player = callback?.getPlayer()
            }
        }
    }

    private fun setVideoSource(playbackPlayer: LivePlayer?, replayInfo: LiveReplyVideoInfo?) {
        if (replayInfo != null) {
            if (TextUtils.equals(currPlayUrl, replayInfo.videoUrl)) {
                return
            }
            currPlayUrl = replayInfo.videoUrl
            // replayInfo is always playbackInfo here, so this validates the URL that was just
            // recorded.
            if (!LiveUtils.checkPlayUrl(playbackInfo?.videoUrl)) {
                return
            }
            // A player passed in is used as is. Only a player fetched from the callback gets the
            // scaling and orientation setup.
            if (playbackPlayer == null) {
                player = callback?.getPlayer()
                if (isVerticalFullPlayback() || isDateLive == true) {
                    player?.setVideoScalingMode(0)
                }
                player?.enableOrientationEventHelper()
            }
            setupVideoInfo(replayInfo)
        }
    }

    private fun setupVideoInfo(replayInfo: LiveReplyVideoInfo) {
        val videoSetting = VideoSetting()
        // The room id becomes a string, or an empty string when absent. It is used both for the
        // launch info lookup and for the ext log.
        val roomId = playbackInfo?.roomId?.toString() ?: ""
        (player as? LiveBasePlayer)?.apply {
            LiveBasePlayer::class.java.cast(this)
                    ?.mediaSource?.launchInfo = MediaLivePluginLogger.getInstance().popLaunchInfo(roomId)
        }
        // Player info entries are keyed by the player's integer codes
        videoSetting.videoInfo.run {
            put(0, replayInfo.videoUrl ?: "")
            put(106, false.toString())
            put(110, false.toString())
            put(5, replayInfo.videoUrl)
            put(1, replayInfo.title ?: "")
            replayInfo.videoInfoBean?.let {
                put(108, it.ext?.toString() ?: "")
                put(112, it.duration ?: "")
            }
            put(301, "live")
            put(124, "live_replay_landing")
            put(111, LiveUtils.buildExtLog(context, roomId)
                    ?: "")
        }
        // The map is set on the player before the statistics call and start, so playback begins
        // with this source.
        player?.setVideoInfo(videoSetting.videoInfo)
        LiveUtils.setExtInfoStatistics(context, player)
        player?.start()
    }

    private fun isVerticalFullPlayback(): Boolean {
        return playbackInfo?.screen == 0 && playbackInfo?.template == 1
    }
}

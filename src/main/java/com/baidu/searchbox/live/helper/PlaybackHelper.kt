/*
 * Picks the replay video URL for a live room and starts it on a LivePlayer. tryPlayback stores the
 * given player and may swap the replay URL for a QA card whose id matches the scheme's askId. It
 * then passes the replay info to setVideoSource, but only for image-text or star-video templates.
 * setVideoSource skips a URL equal to currPlayUrl, fetches a player from the callback when none
 * was passed, and uses setupVideoInfo to fill a keyed VideoSetting map before starting playback.
 * needSeekCloset uses the stored playbackBean and player to decide the seek mode.
 */
package com.baidu.searchbox.live.helper

import android.content.Context
import android.text.TextUtils
import com.baidu.live.arch.ServiceManager2
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveReplyVideoInfo
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.VideoSetting
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveUtils

class PlaybackHelper(val context: Context, val liveBean: LiveBean, val callback: PlayerComponentCallback? = null) {
    /**
     * Set only in setVideoSource after the URL has changed, so needSeekCloset sees the replay that
     * last started.
     */
    private var playbackBean: LiveReplyVideoInfo? = null
    private var player: LivePlayer? = null
    var currPlayUrl: String? = null


    /**
     * True when the target is within 20 of the current position or the duration is under 900. With
     * duration "1200" and position 500, a target of 510 gives true and a target of 600 gives
     * false. A missing duration counts as "0", which gives true.
     */
    fun needSeekCloset(position:Int): Boolean {
        val duration = playbackBean?.videoInfoBean?.duration ?: "0"
        var d = duration.toInt()
        val enableSeek = d < 900
        return Math.abs(position - (player?.getPosition() ?: 0)) < 20 || enableSeek
    }

    fun tryPlayback(playbackPlayer: LivePlayer?) {
        player = playbackPlayer
        // This local shadows the field, and its edits act on the object held in
        // liveBean.liveReplyInfo.
        var playbackBean = liveBean.liveReplyInfo
        // askId匹配问题
        if (liveBean.isSchemeHasAskId()) {
            // A null askId becomes "" before the card ids are compared.
            val playUrl: String = liveBean.schemeModel.askId ?: ""
            val len: Int = liveBean.liveQaCardInfoBeans.size
            for (i in 0 until len) {
                // The first card whose id matches wins; clearing ext makes setupVideoInfo store an
                // empty string under key 108.
                if (playUrl == liveBean.liveQaCardInfoBeans[i].id) {
                    if (playbackBean != null) {
                        playbackBean.videoUrl = liveBean.liveQaCardInfoBeans[i].playerUrl
                        playbackBean.videoInfoBean?.ext = null
                    }
                    break
                }
            }
        }
        if (isHalfPlayback()) { //半屏
            if (playbackBean != null) {
                setVideoSource(playbackPlayer,playbackBean)
            } else {
                // For a half-screen room without replay info, only a player is obtained and
                // nothing is started.
                if (player == null) {
                    player = callback?.getPlayer()
                }
            }
        } else if (isVerticalFullPlayback()) {
            setVideoSource(playbackPlayer, playbackBean)
        }
    }

    private fun setVideoSource(playbackPlayer: LivePlayer?, replayInfo: LiveReplyVideoInfo?) {
        if (replayInfo != null) {
            // A repeated call with the same URL does not restart playback.
            if (TextUtils.equals(currPlayUrl, replayInfo.videoUrl)) {
                return
            }

            // currPlayUrl is stored before the URL check, so an invalid URL is remembered too and
            // a retry with it returns early.
            currPlayUrl = replayInfo.videoUrl
            playbackBean = replayInfo

            if (!LiveUtils.checkPlayUrl(playbackBean?.videoUrl)) {
                return
            }

            // A player comes from the callback only when none was passed in; only star-video and
            // date-live rooms get scaling mode 0.
            if (playbackPlayer == null) {
                player = callback?.getPlayer()
                if (isVerticalFullPlayback() || isDateLive()) {
                    player?.setVideoScalingMode(0)
                }
                player?.enableOrientationEventHelper()
            }


            (player as? LiveBasePlayer)?.mediaSource?.launchInfo = MediaLivePluginLogger.getInstance()?.popLaunchInfo((player as? LiveBasePlayer)?.mediaSource?.roomId)
            setupVideoInfo(replayInfo)
            player?.start()
        }
    }

    private fun setupVideoInfo(replayInfo: LiveReplyVideoInfo) {
        val videoSetting = VideoSetting()
        val videoInfo = videoSetting.videoInfo
        videoInfo.put(0, replayInfo.videoUrl ?: "")
        videoInfo.put(106, "false")
        videoInfo.put(110, "false")
        videoInfo.put(1, replayInfo.title ?: "")
        videoInfo.put(5, replayInfo.videoUrl)
        if (replayInfo.videoInfoBean != null) {
            if (replayInfo.videoInfoBean!!.ext != null) {
                videoInfo.put(108, replayInfo.videoInfoBean!!.ext!!.toString())
            } else {
                videoInfo.put(108, "")
            }
            videoInfo.put(112, replayInfo.videoInfoBean!!.duration ?: "")
        }

        videoInfo.put(301, "live")
        videoInfo.put(124, "live_replay_landing")
        val roomId = liveBean.liveRoomDetailInfo?.roomId
        // A null roomId turns into the string "null" here and in the comparison below.
        val extLog = LiveUtils.buildExtLog(context, roomId.toString())
        videoInfo.put(111, extLog ?: "")

        val listService = ServiceManager2.getService(LiveItemModelListService::class.java)
        val list = listService?.getLiveItemModels()
        // Key 10000 gets "1" only when the first item from the list service has this room's id; an
        // empty or missing list gives "0".
        val finish = if (list != null && list.size > 0) list[0]?.roomId == roomId.toString() else false
        videoInfo.put(10000, if (finish) "1" else "0")
        val liveStreamBean = liveBean.liveStreamBean
        videoSetting.setClarityInfo(liveStreamBean?.multirateInfo)
        player?.setVideoInfo(videoInfo)
        LiveUtils.setExtInfoStatistics(context, player)
    }

    private fun isHalfPlayback(): Boolean {
        return liveBean.isImageTextTemplate()
    }

    private fun isVerticalFullPlayback(): Boolean {
        return liveBean.isStarVideoTemplate()
    }

    private fun isDateLive(): Boolean {
        return liveBean.isDateLive()
    }




    /**
     * Supplies the fallback player used when tryPlayback receives none.
     */
    interface PlayerComponentCallback {
        fun getPlayer(): LivePlayer?

        /**
         * .click the menu button.
         */
        fun menuClick()

    }
}

/*
 * Pre-creates and prepares a player for a room item as soon as the store announces that the item
 * is bound. On BindLiveItemModelAction, subscribe checks the cloud switch and canPreReplayPlayer,
 * then calls createPlayer. createPlayer obtains a player from LivePlayerProvider, fills videoInfo
 * from the item and the shared item list, and then either preloads the player or only hands it the
 * info. Store subscription follows onCreate and onDestroy.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.util.Log
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.LivePlayerProvider
import com.baidu.searchbox.live.player.MediaSource
import com.baidu.searchbox.live.player.VideoSetting
import com.baidu.searchbox.live.player.config.CloudConfigUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.widget.LiveContainer

class PreBindPlayerPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {
        const val TAG = "PreBindPlayerPlugin"
    }

    private var store: Store<LiveState>? = null
    /**
     * Read once on first use, so later cloud config changes do not affect this instance.
     */
    private val bindPreplay: Boolean by lazy {
        CloudConfigUtils.getSwitchPreBindPlay()
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * All conditions must hold: status parses to 3, the play URL is non-empty, liveType is "0" or
     * empty, and screen and template parse to non-negative ints. Unparsable values fall back to
     * Int.MIN_VALUE, so a missing or malformed status, screen or template rejects the item.
     */
    private fun canPreReplayPlayer(livePlayerBean: LiveContainer.LiveItemModel): Boolean {
        return NumberUtils.parseInt(livePlayerBean.status, Int.MIN_VALUE) == 3
                && !TextUtils.isEmpty(livePlayerBean.playUrl)
                && (livePlayerBean.liveType == "0" || TextUtils.isEmpty(livePlayerBean.liveType))
                && NumberUtils.parseInt(livePlayerBean.screen, Int.MIN_VALUE) >= 0
                && NumberUtils.parseInt(livePlayerBean.template, Int.MIN_VALUE) >= 0
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.BindLiveItemModelAction -> {
                val action = state.action as LiveAction.BindLiveItemModelAction
                if (bindPreplay && canPreReplayPlayer(action.model)) {
                    val mediaSource =
                        MediaSource(action.model.roomId, null, null, MediaSource.FIRST_JUMP_NO)
                    // The returned player is not used here.
                    createPlayer(action.model, mediaSource)
                }
            }
        }
    }

    private fun createPlayer(liveItemModel: LiveContainer.LiveItemModel, mediaSourceInfo: MediaSource): LivePlayer? {
        var livePlayer: LivePlayer? = null
        // Repeats the item checks, so any caller of createPlayer gets the same filtering.
        if (canPreReplayPlayer(liveItemModel)) {
            // If the provider returns null, all setup is skipped and null is returned.
            livePlayer = LivePlayerProvider.instance.preCreatePlayer(mediaSourceInfo)
            livePlayer?.let { livePlayer ->
                val livePlayerBean = LiveFormat()
                livePlayerBean.format = liveItemModel.format
                livePlayerBean.url = liveItemModel.playUrl
                val videoSetting = VideoSetting()
                val videoInfo = videoSetting.videoInfo
                // A missing URL or format is stored as an empty string.
                videoInfo[0] = livePlayerBean.url ?: ""
                videoInfo[114] =
                    livePlayerBean.format ?: ""
                videoInfo[301] =
                    "live"
                videoInfo[124] = "live_landing"
                val listModels: List<LiveContainer.LiveItemModel>? = ServiceManager2.getService(
                    LiveItemModelListService::class.java)?.liveItemModels
                // "1" only when the shared list's first item has the same room id as this item; an
                // absent or empty list, or a different first item, gives "0". Example: for list
                // [A, B], binding A gives "1" and binding B gives "0".
                val loadmore =
                    if (listModels.isNullOrEmpty()) "0" else if (listModels[0]?.roomId == liveItemModel.roomId) "1" else "0"
                val extJson = LiveUtils.buildExtLog(context, liveItemModel.roomId, loadmore)
                // The ext log is built for this room with the loadmore flag, and an empty string
                // is stored if it is null.
                videoInfo[111] = extJson ?: ""
                videoSetting.setVideoUrls(
                    liveItemModel.avcUrl, liveItemModel.hevcUrl,
                    liveItemModel.rtcUrl
                )
                if (LiveSdkRuntime.isDebug) {
                    Log.d("jdoe", "PreBindPlayerPlugin createPlayer quic= " + liveItemModel.quic)
                }
                videoSetting.setQuic(liveItemModel.quic)
                // LiveBasePlayer instances preload with the info; other LivePlayer implementations
                // only receive it through setVideoInfo.
                if (livePlayer is LiveBasePlayer) {
                    livePlayer.preload(videoInfo)
                } else {
                    livePlayer.setVideoInfo(videoInfo)
                }
                if (LiveSdkRuntime.isDebug) {
                    Log.d(
                        "PreCreatePlayerPlugin",
                        "pre create play back player roomId = " + liveItemModel.roomId
                    )
                }
            }
        }
        // Null when the item fails the checks or no player was pre-created.
        return livePlayer
    }

}

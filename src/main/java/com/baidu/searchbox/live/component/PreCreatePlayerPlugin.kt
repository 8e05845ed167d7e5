/*
 * Creates and preloads players in advance for a scrolling list of live rooms. On create it takes
 * the list store, subscribes to it, and registers a PreCreatePlayerService that hands out a cached
 * or new player. It then pre-creates a player for the room in the launch intent. Later scroll
 * actions pre-create a player for a nearby room: with the preload switch off, once a page has
 * scrolled away; with it on, for the neighbouring page as scrolling starts, followed by a pre-play
 * dispatch. onDestroy undoes the subscription and the service registration.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.util.Log
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.LivePlayerProvider
import com.baidu.searchbox.live.player.MediaSource
import com.baidu.searchbox.live.player.VideoSetting
import com.baidu.searchbox.live.player.config.CloudConfigUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.widget.LiveContainer

class PreCreatePlayerPlugin : AbsPlugin(), Subscriber<LiveListState> {

    /**
     * Read on first use and then fixed for this plugin's life; it decides which of the two scroll
     * actions subscribe acts on.
     */
    private val preload by lazy {
        CloudConfigUtils.getSwitchPreload()
    }

    private var store: Store<LiveListState>? = null
    /**
     * Refetched from LiveItemModelListService on each handled scroll action, before any index is
     * looked up in it.
     */
    private var liveItemModels: List<LiveContainer.LiveItemModel>? = null

    override fun onCreate() {
        super.onCreate()
        // The store must be set before preCreatePlayer runs, because that method reads the launch
        // intent from the store's state.
        store = manager.getStore()
        store?.subscribe(this)
        registerService()
        preCreatePlayer()
    }

    private fun preCreatePlayer() {
        val state = store?.state
        val intent = state?.intent
        // Only an intent with a non-empty id is pre-created, and a missing roomType is passed as
        // "0".
        if (intent != null && !TextUtils.isEmpty(intent.id)) {
            val liveItemModel = LiveContainer.LiveItemModel(
                intent.id, intent.model.cover, intent.model.roomType ?: "0", intent.scheme,
                intent.model.playUrl, intent.model.status, intent.model.format, intent.model.screen,
                intent.model.template, intent.model.templateId, "", null,
                avcUrl = intent.model.avcUrl, hevcUrl = intent.model.hevcUrl, rtcUrl = intent.model.rtcUrl, quic = intent.model.quic
            )
            createPlayer(liveItemModel, null)
        }
    }

    private fun registerService() {
        ServiceManager2.registerService(PreCreatePlayerService::class.java, object : PreCreatePlayerService {

            // Takes a cached or new player from the provider. For a LiveBasePlayer it copies click
            // time, click source and first-jump into the player's media source, then clears them
            // on the passed info, so a later call with the same object no longer carries them.
            override fun getPreCreatePlayer(roomId: String?, playSourceInfo: LiveContainer.PlaySourceInfo?): LivePlayer? {
                val livePlayer = LivePlayerProvider.getInstance().getCacheOrCreatePlayer(MediaSource(roomId, playSourceInfo?.clickTime, playSourceInfo?.clickFrom, playSourceInfo?.firstJump))
                if (livePlayer is LiveBasePlayer) {
                    livePlayer.mediaSource?.clickTime = playSourceInfo?.clickTime
                    livePlayer.mediaSource?.clickFrom = playSourceInfo?.clickFrom
                    livePlayer.mediaSource?.firstJump = playSourceInfo?.firstJump
                    playSourceInfo?.clickTime = null
                    playSourceInfo?.clickFrom = null
                    playSourceInfo?.firstJump = MediaSource.FIRST_JUMP_NO
                }
                return livePlayer
            }
        })
    }

    override fun onDestroy() {
        // Undoes both registrations made in onCreate.
        super.onDestroy()
        store?.unsubscribe(this)
        ServiceManager2.unregisterService(PreCreatePlayerService::class.java)
    }

    override fun subscribe(state: LiveListState) {
        when (val action = state.action) {
            is LiveAction.PageAction.PageScrolledAction -> {

                // With preload on, PageStartScrolledOffsetAction does the pre-creation instead, so
                // this branch stops here.
                if (preload) {
                    return
                }

                val scrollAway = action.isScrollAway
                val up = action.isUp
                val position = action.position

                // Only a page that has scrolled away triggers work: the item at the reported
                // position is pre-created if the position is inside the list and the provider has
                // not already pre-created that room.
                if (scrollAway) {
                    liveItemModels = ServiceManager2.getService(LiveItemModelListService::class.java)?.liveItemModels
                    if (liveItemModels != null && position in liveItemModels!!.indices) {
                        val model = liveItemModels?.get(position)
                        if (model != null && !LivePlayerProvider.getInstance().isPreCreated(model.roomId)) {
                            createPlayer(model, null)
                        }
                    }

                }
            }
            is LiveAction.PageAction.PageStartScrolledOffsetAction -> {
                if (!preload) {
                    return
                }

                if (LiveSdkRuntime.isDebug()) {
                    Log.d(TAG, "PageStartScrolledOffsetAction" + action.position)
                }

                // Picks the neighbour in the scroll direction. At position 4, scrolling up gives 5
                // and scrolling down gives 3. At position 0 scrolling down, coerceAtLeast keeps 0.
                // An index past the end fails the indices check below.
                val idx = if (action.isUp) {
                    action.position + 1
                } else {
                    (action.position - 1).coerceAtLeast(0)
                }

                liveItemModels = ServiceManager2.getService(LiveItemModelListService::class.java)?.liveItemModels
                if (liveItemModels != null && idx in liveItemModels!!.indices) {
                    val model = liveItemModels?.get(idx)
                    // A pre-play is dispatched when the room was already pre-created, or when a
                    // fresh creation returned a LiveBasePlayer; a null or other player type gets
                    // no pre-play.
                    if (model != null && model.canPrePlay()) {
                        if (!LivePlayerProvider.getInstance().isPreCreated(model.roomId)) {
                            val createPlayer = createPlayer(model, null)
                            if (createPlayer is LiveBasePlayer) {
                                prePlay(model.roomId)
                            }
                        } else {
                            prePlay(model.roomId)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns null without calling the provider unless the model qualifies as a live room or a
     * replay. Otherwise the provider pre-creates a player, and a non-null player is fed a video
     * info map built from the model.
     */
    private fun createPlayer(liveItemModel: LiveContainer.LiveItemModel, playSourceInfo: LiveContainer.PlaySourceInfo?): LivePlayer? {
        if (!canPreCreatePlayer(liveItemModel) && !canPreReplayPlayer(liveItemModel)) {
            return null
        }

        val livePlayer = LivePlayerProvider.getInstance().preCreatePlayer(MediaSource(liveItemModel.roomId, playSourceInfo?.clickTime, playSourceInfo?.clickFrom, playSourceInfo?.firstJump))
        if (livePlayer != null) {
            val liveFormat = LiveFormat()
            liveFormat.format = liveItemModel.format
            liveFormat.url = liveItemModel.playUrl
            val videoSetting = VideoSetting()
            val videoInfo = videoSetting.videoInfo

            // Values go in under fixed numeric keys of the video info map; a missing URL or format
            // is stored as an empty string.
            videoInfo[0] = liveFormat.url ?: ""
            videoInfo[114] = liveFormat.format ?: ""
            videoInfo[301] = "live"
            videoInfo[124] = "live_landing"

            val liveItemList = ServiceManager2.getService(LiveItemModelListService::class.java)?.liveItemModels
            // "1" only when this room is the first entry of the current list. For example, with
            // list [A, B], room A gives "1"; room B, an empty list or an absent list gives "0".
            val isFirst = if (liveItemList == null || liveItemList.isEmpty()) {
                "0"
            } else {
                val preItem = liveItemList[0]
                if (preItem?.roomId == liveItemModel.roomId) "1" else "0"
            }
            val extLog = LiveUtils.buildExtLog(context, liveItemModel.roomId, isFirst)
            videoInfo[111] = extLog ?: ""

            videoSetting.setVideoUrls(liveItemModel.avcUrl, liveItemModel.hevcUrl, liveItemModel.rtcUrl)
            if (LiveSdkRuntime.isDebug()) {
                Log.d("zhangsan", "PreCreatePlayerPlugin createPlayer quic= " + liveItemModel.quic)
            }
            videoSetting.setQuic(liveItemModel.quic)

            // A LiveBasePlayer is preloaded with the info, while any other LivePlayer only has the
            // info set.
            if (livePlayer is LiveBasePlayer) {
                livePlayer.preload(videoInfo)
            } else {
                livePlayer.setVideoInfo(videoInfo)
            }
            if (LiveSdkRuntime.isDebug()) {
                Log.d(TAG, "pre create player roomId = $liveItemModel")
            }
        }
        return livePlayer
    }

    private fun canPreCreatePlayer(liveItemModel: LiveContainer.LiveItemModel?): Boolean {
        // Accepts a live room only with a non-empty room id, a status parsing to 0, non-empty play
        // URL and format, a liveType that is empty or "0", and screen and template parsing to
        // non-negative numbers. Unparsable numbers default to Int.MIN_VALUE and so fail.
        if (liveItemModel == null || TextUtils.isEmpty(liveItemModel.roomId) || NumberUtils.parseInt(liveItemModel.status, Int.MIN_VALUE) != 0 || TextUtils.isEmpty(liveItemModel.playUrl) || (liveItemModel.liveType != "0" && !TextUtils.isEmpty(liveItemModel.liveType)) || TextUtils.isEmpty(liveItemModel.format) || NumberUtils.parseInt(liveItemModel.screen, Int.MIN_VALUE) < 0 || NumberUtils.parseInt(liveItemModel.template, Int.MIN_VALUE) < 0) {
            return false
        }
        return true
    }

    private fun canPreReplayPlayer(livePlayerBean: LiveContainer.LiveItemModel): Boolean {
        // Accepts a replay when status parses to 3, the play URL is non-empty, and screen and
        // template parse to non-negative numbers; room id and format are not checked here.
        return NumberUtils.parseInt(livePlayerBean.status, Int.MIN_VALUE) == 3 && !TextUtils.isEmpty(livePlayerBean.playUrl) && NumberUtils.parseInt(livePlayerBean.screen, Int.MIN_VALUE) >= 0 && NumberUtils.parseInt(livePlayerBean.template, Int.MIN_VALUE) >= 0
    }

    private fun prePlay(roomId: String?) {
        // Dispatches only with a non-null room id and the pre-play switch on; the switch is
        // queried on each call, unlike preload.
        if (roomId != null && CloudConfigUtils.getSwitchPrePlay()) {
            log(TAG, "ready preplay...")
            store?.dispatch(LiveAction.PrePlayerAction.PagePrePlayAction(null, roomId))
        }
    }

    companion object {
        const val TAG = "PreCreatePlayerPlugin"
    }


    /**
     * Looked up through ServiceManager2; the implementation is registered in onCreate and
     * unregistered in onDestroy.
     */
    interface PreCreatePlayerService : IService {
        fun getPreCreatePlayer(roomId: String?, playSourceInfo: LiveContainer.PlaySourceInfo?): LivePlayer?
    }
}

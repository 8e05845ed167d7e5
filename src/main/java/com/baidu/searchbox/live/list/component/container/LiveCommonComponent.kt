/*
 * Provides shared behaviour for live-room components in the scrolling list. Selection, playback
 * and data binding of a list item are turned into actions dispatched to liveStore. playSelected
 * builds a player bean from the item model and dispatches a play action. onLiveBindData rebuilds
 * the launch intent for the item and dispatches it before binding the model. Small service objects
 * answer queries by reading liveStore state on each call, and the scroll and horizontal-touch
 * services answer true unless a subclass replaces them.
 */
package com.baidu.searchbox.live.list.component.container

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.baidu.searchbox.live.component.PrePlayerComponent
import com.baidu.searchbox.live.data.pojo.LiveNegativeOneScreenData
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.SlidOut
import com.baidu.searchbox.live.gesture.LeftSlidOutService
import com.baidu.searchbox.live.player.utils.parseClickTime
import com.baidu.searchbox.live.service.AudioRoomCanScrollableService
import com.baidu.searchbox.live.service.LiveBridgeService
import com.baidu.searchbox.live.service.LiveRoomMotionService
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 定义了直播业务中那些通用的能力。
 * 如：
 *     1 播放控制能力
 *     2 绑定数据能力
 *     3 左滑下滑的处理
 */
abstract class LiveCommonComponent: AbstractLiveComponent() {

    /**
     * Index of the item last passed to playSelected; it stays -1 until the first call.
     */
    protected var currentPosition = -1

    override fun createLiveView(): View {
        return liveManager.createContentView()
    }

    override fun onLiveSelected() {
        if (context is Activity) {
            ImmersionUtils.changeFlyMeStatusBarColor((context as Activity).window, 0)
        }
        MediaLivePluginLogger.getInstance().logLiveRoomPageOnSelect()
        MediaLivePlayLogger.getInstance().logLiveRoomPageOnSelect()
        // The media-selected action is dispatched before the request-begin action.
        liveStore.dispatch(LiveAction.CoreAction.OnLiveMediaSelected)
        liveStore.dispatch(LiveAction.CoreAction.ReqBegin)
    }

    override fun onLiveDeselected() {

    }

    override fun playSelected(position: Int, model: LiveContainer.LiveItemModel, isFromUser: Boolean) {
        currentPosition = position
        // p_jump_type 2 is recorded only when createLaunchInfo returns true for this room.
        if (MediaLivePlayLogger.getInstance().createLaunchInfo(model.roomId, false)) {
            MediaLivePlayLogger.getInstance().put(model.roomId, "p_jump_type", 2)
        }
        MediaLivePlayLogger.getInstance().put(model.roomId, "item_pos", position)
        MediaLivePlayLogger.getInstance().startLaunchInfoSigleLine(model.roomId, "lm_com")
        // A model without a play source gets a new one stamped with the current time and tagged
        // lm_com.
        val playSource = model.playSource ?: LiveContainer.PlaySourceInfo(System.currentTimeMillis(), "lm_com")
        val templateId = model.templateId
        templateId?.let { MediaLivePlayLogger.getInstance().put(model.roomId, "templateId", it) }
        // Only the item at position 0 may rewrite its scheme, and only when parseClickTime returns
        // a non-empty value; otherwise the scheme is left unchanged.
        if (position == 0) {
            parseClickTime(model.scheme, playSource).takeIf {
                !it.isNullOrEmpty()
            }?.let {
                model.scheme = it
            }
        }
        // Set to 2 for a user-driven selection and 1 otherwise.
        playSource.firstJump = if (isFromUser) 2
        else 1
        // Clearing the model's source makes it single-use, so selecting the same item again builds
        // a fresh source through the fallback above.
        model.playSource = null
        val playBean = PrePlayerComponent.LivePlayerBean()
        playBean.playSource = playSource
        playBean.avcUrl = model.avcUrl
        playBean.hevcUrl = model.hevcUrl
        playBean.rtcUrl = model.rtcUrl
        playBean.quic = model.quic
        playBean.playUrl = model.playUrl
        // Status, screen and template are parsed from the model with Int.MIN_VALUE passed as the
        // fallback argument.
        playBean.status = NumberUtils.parseInt(model.status, Int.MIN_VALUE)
        playBean.format = model.format
        playBean.roomId = model.roomId
        playBean.screen = NumberUtils.parseInt(model.screen, Int.MIN_VALUE)
        playBean.template = NumberUtils.parseInt(model.template, Int.MIN_VALUE)
        playBean.cover = model.cover
        playBean.liveType = model.liveType
        playBean.templateId = model.templateId
        // The bean reaches the store as a PlayAction; the log line after it runs only when
        // LiveSdkRuntime.isDebug is true.
        liveStore.dispatch(LiveAction.PrePlayerAction.PlayAction(playBean))
        if (LiveSdkRuntime.isDebug) {
            Log.d("PlayerComponentP", "roomId = ${playBean.roomId},playUrl = ${playBean.playUrl}")
        }
    }

    override fun onLiveBindData(model: LiveContainer.LiveItemModel) {
        MediaLivePluginLogger.getInstance().logStartBindMediaComponentData()
        MediaLivePlayLogger.getInstance().logStartBindMediaComponentData()
        // The intent always carries roomId, but params and scheme are added only when the store's
        // intent holds scheme data.
        val intent = Intent().apply {
            putExtra("roomId", model.roomId)
            val schemeData = store?.state?.intent?.schemeData
            schemeData?.let {
                // The copy takes room-specific fields from the model and keeps entry-level fields
                // from the original scheme data. query and invokePop are kept only for the item at
                // position 0, so later items in the list do not inherit them.
                putExtra("params", it.copy(
                    roomId = model.roomId,
                    liveType = model.liveType,
                    source = it.source,
                    cover =  model.cover,
                    playUrl = model.playUrl,
                    status = model.status,
                    format = model.format,
                    screen = model.screen,
                    template = model.template,
                    extParams = it.extParams,
                    query = if (model.runtimeStatus.position == 0) it.query else null,
                    invokePop = if (model.runtimeStatus.position == 0) it.invokePop else null,
                    templateId = model.templateId,
                    searchIntoLiveJson = it.searchIntoLiveJson,
                    avcUrl = model.avcUrl,
                    hevcUrl = model.hevcUrl,
                    rtcUrl = model.rtcUrl,
                    quic = model.quic,
                    liveBackScheme = it.liveBackScheme,
                    ext = it.ext,
                    extLog = it.extLog,
                    extRequest = it.extRequest,
                    askId = it.askId,
                ).toSchemeParams())
                putExtra("scheme", model.scheme)
            }
        }
        // The intent is dispatched before the bind action, and the end-of-bind log follows both.
        liveStore.dispatch(LiveAction.NewIntent(intent))
        liveStore.dispatch(LiveAction.BindLiveItemModelAction(model))
        MediaLivePluginLogger.getInstance().logEndBindMediaComponentData()
    }

    private val leftSlidOutService = object : LeftSlidOutService {
        override fun hasSlidOut(): Boolean {
            // Reads the slidOut entry of the state map. A null state, a missing entry or a value
            // of another type all yield false.
            return (liveStore.getState()?.states?.get("slidOut") as? SlidOut)?.state?: false
        }
    }

    override fun getLeftSlideOutService(): LeftSlidOutService {
        return leftSlidOutService
    }

    private val liveBridgeService = object : LiveBridgeService {
        override fun getRoomId(): String {
            return liveStore.state.id
        }

        override fun needShowRecommend(): Boolean {
            // Returns false when no live bean is loaded.
            return liveStore?.state?.liveBean?.isRecommendMoreOpen ?: false
        }

        override fun getNegativeOneScreenUrl(): String {
            val roomId = liveStore?.state?.liveBean?.roomId
            val anchorUk = liveStore?.state?.liveBean?.anchorUserInfo?.uid
            val liveNegativeOneScreenData: LiveNegativeOneScreenData? =
                liveStore?.state?.liveBean?.liveNegativeOneScreenData
            val url: String = liveNegativeOneScreenData?.jumpUrl ?: ""
            // Appends query parameters to the jump URL, or to an empty string when there is none.
            // For example, a base B with room 7 yields B?room_id=7&anchor_id=<getUk
            // result>&source=2. A null anchor uid is passed to getUk as an empty string.
            return "$url?room_id=$roomId&anchor_id=" + AccountManager.getUk(
                anchorUk ?: ""
            ) + "&source=2"
        }
        override fun getRecommendMoreChosenTabType(): String? {
            return liveStore.state?.liveBean?.recommendPluginInfo?.selectedTab
        }

        override fun getRecommendMoreChosenTabChannelId(): String? {
            return liveStore.state?.liveBean?.recommendPluginInfo?.channelId
        }
    }

    override fun getLiveBridgeService(): LiveBridgeService {
        return liveBridgeService
    }

    private val roomMotionService = object : LiveRoomMotionService {
        override fun isHorizonTouchEnabled(): Boolean {
            // Horizontal touch is enabled for every room using this component.
            return true
        }
    }

    override fun getLiveRoomMotionService(): LiveRoomMotionService {
        return roomMotionService
    }

    private val canScrollableService = object : AudioRoomCanScrollableService {
        // This default allows every list scroll; LiveAudioComponent replaces the service with
        // gesture-aware logic.
        override fun isCanScrollable(e: MotionEvent?): Boolean {
            return true
        }
    }

    override fun getCanScrollableService(): AudioRoomCanScrollableService {
        return canScrollableService
    }

}

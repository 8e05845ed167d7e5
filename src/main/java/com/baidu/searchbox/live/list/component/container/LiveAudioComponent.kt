/*
 * Runs a voice-chat live room inside the scrolling live list. It builds the room's store with
 * audio-specific middleware, reports room entry to the statistics managers, and decides whether a
 * vertical swipe may move to the next room. That decision is kept in canScroll: judgeCanScrollList
 * recomputes it on each touch-down, and it is returned for every later event of the same gesture.
 * hasEnter gates the decision and is flipped by subscribe on enter and detach actions, so a user
 * who has not entered the room cannot swipe away. A blocked vertical drag shows at most one hint
 * toast per gesture.
 */
package com.baidu.searchbox.live.list.component.container

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.audio.LiveAudioFactory
import com.baidu.searchbox.live.audio.model.AudioAudioFollowMiddleware
import com.baidu.searchbox.live.audio.model.AudioBanUserMiddleware
import com.baidu.searchbox.live.audio.model.AudioLikeMiddleware
import com.baidu.searchbox.live.audio.model.AudioLinkResultMiddleware
import com.baidu.searchbox.live.audio.model.AudioOperationHostMiddleware
import com.baidu.searchbox.live.audio.model.AudioPersonCardMiddleware
import com.baidu.searchbox.live.audio.model.AudioRoomMiddleware
import com.baidu.searchbox.live.audio.model.VideoShareMiddleware
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.frame.report.LiveViolationReportMiddleware
import com.baidu.searchbox.live.frame.vote.LiveVoteListMiddleware
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.service.AudioRoomCanScrollableService
import com.baidu.searchbox.live.ubc.UbcAudioFlowStatisticManager
import com.baidu.searchbox.live.ubc.UbcStatisticItem
import com.baidu.searchbox.live.ubc.UbcStatisticManager
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * 语音直播间组件
 */
class LiveAudioComponent : LiveCommonComponent() {


    /**
     * True between an EnterAudioRoomUbcAction and the next Detach seen in subscribe. While it is
     * false, judgeCanScrollList refuses scrolling unless one of the earlier app-id or room-status
     * checks has already answered.
     */
    private var hasEnter = false

    private var lastMoveTime: Long = 0
    /**
     * Last answer from judgeCanScrollList, taken on ACTION_DOWN. isCanScrollable returns this
     * cached value for the move and up events of the same gesture without recomputing it.
     */
    private var canScroll = true
    /**
     * Compared with the host's liveAppId; on a match, scrolling is refused before any room state
     * is read.
     */
    private val YINCI_APPID: String = "bdhiphop"

    override fun getComponentFactory(): IArchDetailFactory {
        return LiveAudioFactory()
    }

    override fun createLiveView(): View {
        return liveManager.createContentView()
    }

    override fun initStore(): LiveStore {
        val liveStore = LiveStore(LiveState("", AccountManager.isLogin(), emptyMap()))
        liveStore.addMiddleware(AudioRoomMiddleware())
        liveStore.addMiddleware(AudioPersonCardMiddleware())
        liveStore.addMiddleware(AudioLikeMiddleware())
        liveStore.addMiddleware(AudioBanUserMiddleware())
        liveStore.addMiddleware(LiveViolationReportMiddleware())
        liveStore.addMiddleware(AudioLinkResultMiddleware())
        liveStore.addMiddleware(VideoShareMiddleware())
        liveStore.addMiddleware(AudioOperationHostMiddleware())
        liveStore.addMiddleware(LiveVoteListMiddleware())
        liveStore.addMiddleware(AudioAudioFollowMiddleware())
        return liveStore
    }

    private val canScrollableService = object : AudioRoomCanScrollableService {
        // Set once the blocked-swipe hint has been shown for the current gesture, so later moves
        // do not repeat the toast; it is cleared on ACTION_UP.
        var hasDeal = false
        var downX = 0f
        var downY = 0f
        override fun isCanScrollable(ev: MotionEvent?): Boolean {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                // Decided silently on touch-down; a hint is shown later only if the finger then
                // drags vertically.
                canScroll = judgeCanScrollList(false , false)
                downX = ev.x
                downY = ev.y
            } else if (ev?.action == MotionEvent.ACTION_UP) {
                hasDeal = false
            }
            // Further inspection happens only for a gesture that is blocked and has not yet shown
            // its hint.
            if ((!hasDeal) && (!canScroll)) {
                // A move counts as a vertical drag when it leaves the touch slop on either axis
                // and the vertical distance is more than twice the horizontal one. For example, dx
                // 10 and dy 30 give 15 > 10 and qualify, while dx 20 and dy 30 give 15 > 20 and do
                // not.
                if (ev?.action == MotionEvent.ACTION_MOVE && !hasDeal && (abs(ev.x - downX) > ViewConfiguration.get(
                        context
                    ).scaledTouchSlop || abs(ev.y - downY) > ViewConfiguration.get(
                        context
                    ).scaledTouchSlop) && (abs(
                        ev.y - downY
                    ) * 0.5f > abs(ev.x - downX))
                ) {
                    hasDeal = true
                    // Called again only so the matching toast appears; its result is discarded,
                    // and canScroll keeps the value from touch-down.
                    judgeCanScrollList(true , ev.y > downY)
                }
            }
            return canScroll
        }
    }

    override fun getCanScrollableService(): AudioRoomCanScrollableService {
        return canScrollableService
    }

    /**
     * Checks run in a fixed order and the first match wins. First comes the app-id refusal, then
     * the two room statuses that allow scrolling even before entry, then the entry flag, then the
     * login user's state from AudioUserBeanUtil. With showHint false no toast appears, which is
     * how touch-down calls it.
     */
    fun judgeCanScrollList(showHint: Boolean, isUp: Boolean): Boolean {
        if ((ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).liveAppId == YINCI_APPID) {
            // 该应用内不能上下滑动
            return false
        }
        // A missing service, bean or live bean makes both status checks fail, so control falls
        // through to the entry check.
        val audioBean = manager.getService(IAudioBeanService::class.java)?.audioBean
        if (audioBean?.liveBean?.status == 20) {
            return true
        }
        if (audioBean?.liveBean?.status == 2) {
            return true
        }
        // 用户没有进入过房间，不能上下滑动
        if (!hasEnter) {
            return false
        }
        // 麦上用户不能上下滑动
        if (audioBean?.loginUserInfo?.let { AudioUserBeanUtil.isOnWheat(it) } == true) {
            if (showHint) {
                ToastUtils.show("你正在麦上，不能离开哦", Toast.LENGTH_SHORT)
            }
            return false
        }
        // 申请说话用户不能离开哦
        if (audioBean?.loginUserInfo?.let { AudioUserBeanUtil.isApply(it) } == true) {
            if (showHint) {
                ToastUtils.show("申请说话中，不能离开哦", Toast.LENGTH_SHORT)
            }
            return false
        }
        // Reached once the user has entered and neither AudioUserBeanUtil check matches for the
        // login user.
        return true
    }

    /**
     * Points both statistics managers at the new room, keyed by the feed id as text. It then opens
     * two audio flows marked is_init 1 and starts the enterLiveApi slot on the flow with id 2408.
     * The same content_ext object is shared by all three calls.
     */
    override fun updateLiveUbc(position: Int, model: LiveContainer.LiveItemModel) {
        UbcStatisticManager.getInstance()
            .updateLiveRoom(
                model.feedId.toString(),
                model.roomId,
                model.feedId,
                ""
            )
        UbcAudioFlowStatisticManager.getInstance()
            .updateLiveRoom(
                model.feedId.toString(),
                model.roomId,
                model.feedId,
                ""
            )
        val content_ext = JSONObject()
        try {
            content_ext.put("is_init", "1")
        } catch (e: JSONException) {
        }
        UbcAudioFlowStatisticManager.getInstance()
            .beginFlow(UbcStatisticItem("2408", "auidolivechatflow", "audio_live_room", "").setContentExt(content_ext))
        UbcAudioFlowStatisticManager.getInstance()
            .beginFlow(UbcStatisticItem("2422", "auidolivechatflow", "audio_live_room", "").setContentExt(content_ext))
        UbcAudioFlowStatisticManager.getInstance()
            .doSlotStart(UbcStatisticItem("2408", "auidolivechatflow", "audio_live_room", ""), "enterLiveApi", content_ext)
    }

    override fun subscribe(state: LiveListState) {
        // The parent's handling runs before the entry flag changes.
        super.subscribe(state)
        val action = state.action
        if (action is LiveAction.CoreAction.Detach) {
            hasEnter = false
        } else if (action is LiveAction.EnterAudioRoomUbcAction) {
            hasEnter = true
        }
    }

}

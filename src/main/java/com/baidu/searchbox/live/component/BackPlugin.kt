/*
 * Decides what a back request in the live room does: finish the activity, leave full screen first,
 * or hand off to a dialog or flow that must finish before leaving. It subscribes to the LiveState
 * store in onCreate and unsubscribes in onDestroy. Back actions arrive through subscribe and the
 * hardware back key through onKeyDown, and both consult needFinish, whose checks may dispatch
 * store actions while they answer.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.KeyEvent
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.IConsultList
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.isFullMode
import com.baidu.searchbox.live.sdk.player.setFullMode
import com.baidu.searchbox.live.service.ExitFollowGuideService
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.service.IExitGuideService
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.StatusBarUtils
import com.baidu.searchbox.live.utils.requestPortrait

class BackPlugin : AbsPlugin(), Subscriber<LiveState> {


    /**
     * Set in onCreate and null before then, so the safe calls drop any earlier dispatches.
     */
    var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this@BackPlugin)
    }

    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.BackAction) {
            when (state.action) {
                is LiveAction.BackAction.Close -> {
                    // Close still goes through needFinish, so a full-screen player is first
                    // returned to half screen, or a pending dialog is shown instead of finishing.
                    if (needFinish()) {
                        (context as? Activity)?.finish()
                    }
                }
                is LiveAction.BackAction.NormalBack -> {
                    // In horizontal full screen the back press only leaves full mode, and portrait
                    // is dispatched even when switchToHalf found no player in full mode.
                    if (state.screen == Screen.HFull) {

                        switchToHalf()
                        store?.dispatch(LiveAction.Orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
                    } else if (needFinish()) {
                        (context as? Activity)?.finish()
                    }
                }
                is LiveAction.BackAction.ForceBack -> {
                    (context as? Activity)?.finish()
                }
                else -> {}
            }

        }

    }

    /**
     * The event is consumed only for the back key when needFinish is false; because &&
     * short-circuits, needFinish and its dispatches run for the back key alone.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK && !needFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }


    /**
     * Returns true, and restores portrait with a visible status bar, only when a player exists and
     * is in full mode; otherwise it changes nothing.
     */
    private fun switchToHalf(): Boolean {
        val playService = manager.getService(LivePlayerService::class.java)

        if (playService?.getPlayer() != null && playService.getPlayer()!!.isFullMode()) {
            playService.getPlayer()!!.setFullMode(false)
            (context as? Activity)?.let {
                it.requestPortrait()
                //恢复全屏时显示statusBar
                StatusBarUtils.setStatusBarVisible(it, true)
            }
            store?.dispatch(LiveAction.PlayerAction.ToNormal)
            return true
        }

        return false
    }

    /**
     * True only when the floating service exists, allows floating, and its request call returns
     * true.
     */
    private fun switchToFloating(): Boolean {
        val floatingPlayService = manager.getService(FloatingPlayService::class.java)
        return if (floatingPlayService != null && floatingPlayService.canSwitchFloatingMode())
            floatingPlayService.requestPermissionOrTryToFloating()
        else false
    }
    /**
     * Shows the exit tip dialog when a consultation is being answered or is waiting; a missing
     * service counts as neither.
     */
    private fun hasWaitAnswerOrIsAnswering():Boolean{
        val consultListService = manager.getService(IConsultList::class.java)
        if((consultListService?.hasAnswering() == true)
            || (consultListService?.hasWaitAnswer() == true)){
            store?.dispatch(ConsultAction.ShowExitTipDialog(true))
            return true
        }
        return false
    }
    /**
     * 展示退出直播间时的引导关注浮层
     * @return true 引导浮层已经展示
     */
    private fun isNeedShowExitFollowGuide(): Boolean {
        val liveBean = store?.state?.liveBean
        if (liveBean != null) {
            val time = System.currentTimeMillis()
            val enterTime = liveBean.enterTime
            val spacing = time - enterTime
            val exitFollowGuideService = manager.getService(ExitFollowGuideService::class.java)
            val liveFollowGuide = liveBean.liveFollowGuide
            // Minimum stay in seconds, 60 when no guide config is present; for example, entering
            // 90,000 ms ago passes the 60 * 1000 = 60,000 ms check.
            var mMinStayTime = 60
            if (liveFollowGuide != null) {
                mMinStayTime = liveFollowGuide.minStayTime
            }

            if (AccountManager.isLogin() && spacing > mMinStayTime * 1000) {
                // A user who already follows skips the guide, and so does a missing service.
                if (exitFollowGuideService != null) {
                    if (exitFollowGuideService.hasFollowed()) {
                        return false
                    }
                }
                if (exitFollowGuideService != null) {
                    // The guide is dispatched only when the service allows it today and the
                    // network is up.
                    if (exitFollowGuideService.canShowToday() && NetWorkUtils.isNetworkConnected()) {
                        store?.dispatch(LiveAction.FollowAction.ShowExitFollowGuide(liveBean))
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isNeedShowExitGuide(): Boolean {
        val source= store?.state?.intent?.source
        val bean = store?.state?.liveBean
        if (bean != null) {
            val exitGuideService = manager.getService(IExitGuideService::class.java)
            // Every condition must hold: switch info is present, the network is up, the
            // exit_guided switch is open, the entry source is not index (a null source qualifies),
            // and the service agrees for this store.
            if(bean.funcSwitchInfo!=null && NetWorkUtils.isNetworkConnected() && bean.funcSwitchInfo?.isSwitchOpen("exit_guided") == true && !TextUtils.equals(source, "index") && store?.let { exitGuideService?.needShowGuide(it) } == true){
                store?.dispatch(LiveAction.ExitGuideAction.ShowExitGuide(bean))
                return true
            }
        }
        return false
    }

    private fun isAudioNeedShowConfirm(): Boolean {
        val liveBean = store?.state?.liveBean
        if (liveBean != null) {
            // Audio rooms ask for confirmation through CloseAudioRoom instead of leaving directly.
            if (liveBean.isAudioLive()) {
                store?.dispatch(LiveAction.BackAction.CloseAudioRoom)
                return true
            }
        }
        return false
    }


    private fun isInAudioChat(): Boolean {
        val audioChatService = manager.getService(LiveAudioChatService::class.java)
        if (audioChatService != null && audioChatService.isInAudioChat()) {
            store?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChatByQuitRoom(null, true))
            return true
        } else if (audioChatService != null && audioChatService.isWaitAudioChat()) {
            // Leaving the waiting queue is dispatched in both cases, but only a paid queue blocks
            // the exit; a free queue returns false, so needFinish goes on to its next check.
            return if (audioChatService.isPayAudioChat()) {
                store?.dispatch(LiveAction.VoiceAction.LiveAudioChatQuitQueueByQuitRoom(true))
                true
            } else {
                store?.dispatch(LiveAction.VoiceAction.LiveAudioChatQuitQueueByQuitRoom(true))
                false
            }
        }
        return false
    }

    private fun isDateChatting(): Boolean {
        val dateChatStatusService =
            manager.getService(ILiveDateChatStatusService::class.java)
        // An applied or ongoing date chat dispatches the close-room cancel flow and blocks the
        // exit.
        if (dateChatStatusService?.isAppliedOrChatting() == true) {
            store?.dispatch(DateAction.CancelChatAction.ClickCloseLiveRoom)
            return true
        }
        return false
    }

    /**
     * 判断是否退出
     */
    private fun needFinish(): Boolean {
        // The checks run in order and stop at the first that returns true, so at most one blocking
        // dialog or flow is dispatched per call; the exit is allowed only when every check returns
        // false.
        var result = false

        // Leaving full screen takes priority and always blocks the exit.
        if (switchToHalf()) {

            store?.dispatch(LiveAction.Orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
            result = false
        } else if (!isInAudioChat() && !isDateChatting() && !hasWaitAnswerOrIsAnswering() &&
            !isNeedShowExitGuide() && !switchToFloating() && !isNeedShowExitFollowGuide() && !isAudioNeedShowConfirm()
        ) {
            result = true
        }
        return result
    }

}

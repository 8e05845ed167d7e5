/*
 * Keeps the audio room's AudioRoomBean in step with store actions and steers leaving, closing or
 * switching rooms. The plugin joins the store in onCreate, and subscribe then handles each
 * LiveState. Attach publishes the bean through IAudioBeanService, ResSuccess rebuilds the bean
 * from the room data, and wheat-list actions fill it in. Close and more-live clicks record
 * processType and the clicked action, then dealSwitchRoom either leaves at once or hands an exit
 * prompt to ExitRoomHintManager, whose callbacks reach dealLeaveSuccess to dispatch the follow-up
 * and reset processType. Detach drops all of this state.
 */
package com.baidu.searchbox.live.audio.plugin

import android.app.Activity
import android.view.WindowManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioRoomBean
import com.baidu.searchbox.live.audio.data.CloseRoomBean
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.view.ExitRoomHintManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.ToastUtils

class AudioRoomBeanPlugin : AbsPlugin(), Subscriber<LiveState> {


    var store: Store<LiveState>? = null
    private var moreLiveAction: LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveItem? = null
    private var moreFollowlLiveAction: LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveFollowItem? = null
    /**
     * Tells dealLeaveSuccess which follow-up action to dispatch; dealLeaveSuccess and Detach both
     * set it back to 0.
     */
    private var processType: Int = 0  //0:无 2:关闭语音房间 3:切换到更多直播中的房间 4:切换到更多直播中关注的房间
    /**
     * Starts as an empty bean so the service and dealSwitchRoom have an object before ResSuccess
     * replaces it; after Detach sets it to null, the bean writes and dealSwitchRoom do nothing.
     */
    private var audioBean: AudioRoomBean? = AudioRoomBean()

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)
    }

    /**
     * Runs on Attach. The manager is created first because the service's shouldShowDialog reads
     * exitRoomManager, and the service reads the plugin's fields on each call, so it sees later
     * bean replacements and returns false once Detach clears the manager.
     */
    private fun registerService() {
        exitRoomManager = ExitRoomHintManager()
        ServiceManager2.registerService(IAudioBeanService::class.java, object : IAudioBeanService {
            override val audioBean: AudioRoomBean?
                get() = this@AudioRoomBeanPlugin.audioBean

            override fun shouldShowDialog(): Boolean {
                return exitRoomManager?.shouldShowDExitHintFDialog(audioBean) ?: false
            }
        })
    }

    override fun onDestroy() {
        // Leaves the chat room and ignores the result either way, then stops receiving store
        // states.
        ThorChatRoomManager.instance.leaveRoom("", object : ResultCallback<String> {
            override fun onFailed(errorCode: Long, errorMsg: String) {
            }

            override fun onSuccess(result: String) {
            }
        })
        store?.unsubscribe(this)

    }

    override fun onResume() {

        // Recording is stopped on resume, while onPause cancels it instead.
        ThorChatRoomManager.instance.stopRecord()


    }

    override fun onPause() {
        ThorChatRoomManager.instance.cancelRecord()

    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.Attach -> {
                registerService()
            }

            is LiveAction.CoreAction.ResSuccess -> {
                // The keep-screen-on flag is set only when the context is an Activity; Detach
                // clears it under the same check.
                if (context is Activity) {
                    (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)  //设置当前页面屏幕常亮
                }

                // A fresh bean replaces the old one, so the wheat list and login user from an
                // earlier room do not carry over; the enter action is dispatched only after the
                // bean holds the room data.
                audioBean = AudioRoomBean().apply {
                    liveBean = action.data
                }
                store?.dispatch(LiveAction.EnterAudioRoomUbcAction)

            }

            is AudioAction.AudioCoreAction.GetWheatListAction -> {
                audioBean?.onWheatList = action.onWheatList
                // The login user's audio_is_host is also copied onto the state's liveBean so both
                // agree; a null loginUser leaves both unchanged, but the change action below still
                // fires.
                action.loginUser?.let {
                    audioBean?.loginUserInfo = it
                    state.liveBean?.audioExtraBean?.loginUser?.audio_is_host = it.audio_is_host
                }

                store?.dispatch(AudioAction.CurrentLoginUserInfoChangedAction())
            }

            is AudioAction.AudioCoreAction.CloseRoomWhenNotOnWheat -> {
                audioBean?.liveBean?.let {
                    val status = it.status
                    // Any status other than 20 or 2 shows the toast and forces back; e.g. status
                    // 20 keeps the user in the room. Nothing happens when the bean or its liveBean
                    // is null.
                    if (status != 20 && status != 2) {
                        ToastUtils.show("当前房间已关闭哦", 0)
                        store?.dispatch(LiveAction.BackAction.ForceBack)
                    }
                }
            }
            is LiveAction.BackAction.CloseAudioRoom -> {
                processType = 2
                dealSwitchRoom(processType)
            }
            is LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveItem -> {  //点击更多直播中的房间
                // The click is saved before dealSwitchRoom because dealLeaveSuccess, possibly
                // called later from a dialog callback, reads it to build the switch action.
                processType = 3
                moreLiveAction = action

                dealSwitchRoom(processType)
            }
            is LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveFollowItem -> { //点击更多直播中关注的房间
                processType = 4
                moreFollowlLiveAction = action
                dealSwitchRoom(processType)
            }
            is AudioAction.AudioCoreAction.CloseRoomSuccess -> {
                // While processType is 2 this success is not acted on here; for other values, e.g.
                // 3 after a more-live click, dealLeaveSuccess dispatches the switch.
                if (processType != 2) {
                    dealLeaveSuccess()
                }
            }
            is AudioAction.AudioCoreAction.LeaveRoomFail -> {
                // A leave failure is shown only during an exit flow (2, 3 or 4) and only with a
                // message; processType stays as it is.
                if (processType == 2 || processType == 3 || processType == 4) {
                    action.errMsg?.let {
                        ToastUtils.show(it, 0)
                    }

                }
            }
            is AudioAction.AudioCoreAction.CloseRoomFail -> {
                action.errMsg?.let {
                    ToastUtils.show(it, 0)
                }
            }
            is LiveAction.CoreAction.Detach -> {
                if (context is Activity) {
                    (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                // With the bean cleared, later dealSwitchRoom calls return at once and the
                // registered service reports a null bean.
                audioBean = null
                exitRoomManager = null
                moreLiveAction = null
                moreFollowlLiveAction = null
                processType = 0
            }
        }
    }

    private fun dealLeaveSuccess() {
        // 2 forces back, 3 and 4 dispatch the switch with the saved click's item and position, and
        // 0 dispatches nothing; processType always returns to 0 so a repeated call does not act
        // twice.
        if (processType == 2) {

            store?.dispatch(LiveAction.BackAction.ForceBack)
        } else if (processType == 3) {
            moreLiveAction?.let {
                store?.dispatch(LiveAction.AudioRoomMoreLiveAction.SwitchMoreLiveItem(it.itemInfo, it.position))
            }
        } else if (processType == 4) {
            moreFollowlLiveAction?.let {
                store?.dispatch(LiveAction.AudioRoomMoreLiveAction.SwitchMoreFollowItem(it.data, it.position))
            }
        }
        processType = 0
    }

    /**
     * Created in registerService and cleared on Detach; while it is null, dealSwitchRoom shows no
     * prompt and shouldShowDialog returns false.
     */
    private var exitRoomManager: ExitRoomHintManager? = null

    fun dealSwitchRoom(fromType: Int) {
        audioBean?.let { bean ->
            val status = bean.liveBean?.status
            // For status 20 or 2 the leave request is sent and dealLeaveSuccess runs at once with
            // no prompt; any other status goes to ExitRoomHintManager.
            if (status == 20 || status == 2) {
                store?.let {
                    it.dispatch(LiveAction.RequestAction(AudioRoomParams.LeaveRoomParam(bean.liveBean?.roomId)))
                }
                dealLeaveSuccess()
                return
            }

            // The listener is replaced on each call, so its callbacks use the bean current at this
            // call.
            exitRoomManager?.setOnClickListener(object : ExitRoomHintManager.OnClickListener {
                override fun onLeaveClick() {
                    store?.let {
                        it.dispatch(LiveAction.RequestAction(AudioRoomParams.LeaveRoomParam(bean.liveBean?.roomId)))
                    }
                    dealLeaveSuccess()
                }

                override fun onCloseClick() {
                    // CloseRoomSuccess is dispatched before the close request, with the state's
                    // login avatar and nickname (empty when missing) and "--" for comment,
                    // duartion and total_users.
                    val bean1 = CloseRoomBean()
                    val avatar = store?.state?.liveBean?.loginUserInfo?.portraitInfo?.image33 ?: ""
                    bean1.avatar = avatar

                    bean1.nickname = store?.state?.liveBean?.loginUserInfo?.nickname ?: ""
                    bean1.comment = "--"
                    bean1.duartion = "--"
                    bean1.total_users = "--"

                    store?.dispatch(AudioAction.AudioCoreAction.CloseRoomSuccess(bean1))
                    store?.let {
                        it.dispatch(LiveAction.RequestAction(AudioRoomParams.CloseRoomParam(bean.liveBean?.roomId)))
                    }
                }

                // When no dialog is needed, the recorded flow continues as it would after a leave.
                override fun notShowDialog() {
                    dealLeaveSuccess()
                }

                override fun onDissmiss() {

                }

            })
            exitRoomManager?.processExit(context as Activity, store, bean.loginUserInfo)
        }
    }

}

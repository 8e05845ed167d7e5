/*
 * Renders the room's bottom bar and keeps it in step with the clubhouse state store. onCreate
 * subscribes the component, and every state the store delivers goes through subscribe into
 * bindState. bindState sets the bar's visibility, the microphone and raise-hand icons and which
 * buttons show. It then reinstalls every click listener, so each listener reads the state from the
 * latest bind. Clicks act only by dispatching ClubhouseActions to the same store or by opening a
 * scheme through RouterService.
 */
package com.baidu.live.clubhouse.components

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.FrameObserver
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.clubhouse.data.bean.ClUserBean
import com.baidu.live.clubhouse.data.bean.ClMessageBean
import com.baidu.live.clubhouse.widget.ClTouchBlockListener
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.RouterService

/**
 * 房间底部Banner组件
 */

class ClBottomComponent : UiComponent(), FrameObserver{

    private val container:View by lazy { LayoutInflater.from(context).inflate(ClubhouseResources.ClubhouseLayouts.cl_bottom_component_layout, null) }

    private val leave:View by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.cl_bottom_leave)}
    private val share:View by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.cl_bottom_share) }

    private val request:View by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.cl_bottom_request) }
    private val speaking:ImageView by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.cl_bottom_speaking) }

    private val speakingContainer:RelativeLayout by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.cl_bottom_speaking_container) }
    private val raiseHand:View by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.cl_bottom_raise_hand) }

    private val ivRaiseHand:ImageView by lazy { container.findViewById(ClubhouseResources.ClubhouseIds.iv_cl_bottom_raise_hand) }

    /**
     * Looked up from the manager on every access. If the store is not a FrameStore of
     * ClubhouseState, this is null and every subscribe and dispatch below does nothing.
     */
    private val stateStore: FrameStore<ClubhouseState>?
        get() = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>

    /**
     * Each delivered FrameState is cast to ClubhouseState, so this observer may only be registered
     * with a clubhouse store.
     */
    override fun subscribe(state: FrameState) {
        bindState(state as ClubhouseState)
    }

    override fun createView(): View {
        return container
    }

    override fun onCreate() {
        stateStore?.subscribe(this)
    }

    /**
     * 底部banner状态合数据绑定
     */
    fun bindState(state: ClubhouseState) {
        //底部banner显示与隐藏
        if (null == state.stateBean) {
            // Only the bar's visibility depends on stateBean; the steps below still run and still
            // install listeners while it is hidden.
            container.visibility = View.GONE
        }else {
            container.visibility = View.VISIBLE
        }


        //设置麦克风状态
        val loginUserInfo = state.stateBean?.loginUserInfo
        if (null != loginUserInfo) {
            // A speakingStatus of 1 shows the not-speaking icon; any other value, 0 included,
            // shows the speaking icon.
            speaking.setImageResource(if ((loginUserInfo as ClUserBean).speakingStatus == 1) ClubhouseResources.DrawableIds.icon_cl_not_speaking else ClubhouseResources.DrawableIds.icon_cl_speaking)
        }else {
            speaking.setImageResource(ClubhouseResources.DrawableIds.icon_cl_speaking)
        }


        //设置举手图标状态
        val userInfo = state.stateBean?.userInfo
        // Checked in order: the user's own raiseHandStatus of 1 wins, then raiseHandState.raised.
        // Otherwise the icon is dimmed to 0.8 alpha.
        if (null != userInfo && userInfo.raiseHandStatus == 1) {
            ivRaiseHand.alpha = 1F
            ivRaiseHand.setImageResource(ClubhouseResources.DrawableIds.icon_cl_raise_hand)
        }else if (state.stateBean?.raiseHandState != null && state.stateBean?.raiseHandState!!.raised){
            ivRaiseHand.alpha = 1F
            ivRaiseHand.setImageResource(ClubhouseResources.DrawableIds.icon_cl_not_raise_hand)
        }else{
            ivRaiseHand.alpha = 0.8F
            ivRaiseHand.setImageResource(ClubhouseResources.DrawableIds.icon_cl_raise_hand)
        }

        //根据用户状态切换发言区与举手按钮
        val user = state.stateBean?.userInfo
        // onStage is tested before inQueue, so a user with both flags gets the on-stage layout.
        // That layout shows the microphone and request buttons. A queued user sees only the
        // microphone, and everyone else sees only the raise-hand button.
        if (null != user && user.onStage) {
            speakingContainer.visibility = View.VISIBLE
            request.visibility  = View.VISIBLE
            raiseHand.visibility = View.GONE
        }else if (null != user && user.inQueue){
            speakingContainer.visibility = View.VISIBLE
            request.visibility  = View.GONE
            raiseHand.visibility = View.GONE
        }else {
            speakingContainer.visibility = View.GONE
            request.visibility  = View.GONE
            raiseHand.visibility = View.VISIBLE
        }





        //离开房间
        leave.setOnClickListener {

            // This reads the state captured at the last bind, not a fresh one from the store.
            val userInfo = state.stateBean?.userInfo
            if (userInfo != null) {
                if (userInfo.onStage) {
                    // A user on stage is not removed at once: a message offers leave, dissolve or
                    // cancel, each dispatching its own action.
                    stateStore?.dispatch(ClubhouseActions.ShowMessage(ClMessageBean.Builder()
                            .message("离开后下⼀个发⾔⼈会变成房主，结束房间将会解散该房间")
                            .button("离开房间", ClubhouseActions.LeaveRoom())
                            .button("解散房间", ClubhouseActions.DissolveRoom())
                            .button("取消", ClubhouseActions.CancelItem())
                            .build()
                    ))
                }else {
                    stateStore?.dispatch(ClubhouseActions.LeaveRoom())
                }
            }else {
                stateStore?.dispatch(ClubhouseActions.LeaveRoom())
            }
        }

        //发言申请
        request.setOnClickListener {
            // The message and the request go out as one Batch action for the current selfId.
            stateStore?.dispatch(ClubhouseActions.Batch(
                    ClubhouseActions.ShowMessage(ClMessageBean("request", "发言申请")),
                    ClubhouseActions.SendRequest(state.selfId)
            ))
        }


        //开关麦克风
        speaking.setOnClickListener {
            // Without a ClUserBean login user, the tap is ignored.
            val loginUserInfo = state.stateBean?.loginUserInfo as? ClUserBean ?: return@setOnClickListener
            // Toggles between the two string codes. For example, a speakingStatus of 0 gives "1"
            // and SetSpeaking(true), while 1 or any other value gives "0" and SetSpeaking(false).
            val newStatus = if (loginUserInfo.speakingStatus == 0) "1" else "0"

            stateStore?.dispatch(ClubhouseActions.Batch(
                    ClubhouseActions.SetSpeaking(TextUtils.equals(newStatus, "1")),
                    ClubhouseActions.UpdateSpeaking(state.selfId, newStatus)
            ))
        }


        //举手
        raiseHand.setOnClickListener {
            // The touch listener is set on the first tap, and bindState never clears it, so it
            // stays on the button after later binds.
            raiseHand.setOnTouchListener(ClTouchBlockListener())
            val status = state.stateBean?.userInfo?.raiseHandStatus ?: 0
            // A positive raiseHandStatus only shows a toast; 0, or a missing user, dispatches
            // RaiseHand for selfId.
            if (status > 0) {
                stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean("您已经举手")))
            }else {
                stateStore?.dispatch(ClubhouseActions.RaiseHand(state.selfId))
            }
        }

        //分享
        share.setOnClickListener {
            val service = ServiceManager.getService<RouterService>(RouterService.SERVICE_REFERENCE)
            // A null schemeUrl is passed on as an empty string.
            service.invokeScheme(context, state.stateBean?.schemeUrl ?: "")
        }
    }

}

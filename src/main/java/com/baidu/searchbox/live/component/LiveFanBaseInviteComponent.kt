/*
 * Shows and hides an invite card for joining the fan group, driven by actions in the LiveState
 * store. subscribe looks only at state.action: IM pushes can show the card, live-close and
 * join-click actions dismiss it, and a follow-button join action shows it directly. Showing
 * dispatches a show action and hands the view a listener. Tapping join either asks for login or
 * follows and then joins, and the card is dismissed either way. The join goes ahead only once
 * following is confirmed, either from state or from the follow action's callback.
 */
package com.baidu.searchbox.live.component

import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.LiveImFanBaseInviteView

/**
 * 加入粉丝群的邀请卡片
 */
class LiveFanBaseInviteComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Null until onCreate, so dispatches before that are skipped.
     */
    var store: Store<LiveState>? = null

    private val view by lazy {
        LiveImFanBaseInviteView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        // A state with no action, or with an action not listed, changes nothing.
        state.action?.also { action ->
            when (action) {
                is LiveAction.IMAction.IMPushServer -> handleImMessage(state)
                is LiveAction.IMAction.IMPushLiveClose -> dismissInviteCard()
                is LiveAction.FanBaseInviteCardAction.JoinFanBaseImClick -> dismissInviteCard()
                is LiveAction.FollowBtnUbcAction.FollowBtnClickJoinGrroup -> showCommonInviteCard()
            }
        }
    }

    private fun handleImMessage(state: LiveState) {
        (state.action as LiveAction.IMAction.IMPushServer).also { imPushServer ->
            // 如果是首刷消息不处理
            if (imPushServer.actionType !is LiveAction.IMAction.FetchFirstMessage) {
                // Keeps only messages whose data has serviceType 1000; the card shows when at
                // least one exists and the live bean enables fan group chat, e.g. three messages
                // with one match and the flag true shows it once.
                imPushServer.data.filter {
                    it.data?.serviceType == 1000
                }.takeIf {
                    it.isNotEmpty() && it.last().data != null
                }?.also {
                    if (state.liveBean?.isShowFanBaseChat == true){
                        showCommonInviteCard()
                    }
                }
            }
        }
    }

    /**
     * 普通版邀请卡片
     */
    private fun showCommonInviteCard() {
        val inviteContent = context.getString(R.string.liveshow_join_group_invite)
        showInviteCard(inviteContent)
    }

    private fun showFollowToast() {
        ToastUtils.show(R.string.liveshow_join_group_follow_err_tip)
    }

    private fun showInviteCard(inviteContent: String) {
        // The show action is dispatched before the view itself appears.
        store?.dispatch(LiveAction.FanBaseInviteCardAction.FanBaseInviteCardShow)
        view.show(inviteContent, object : LiveImFanBaseInviteView.FanBaseInviteListener {
            override fun onClickJoinButton() {
                // A logged-out user gets a login action and no follow or join, but the card still
                // closes below.
                if (AccountManager.isLogin()) {
                    followAndJoin()
                } else {
                    store?.dispatch(object:LiveAction.Login{})
                }
                //点击加入后关闭邀请卡片
                dismissInviteCard()
            }

            override fun onViewHide() {
                store?.dispatch(LiveAction.FanBaseInviteCardAction.FanBaseInviteCardHide)
            }
        })
    }

    /**
     * 先关注再加群
     */
    private fun followAndJoin() {
        // An already followed anchor skips the follow step and joins straight away.
        if (store?.state?.followStatus == true) {
            joinGroup()
            return
        }
        // Missing anchor ids become empty strings; a failed follow callback, or no anchor info at
        // all, shows the follow error toast instead of joining.
        store?.state?.liveBean?.anchorUserInfo?.also { anchorInfo ->
            store?.dispatch(LiveAction.FollowAction.Follow(
                anchorInfo.followId ?: "",
                anchorInfo.uk ?: "",
                anchorInfo.followType ?: "",
                isFollow = true,
                callback = {
                    if (it) {
                        joinGroup()
                    } else {
                        showFollowToast()
                    }
                }
            ))
        } ?: showFollowToast()
    }

    /**
     * 加入粉丝群
     */
    private fun joinGroup() {
        store?.also {
            // The join scheme is read at call time and passed as is, even when null.
            val joinScheme = it.state.liveBean?.groupChatInfo?.joinScheme
            it.dispatch(LiveAction.RouterAction(joinScheme))
        }
    }

    private fun dismissInviteCard() {
        view.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The card is dismissed too, so it does not outlive the component.
        view.dismiss()
    }
}

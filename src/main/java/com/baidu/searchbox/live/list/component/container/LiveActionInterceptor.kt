/*
 * Classifies actions for an ActionFilter through two independent checks, accept and deliver. Each
 * check is a type match over a fixed list of action classes. It returns true for any instance of
 * those classes and otherwise returns whatever the ActionFilter base decides for that action. No
 * class is named in both lists.
 */
package com.baidu.searchbox.live.list.component.container

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.ActionFilter
import com.baidu.searchbox.live.component.goback.LiveGoBackAction
import com.baidu.searchbox.live.component.prefetchroom.PreFetchAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.action.RecommendUbcAction
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreAction
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.negativeonescreen.LiveNegativeOneScreenAction
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction

class LiveActionInterceptor : ActionFilter() {
    /**
     * accept names gesture taps, forced back, IM close, audio-chat stop, booking reload, room
     * jumps and routing, pay results, item selection, recommend-more and negative-one-screen
     * events, go-back, page pre-play, personal detail, follow and room prefetch. Because matching
     * uses is, a subtype of any listed class also returns true.
     */
    override fun accept(action: Action): Boolean {
        return when (action) {
            is GestureAction.DoubleTapAction,
            is GestureAction.SingleTapAction,
            is LiveAction.LayoutAction.AutoRotateScreen,
            is LiveAction.BackAction.ForceBack,
            is LiveAction.IMAction.CloseIM,
            is LiveAction.VoiceAction.LiveAudioChatClickStopChat,
            is LiveAction.VoiceAction.LiveAudioChatClickStopChatByQuitRoom,
            is LiveAction.LiveBookAction.ReLoad,
            is LiveAction.ClickJumpNewLiveRoom,
            is LiveAction.RouterAction,
            is LiveAction.YYPayAction.YYPayFail,
            is LiveAction.YYPayAction.YYPaySuccess,
            is LiveAction.YYPayAction.YYPayFinish,
            is LiveAction.ItemSelectedAction,
            is LiveRecommendMoreAction.ShowRecommendMoreView,
            is LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveItem,
            is LiveAction.AudioRoomMoreLiveAction.ClickMoreLiveFollowItem,
            is RecommendUbcAction.RecommendMoreFloatShowEvent,
            is RecommendUbcAction.RecommendMoreFloatCloseEvent,
            is RecommendUbcAction.RecommendMoreItemEvent,
            is RecommendUbcAction.RecommendMoreAllFollowEvent,
            is RecommendUbcAction.RecommendMoreFlingEvent,
            is RecommendUbcAction.RecommendMoreFlingLoadMoreEvent,
            is RecommendUbcAction.RecommendMoreShowTabPagerEvent,
            is RecommendUbcAction.RecommendMoreEditTextEvent,
            is RecommendUbcAction.RecommendSearchResultEvent,
            is RecommendUbcAction.RecommendSearchResultEventShow,
            is RecommendUbcAction.RecommendSearchResultEventClick,
            is LiveGoBackAction.LiveAddGoBackAction,
            is LiveAction.PrePlayerAction.PagePrePlayAction,
            is LiveNegativeOneScreenAction.ShowNegativeOneScreenView,
            is LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide,
            is LiveAction.ForwardAction.PersonalDetail,
            is LiveAction.FollowAction.Follow,
            is PreFetchAction.PreFetchRoomInfoAction -> true
            else -> super.accept(action)
        }
    }

    /**
     * deliver names core attach and detach, player start, first frame, end, error and buffering,
     * loading, retry, end panel, scrolling and jumping between rooms, list scrollability, room
     * close, room-info success, pay start and a few UI and statistics events. For example,
     * LiveAction.CoreAction.Attach, which AbstractLiveComponent dispatches when its view attaches,
     * returns true here. accept has no branch for it, so accept returns super.accept's answer.
     */
    override fun deliver(action: Action): Boolean {
        return when (action) {
            is LiveAction.TopbarLiveInfoAction.MoreLiveClicked,
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach,
            is LiveAction.PlayerAction.OnEnd,
            is LiveAction.PlayerAction.OnError,
            is LiveAction.PanelVisibleAction.OnEndShow,
            is LiveAction.ReTry,
            is LiveAction.LiveLoadingAction.StartLoading,
            is LiveAction.LiveLoadingAction.StopLoading,
            is LiveAction.PlayerAction.Start,
            is LiveAction.PlayerAction.FirstDisplay,
            is LiveAction.ChangeLiveListScrollable,
            is LiveAction.DoJumpNewLiveRoom,
            is LiveAction.CloseRoomAction,
            is LiveAction.CoreAction.RoomInfoResSuccess,
            is LiveAction.YYPayAction.StartPay,
            is LiveAction.ScrollToPreLiveRoom,
            is LiveAction.ScrollToNextLiveRoom,
            is LiveAction.AudioRoomMoreLiveAction.SwitchMoreLiveItem,
            is LiveAction.AudioRoomMoreLiveAction.SwitchMoreFollowItem,
            is PopSchemeAction.LiveNegativeOneScreenActionHide,
            is LiveBbarAction.HideALLSwitch,
            is LiveAction.UbcAction.EndVideoFirstFrame,
            is LiveAction.PlayerAction.BufferStart,
            is LiveAction.PlayerAction.BufferEnd,
            is LiveAction.EnterAudioRoomUbcAction -> true
            else -> super.deliver(action)
        }
    }
}

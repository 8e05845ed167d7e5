package com.baidu.searchbox.live.frame

import androidx.annotation.StringRes
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State

/**
 * The group classes are abstract, not sealed, so a `when` over them needs an else branch.
 */
open class LiveAction : Action {

    abstract class ShoppingTipAction : LiveAction() {

        object ShowShoppingTip : ShoppingTipAction()

        object HideShoppingTip : ShoppingTipAction()
    }

    abstract class ShareAction : LiveAction() {

        data class HostInfoChanged(
                val code: Int,
                val url: String?,
                val headUrl: String?
        ) : ShareAction()

        data class LiveInfoChanged(
                val code: Int,
                val liveId: String?,
                val title: String?,
                val url: String?,
                val recomMsg: String?,
                val isMLSDK: Boolean
        ) : ShareAction()

    }

    abstract class ShareGuideAction : LiveAction() {
        object Refresh : ShareGuideAction()
    }

    abstract class BearPawAction : LiveAction() {

        data class BearPawRecover(val pScore: Long) : BearPawAction()

        data class BearPawChanged(val pScore: Long) : BearPawAction()

        object BearPawRefresh : BearPawAction()

        data class BearPawConsume(val pScore: Long) : BearPawAction()
    }

    /**
     * Every forward action also implements State, so each one can be held as state as well as
     * dispatched.
     */
    abstract class ForwardAction : LiveAction() {

        companion object {
            const val KEY = "forward"
        }

        data class Report(val id: String, val roomId: String) : ForwardAction(), State

        data class Silence(val id: String, val roomId: String, val name: String) : ForwardAction(), State

        data class SilenceConfirm(val id: String, val roomId: String) : ForwardAction(), State

        data class SilenceResult(val state: Boolean) : ForwardAction(), State

        data class PersonalDetail(val scheme: String?) : ForwardAction(), State

        /**
         * This is the only forward action that also carries the Login marker.
         */
        data class PersonalChat(val id: String) : ForwardAction(), State, Login

        object Empty : ForwardAction(), State
    }

    /**
     * A marker with no members. An action carries it alongside its own group, so a check on Login
     * cuts across the group hierarchy.
     */
    interface Login : Action

    abstract class IMAction : LiveAction() {

        object EnterLive : IMAction(), State

        /**
         * isReliable defaults to false when a caller leaves it out.
         */
        data class JoinRoom(
                val castId: Long,
                val url: String,
                val pullInterval: Int,
                val isReliable: Boolean = false
        ) : IMAction()

        data class ExitLive(val roomId: String) : IMAction()

        data class RefreshCastId(val nid: String, val uid: String?) : IMAction()

    }

    abstract class CrazyAction : LiveAction() {

        object Prod : CrazyAction()

        object ReceiveReward : CrazyAction()

        object CountDown : CrazyAction()

    }

    abstract class FansGroupAction : LiveAction() {
        object Request : FansGroupAction()
    }

    abstract class MessageAction : LiveAction() {
        object Request : MessageAction()
    }

    abstract class RedPack : LiveAction() {

        data class Guess(
                val type: String,
                val content: String,
                val erroValue: String
        ) : RedPack()

        object Request : RedPack()

        data class ClickAction(
                val id: String,
                val poolId: String,
                val type: String
        ) : RedPack()

        object Finish : RedPack()

        object Receive : RedPack()

        object Reward : RedPack()
    }

    abstract class RelationAction : LiveAction() {
        data class RequestFollow(val auidList: List<String>) : RelationAction()
    }

    abstract class TakeRedPackControl : LiveAction() {

        /**
         * This must be a string resource id, which the annotation lets lint check.
         */
        data class ReceiveBtn(@StringRes val resId: Int) : TakeRedPackControl()

        object GetAnotherOne : TakeRedPackControl()

        object Prepare : TakeRedPackControl()

        object NetworkError : TakeRedPackControl()
    }

}

/**
 * The nested types are only namespaced here and are not subtypes. `is LivePlayerAction` matches
 * this object alone, never SetFullScreen. The same holds for FollowAction.
 */
object LivePlayerAction : Action {

    data class SetFullScreen(val isFullScreen: Boolean) : Action

}

object FollowAction : Action {

    /**
     * This is a different type from LiveAction.Login. A check against one never matches the other.
     */
    object Login : Action

    /**
     * 关注状态发生变化，包括获得的新的关注状态
     */
    data class StatusChanged(val isFollow: Int) : Action

    /**
     * 开始登录操作，标记下，以实现登录后的自动关注操作
     */
    object OnLoginAction : Action

}

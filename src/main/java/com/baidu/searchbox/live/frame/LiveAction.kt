/*
 * Declares the live-room action messages: one open LiveAction base that implements Action, with
 * nested groups per feature such as room loading, IM, player, input, follow, payment, audio chat
 * and statistics. Each message is either a singleton object with no payload, compared by identity,
 * or a data class whose primary-constructor values decide equals, hashCode, toString and copy.
 * Most groups are sealed, so a `when` over one group can be exhaustive without an else branch.
 * Several groups are abstract, or are plain holders whose nested messages extend LiveAction
 * directly, so testing for the group type does not catch those messages. Some messages also
 * implement State or the nested Login marker, and wrappers such as Intercept, ResponseAction,
 * JoinRoomStatus and the follow and booking outcomes carry another action inside them.
 */
package com.baidu.searchbox.live.frame

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.live.msgext.router.IntentConfig
import com.baidu.searchbox.live.api.imx.mode.ImageAudioMsg
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.api.imx.mode.LiveSendMessage
import com.baidu.searchbox.live.component.PrePlayerComponent
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendData
import com.baidu.searchbox.live.data.BaseParams
import com.baidu.searchbox.live.data.QuestionDetailParams
import com.baidu.searchbox.live.data.QuestionRewardParams
import com.baidu.searchbox.live.data.SliceVideoMetaInfoParams
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.data.bean.CollectionModel
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.data.bean.LiveQuestionDetailModel
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.bean.LiveRecommendStatParams
import com.baidu.searchbox.live.data.bean.LiveVideoMetaInfoModel
import com.baidu.searchbox.live.data.bean.SilentResultResp
import com.baidu.searchbox.live.data.bean.UnSilentResultResp
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveAdPlace
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveSpeechData
import com.baidu.searchbox.live.data.pojo.LiveTypeData
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.interfaces.player.IMultirateSetting
import com.baidu.searchbox.live.interfaces.service.LoginResult
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.LiveContainer.LiveItemModel
import org.json.JSONObject

/**
 * Live场景Action
 */
open class LiveAction : Action {

    /**
     * Marker that extends Action. Any message that also implements it can be found with `is
     * Login`, for example LiveBookAction.BookReq, FollowAction.Follow, ForwardAction.PersonalChat,
     * IMAction.SendLogin, InputAction.InputMethodShow and BottomBarAction.AudioChatActionClicked.
     * It is a different type from the object Login inside the package-level FollowAction at the
     * end of this document, so imports must name the right one.
     */
    interface Login : Action

    /**
     * Wraps any Action, not only a LiveAction. Equality follows the wrapped value, so two
     * Intercepts of the same object, or of equal data-class actions, compare equal.
     */
    data class Intercept(val action: Action) : LiveAction()

    /**
     * Holds a reference to the given Intent rather than a copy of it. Equality then depends on how
     * Intent itself compares.
     */
    data class NewIntent(val intent: Intent) : LiveAction()

    /**
     * The model type is the same LiveContainer.LiveItemModel that StatAction and
     * ItemSelectedAction reach through the short imported name LiveItemModel.
     */
    data class BindLiveItemModelAction(val model: LiveContainer.LiveItemModel) : LiveAction()

    /**
     * Only params takes part in equals, hashCode, toString and copy, because processed is declared
     * in the class body and not in the primary constructor.
     */
    data class RequestAction(val params: BaseParams) : LiveAction() {
        /**
         * Starts as false on every new instance, and copy() also yields false. Two RequestActions
         * with equal params stay equal whatever this flag holds.
         */
        var processed = false
    }

    object FromIndexListReqBegin : LiveAction()

    /**
     * The payload is typed only as Action, so this type fixes no result shape; a receiver has to
     * test data with `is` before it can use it.
     */
    data class ResponseAction(val data: Action) : LiveAction()

    object ReLoadLiveRoom : LiveAction()

    object ReLoadBegin : LiveAction()

    object ReTry : LiveAction()

    /**
     * Carries the list index as a plain Int. No range is enforced here.
     */
    data class LiveListScrollAction(val currentPosition: Int) : LiveAction()

    object ScrollToPreLiveRoom : LiveAction()

    object ScrollToNextLiveRoom : LiveAction()

    /**
     * This flag and the one in InteruptLiveListScroll below are separate messages, so each handler
     * sees only the flag it matches.
     */
    data class ChangeLiveListScrollable(val isCanScroll: Boolean) : LiveAction()

    data class InteruptLiveListScroll(val isInterupt: Boolean) : LiveAction()

    /**
     * Has the same seven fields as DoJumpNewLiveRoom, but it is a different type, so the two never
     * compare equal even when every value matches. playUrl is the only defaulted field, which lets
     * callers pass just the first six arguments.
     */
    data class ClickJumpNewLiveRoom(
            val roomId: String, val cover: String, val scheme: String,
            val from: String, val clickTime: Long, val clickFrom: String, val playUrl: String = ""
    ) : LiveAction()

    /**
     * Shares no supertype with ClickJumpNewLiveRoom except LiveAction. Turning one into the other
     * means passing each field across by hand.
     */
    data class DoJumpNewLiveRoom(
            val roomId: String, val cover: String, val scheme: String,
            val from: String, val clickTime: Long, val clickFrom: String, val playUrl: String = ""
    ) : LiveAction()

    /**
     * Sealed group for the room's main lifecycle. ResSuccess, ResSuccessShow and
     * RoomInfoResSuccess each carry a LiveBean but are distinct types, so a handler must match
     * each one it needs. ResFail's errorno is nullable with a default of -1: leaving it out gives
     * -1, while an explicit null is still allowed. LayoutChanged defaults type to 0, so
     * LayoutChanged() equals LayoutChanged(0).
     */
    sealed class CoreAction: LiveAction() {
        //绑定
        object Attach: CoreAction()
        //layout初始化完毕
        object LayoutReady: CoreAction()
        //请求信息
        object ReqBegin: CoreAction()
        //LiveMedia已经被选择
        object OnLiveMediaSelected: CoreAction()
        //LiveMedia不支持混合
        object OnLiveMediaNotMix: CoreAction()
        //加载中
        object Loading: CoreAction()
        //请求信息成功
        data class ResSuccess(val data: LiveBean) :
                CoreAction()
        //数据展示后
        data class ResSuccessShow(val data: LiveBean) :
                CoreAction()
        //房间信息请求成功
        data class RoomInfoResSuccess(val data: LiveBean) : CoreAction()
        //请求信息失败
        data class ResFail(val exception: Exception, val errorno : Int? = -1) :
                CoreAction()
        //布局变化
        data class LayoutChanged(val type: Int = 0) : CoreAction()
        //解绑
        object Detach: CoreAction()
    }

    /**
     * ReqLiveTypeSuccess carries the LiveTypeData. The object ReqLiveTypeFail carries nothing
     * about the cause, so every failure is the same singleton.
     */
    sealed class LiveTypeAction : LiveAction() {
        //请求直播类型
        object ReqLiveType: LiveTypeAction()
        //请求成功
        data class ReqLiveTypeSuccess(val liveType: LiveTypeData) : LiveTypeAction()
        //请求失败
        object ReqLiveTypeFail : LiveTypeAction()
    }

    /**
     * BookReq also implements Login. BookResult and BookError wrap the BookReq that produced them,
     * so the receiver can still read the original roomId and hasBook. Two BookResults for equal
     * requests and equal counts compare equal. The statistic members below the divider carry only
     * a booked flag or nothing at all.
     */
    sealed class LiveBookAction : LiveAction() {
        //重新加载
        object ReLoad : LiveBookAction()
        //加载成功
        object LoadSuccess : LiveBookAction()
        //预约请求
        data class BookReq(val roomId: String, val hasBook: Boolean) : LiveBookAction(), Login
        //预约结果
        data class BookResult(val bookReq: BookReq, val count: Int) : LiveBookAction()
        //预约失败
        data class BookError(val bookReq: BookReq) : LiveBookAction()

        //------------------ 数据收集 ------------------------//

        //预约按钮展示
        data class UBCBookBtnShow(val hasBooked: Boolean): LiveBookAction()
        //预约按钮点击
        data class UBCBookBtnClick(val hasBooked: Boolean): LiveBookAction()

        //分享按钮展示
        object UBCBookShareBtnShow: LiveBookAction()
        //分享按钮点击
        object UBCBookShareBtnClick: LiveBookAction()

        //-------------------------------------------------//
    }

    sealed class LiveLoadingAction: LiveAction() {
        /**
         * delay defaults to 0, so StartLoading() equals StartLoading(0). This type does not state
         * the unit of delay.
         */
        data class StartLoading(val delay: Long = 0): LiveLoadingAction()

        /**
         * Singleton with no payload, so every stop request is the same object.
         */
        object StopLoading: LiveLoadingAction()
    }

    /**
     * Carries a raw JSONObject. This type sets no schema for it; whoever handles the action reads
     * the keys.
     */
    data class CloseRoomAction(val json: JSONObject): LiveAction()

    /**
     * Two payload-less outcomes. The error side carries no code or message.
     */
    sealed class LiveOperatorMsgResult: LiveAction() {
        object OperatorSuccess: LiveOperatorMsgResult()
        object OperatorError: LiveOperatorMsgResult()
    }

    /**
     * Sealed with a single member, so a `when` over this group needs only the UserBanWordsStatus
     * branch.
     */
    sealed class LiveUserBanWordsStatus: LiveAction() {
        /**
         * status is a bare Int, and no constants for it are declared here.
         */
        data class UserBanWordsStatus(val status: Int): LiveUserBanWordsStatus()
    }

    /**
     * Sealed and also a State, so every member, Result and GoLogin included, is at once a
     * LiveAction and a State. GoLogin can carry the action to run afterwards, and it defaults to
     * null.
     */
    sealed class LoginAction: LiveAction(), State {
        /**
         * state is an Int marked with the LoginResult annotation; nothing else in this type
         * restricts its value.
         */
        data class Result(@LoginResult val state: Int) : LoginAction()
        companion object {
            /**
             * Compile-time constant reachable as LoginAction.KEY, so it can be used in `when`
             * branches and annotations. ForwardAction.KEY follows the same pattern.
             */
            const val KEY = "login"
        }

        // 跳转登录
        data class GoLogin(val action: Action? = null) : LoginAction()
    }

    /**
     * The members nested here do not extend ExitGuideAction: ShowExitGuide and Ubc.ShowExitGuide
     * both extend LiveAction directly. An `is ExitGuideAction` test therefore matches neither, and
     * this sealed class has no subclasses of its own.
     */
    sealed class ExitGuideAction: LiveAction() {
        /**
         * Has the same simple name as the object in Ubc below. Qualify them as
         * ExitGuideAction.ShowExitGuide and ExitGuideAction.Ubc.ShowExitGuide to tell them apart.
         * bean may be null.
         */
        data class ShowExitGuide(val bean: LiveBean?): LiveAction()
        /**
         * Sealed holder that is not an Action itself. It only gives the object below its own
         * namespace.
         */
        sealed class Ubc {
            object ShowExitGuide: LiveAction()
        }

    }

    /**
     * This is LiveAction.FollowAction, not the package-level object FollowAction at the end of
     * this document. Inside LiveAction the short name resolves to this nested class, while code
     * elsewhere has to qualify it.
     */
    sealed class FollowAction: LiveAction() {

        data class Follow @JvmOverloads constructor(
            val id: String,
            val uk: String,
            val type: String,
            val isFollow: Boolean,
            val from: String = "",
            val callback: ((Boolean) -> Unit)? = null,
        ) : FollowAction(), Login

        data class Clicked @JvmOverloads constructor(
            val id: String,
            val name: String,
            val isAnchor: Boolean,
            val msg: LiveMessageBean? = null,
            val followId: String? = null,
            val followType: String? = null,
            val uk: String? = null,
            val callback: ICommonCallback? = null
        ): FollowAction()

        /**
         * Result and Error below both wrap the Follow request that produced them, so id, uk,
         * isFollow and callback remain reachable from the outcome.
         */
        data class Result(val action: Follow) : FollowAction()

        data class Error(val action: Follow) : FollowAction()

        /**
         * Carries the UserInfoBean whole rather than single fields.
         */
        data class ShowAuthor(val bean: UserInfoBean) : FollowAction()

        /**
         * Only id and name, both required.
         */
        data class ShowGuide(
            val id: String,
            val name: String) : FollowAction()

        /**
         * Payload-less singleton.
         */
        object DismissGuide : FollowAction()

        /**
         * ShowImGuide, ShowFollowGuide and ShowExitFollowGuide all take a nullable LiveBean.
         * Because they are distinct types, equal beans do not make them equal to each other.
         */
        data class ShowImGuide(val bean: LiveBean?) : FollowAction()

        data class ShowFollowGuide(val bean: LiveBean?) : FollowAction()

        /**
         * WillShowGuide and DidShowGuide carry nothing. Their order relative to the Show messages
         * is set by whoever dispatches them.
         */
        object WillShowGuide : FollowAction()

        object DidShowGuide : FollowAction()

        data class ShowExitFollowGuide(val bean: LiveBean?) : FollowAction()

        /**
         * scheme may be null.
         */
        data class ShowGroupChat(val scheme: String?) : FollowAction()

    }

    /**
     * TDouChange, TDouConsume, TDouRecover and TDouSetValue each carry a Long tScore, while
     * TDouInit and TDouRefresh carry none. Being separate data classes, TDouConsume(5) and
     * TDouRecover(5) are unequal even though the numbers match.
     */
    sealed class TScoreAction : LiveAction() {
        object TDouInit : TScoreAction()
        object TDouRefresh : TScoreAction()
        /**
         * tScore is a Long with no sign or range check here, so any Long value is accepted.
         */
        data class TDouChange(val tScore: Long) : TScoreAction()
        data class TDouConsume(val tScore: Long) : TScoreAction()
        data class TDouRecover(val tScore: Long) : TScoreAction()
        data class TDouSetValue(val tScore: Long) : TScoreAction()
    }

    /**
     * Abstract rather than sealed, so code elsewhere may add subclasses. A `when` over it
     * therefore needs an else branch.
     */
    abstract class ShoppingTipAction : LiveAction() {

        object ShowShoppingTip : ShoppingTipAction()

        object HideShoppingTip : ShoppingTipAction()
    }

    /**
     * Sealed share group. ShareSucceedRefreshChat, declared below, is the only member with a var
     * field.
     */
    sealed class ShareAction : LiveAction() {

        /**
         * code is required, while url and headUrl may be null.
         */
        data class HostInfoChanged(
                val code: Int,
                val url: String?,
                val headUrl: String?
        ) : ShareAction()

        /**
         * Holds six values, and only code and isMLSDK are non-null. Equality compares all six.
         */
        data class LiveInfoChanged(
                val code: Int,
                val liveId: String?,
                val title: String?,
                val url: String?,
                val recomMsg: String?,
                val isMLSDK: Boolean
        ) : ShareAction()

        //分享的动作
        object Share : ShareAction()

        //分享成功后刷新聊天列表
        data class ShareSucceedRefreshChat(var isRefreshChat: Boolean) : ShareAction()

    }

    /**
     * Abstract holder with a single object member, so it can be extended outside this group.
     */
    abstract class ShareGuideAction : LiveAction() {
        object Refresh : ShareGuideAction()
    }

    /**
     * BearPawRecover, BearPawChanged and BearPawConsume carry a Long pScore, and BearPawRefresh
     * carries none. This group is separate from LiveBearPawAction further down.
     */
    abstract class BearPawAction : LiveAction() {

        data class BearPawRecover(val pScore: Long) : BearPawAction()

        data class BearPawChanged(val pScore: Long) : BearPawAction()

        object BearPawRefresh : BearPawAction()

        data class BearPawConsume(val pScore: Long) : BearPawAction()
    }

    /**
     * Abstract and itself a State, so every subclass is already a State. The explicit State on
     * each member below repeats that, and the type would hold without it.
     */
    abstract class ForwardAction : LiveAction(), State {

        companion object {
            /**
             * Compile-time constant reachable as ForwardAction.KEY, in the same pattern as
             * LoginAction.KEY.
             */
            const val KEY = "forward"
        }

        data class Report(val id: String, val roomId: String) : ForwardAction(), State

        /**
         * Unlike SilenceConfirm below, it also carries the display name.
         */
        data class Silence(val id: String, val roomId: String, val name: String) : ForwardAction(), State

        data class SilenceConfirm(val id: String, val roomId: String) : ForwardAction(), State

        /**
         * state is the only payload, so the result does not say which id or room it belongs to.
         */
        data class SilenceResult(val state: Boolean) : ForwardAction(), State

        /**
         * scheme may be null.
         */
        data class PersonalDetail(val scheme: String?) : ForwardAction(), State

        /**
         * Implements Login as well as State.
         */
        data class PersonalChat(val id: String) : ForwardAction(), State, Login

        /**
         * A ForwardAction that carries no data. Because of its supertype it still counts as a
         * State.
         */
        object Empty : ForwardAction(), State
    }

    /**
     * Sealed IM group. Many members also implement State, and several carry the castId that links
     * them to one cast.
     */
    sealed class IMAction : LiveAction() {

        /**
         * Singleton that is also a State.
         */
        object EnterLive : IMAction(), State

        /**
         * isReliable defaults to false. This type does not state the unit of pullInterval.
         */
        data class JoinRoom(
                val castId: Long,
                val url: String,
                val pullInterval: Int,
                val isReliable: Boolean = false
        ) : IMAction()

        /**
         * Identified by a String roomId, while LeaveRoom below uses the Long castId.
         */
        data class ExitLive(val roomId: String) : IMAction()

        /**
         * nid is required and uid may be null.
         */
        data class RefreshCastId(val nid: String, val uid: String?) : IMAction()

        data class LeaveRoom(val castId: Long) : IMAction()

        object CloseIM : IMAction()

        /**
         * Holds the IMAction that triggered the join, for example the JoinRoom instance, next to
         * the numeric resCode. Equality therefore also depends on that inner action.
         */
        data class JoinRoomStatus(val castId: Long, val resCode: Int, val actionType: IMAction) : IMAction(), State

        /**
         * All four values are required, with no defaults, so every caller sets the flag and both
         * ids.
         */
        data class FetchMessage(val isNew: Boolean, val castId: Long, val minId: Long, val maxId: Long) : IMAction()

        /**
         * Has the same fields as PreFetchFirstMessage below but is a separate type, so a handler
         * for one never receives the other.
         */
        data class FetchFirstMessage(val castId: Long, val count: Int) : IMAction()

        data class PreFetchFirstMessage(val castId: Long, val count: Int) : IMAction()

        /**
         * Carries only the castId.
         */
        data class ReceiveMessage(val castId: Long) : IMAction()

        /**
         * Pairs the castId with the LiveSendMessage to send.
         */
        data class SendMessage(val castId: Long, val sendMessage: LiveSendMessage) : IMAction()

        /**
         * SeiImMessage and BusinessImMessage below both carry a raw String imMsg and are told
         * apart only by their type.
         */
        data class SeiImMessage(val castId: Long, val imMsg: String) : IMAction()

        data class BusinessImMessage(val castId: Long, val imMsg: String) : IMAction()

        /**
         * message defaults to null, so a result can be reported without the message it refers to.
         */
        data class SendMessageResult(val castId: Long, val resCode: Int, val message: LiveMessageBean? = null) : IMAction()

        data class DeleteMessage(val roomId: String, val castId: Long, val msgId: Long) : IMAction()

        /**
         * hasMore defaults to a new IMHasMore() each time the class is built, because Kotlin
         * evaluates default arguments on every construction. With defaults it reads
         * hasMoreNew=false, newestId=0, hasMoreOld=false, oldestId=0. actionType records which
         * IMAction the data came from.
         */
        data class Result(val data: List<LiveMessageBean>,
                          /**数据来源动作类型*/
                          val actionType: IMAction,
                          val hasMore: IMHasMore = IMHasMore()) : IMAction(), State

        /**
         * Payload-less singleton that also implements Login.
         */
        object SendLogin : IMAction(), Login

        /**
         * Plain data class, not an Action. Its four fields are var, so a holder can change them in
         * place. Because equals and hashCode read the current values, a Result's equality changes
         * when its IMHasMore is changed.
         */
        data class IMHasMore(var hasMoreNew: Boolean = false,
                             var newestId: Long = 0L,
                             var hasMoreOld: Boolean = false,
                             var oldestId: Long = 0L)

        /**
         * IMPushLiveClose and IMPushRoomNotice below share the same list shape and are told apart
         * only by their type.
         */
        data class IMPushLiveClose(val data: List<LiveMessageBean>) : IMAction(), State

        data class IMPushRoomNotice(val data: List<LiveMessageBean>) : IMAction(), State

        /**
         * Like Result, it records the IMAction that produced the list.
         */
        data class IMPushStateMessage(val data: List<LiveMessageBean>,
                                     val actionType: IMAction) : IMAction(), State

        /**DeleteMessage result*/
        data class DeleteMessageResult(val castId: Long, val msgId: Long, val state: Boolean) :
            IMAction(), State

        /**StickMessage result*/
        data class StickMessageResult(val castId: Long, val operation: Int, val messageBean: LiveMessageBean, val state: Boolean) :
            IMAction(), State

        /**
         * operation is a bare Int with no constants declared here. StickMessageResult above
         * reports it back along with the same LiveMessageBean.
         */
        data class StickMessage(val roomId: String, val castId: Long, val messageBean: LiveMessageBean, val operation: Int) :
            IMAction()

        /**
         * replay is non-null, so a LiveMessageBean must always be supplied.
         */
        data class ShowInputBox(val type: Int, val replay: LiveMessageBean) : IMAction(), State

        /**
         * roomId is a Long here, while ExitLive and DeleteMessage use a String roomId.
         */
        data class CommonMessage(val roomId : Long, val castId: Long, val optCode: Int, val optExt : String) : IMAction()

        /**
         * Mirrors CommonMessage's ids in a different order: resCode, castId, roomId.
         */
        data class CommonResult(val resCode: Int, val castId : Long, val roomId : Long) : IMAction()

        object NotifySendMsgFinish : IMAction()

        /**
         * Carries a list of LiveMessageBean, as the other IMPush messages do.
         */
        data class IMPushTaskMessage(val data: List<LiveMessageBean>) : IMAction(), State

        /**
         * The only IM push that carries ChatMessage items instead of LiveMessageBean.
         */
        data class IMPushLiveShowMsg(val data: List<ChatMessage>) : IMAction(), State

        /**
         * Payload-less, so it carries no cause.
         */
        object Error : IMAction()

        object ForceRefresh : IMAction()

        /**
         * HideIMArea and ShowIMArea below are two singletons, not one message with a flag.
         */
        object HideIMArea : IMAction()

        object ShowIMArea : IMAction()

        /**
         * IMUbcLogChatMsg and IMUbcLogGiftMsg below each carry one Int count.
         */
        data class IMUbcLogChatMsg(val chatNum: Int) : IMAction()

        data class IMUbcLogGiftMsg(val giftNum: Int) : IMAction()

        object IMUbcLogChatLeave : IMAction()

        data class IMPushRtmpChange(val data: List<LiveMessageBean>) : IMAction(), State

        data class IMPushStickMessage(val data: List<LiveMessageBean>) : IMAction(), State

        data class IMPushDeleteMessage(val data: List<LiveMessageBean>) : IMAction(), State

        /**
         * actionType is typed as Action, which is wider than the IMAction in IMPushStateMessage
         * and Result, so any action can be recorded here.
         */
        data class IMPushServer(val data: List<LiveMessageBean>, val actionType: Action) : IMAction(), State

        /**
         * Carries the task information as a single raw String.
         */
        data class ShowAuctionDialog(val taskServiceInfo: String) : IMAction()

    }

    /**
     * Abstract holder of three singletons, open to more subclasses elsewhere.
     */
    abstract class CrazyAction : LiveAction() {

        object Prod : CrazyAction()

        object ReceiveReward : CrazyAction()

        object CountDown : CrazyAction()

    }

    /**
     * FansGroupAction, MessageAction and RedPack each nest an object named Request. Refer to them
     * by their group, for example FansGroupAction.Request.
     */
    abstract class FansGroupAction : LiveAction() {
        object Request : FansGroupAction()
    }

    abstract class MessageAction : LiveAction() {
        object Request : MessageAction()
    }

    abstract class RedPack : LiveAction() {

        /**
         * All three fields are required Strings, and erroValue keeps the name exactly as written.
         */
        data class Guess(
                val type: String,
                val content: String,
                val erroValue: String
        ) : RedPack()

        object Request : RedPack()

        /**
         * Three required Strings, with no defaults.
         */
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
        /**
         * Carries a whole list of ids in one message. An empty list is allowed by the type.
         */
        data class RequestFollow(val auidList: List<String>) : RelationAction()
    }

    /**
     * Abstract group. Only ReceiveBtn carries data.
     */
    abstract class TakeRedPackControl : LiveAction() {

        data class ReceiveBtn(@StringRes val resId: Int) : TakeRedPackControl()

        object GetAnotherOne : TakeRedPackControl()

        object Prepare : TakeRedPackControl()

        object NetworkError : TakeRedPackControl()
    }

    /**
     * Player action.
     */
    sealed class PlayerAction : LiveAction() {

        /**
         * isLive is the only payload. PrePlayerAction.Created below uses inLive and is a separate
         * type.
         */
        data class Created(val isLive: Boolean) : PlayerAction()

        /**
         * Payload-less. OnError further down carries what, extra and info, and the two do not
         * match each other.
         */
        object Error : PlayerAction()

        /**
         * Change to horizontal screen, reverse indicates whether it's Reverse direction
         */
        data class ToHFull(val reverse: Boolean) : PlayerAction()

        /**
         * Change to vertical screen
         */
        object ToVFull : PlayerAction()

        /**
         * Change to normal screen
         */
        object ToNormal : PlayerAction()

        /**
         * Refresh
         */
        object Refresh : PlayerAction()

        /**
         * Lock screen switch
         */
        data class Lock(val isLock: Boolean) : PlayerAction()

        /**
         * Menu click
         */
        object ClickMenu : PlayerAction()

        /**
         * Screen tap
         */
        object SingleTap : PlayerAction()

        /**
         * Double click on the screen
         */
        data class DoubleTap(var x: Float, var y: Float) : PlayerAction()

        /**
         * Start sliding
         */
        object GestureStart : PlayerAction()

        /**
         * End sliding
         */
        object GestureEnd : PlayerAction()

        /**
         * Hide live layer
         */
        object HideLivingLayer : PlayerAction()

        /**
         * Switch mute, isMute indicates whether it is muted
         */
        data class Mute(val isMute: Boolean) : PlayerAction()

        /**
         * Live ended
         */
        object LiveEnd : PlayerAction()

        /**
         * Player error
         */
        data class OnError(val what: Int, val extra: Int, val info: String?) : PlayerAction()

        /**
         * Player tip info
         */
        data class OnPlayTipInfo(val what: Int, val extra: Int, val info: Any?) : PlayerAction()

        /**
         * Control clicked
         */
        object ControlClicked : PlayerAction()

        /**
         * First frame
         */
        object FirstDisplay : PlayerAction()

        /**
         * Start buffer
         */
        object BufferStart : PlayerAction()

        /**
         * End buffer
         */
        object BufferEnd : PlayerAction()

        /**
         * Start play
         */
        object Start : PlayerAction()

        /**
         * Pause playing
         */
        object Pause : PlayerAction()

        /**
         * Resume playing
         */
        object Resume : PlayerAction()

        /**
         * Playback ended
         */
        object OnEnd : PlayerAction()

        /**
         * Preview timed out
         */
        object PreviewTimeout : PlayerAction()

        /**
         * Callback progress info
         */
        data class OnSyncProgress(
            val position: Int,
            val duration: Int,
            val buffer: Int
        ) : PlayerAction()

        /**
         * Start drag progress
         */
        object OnStartDragProgress : PlayerAction()

        /**
         * Drag progress to position
         */
        data class OnDragProgress(val position: Int) : PlayerAction()

        /**
         * Switch to the media source of the given rank
         */
        data class SwitchMediaSource(
            val rank: Int,
            val listener: IMultirateSetting.OnMediaSourceChangedListener
        ) : PlayerAction()

        /**
         * The lower-case name must be used exactly as written. The listener takes part in equals,
         * so two messages match only when their listeners are equal by the listener's own equals.
         */
        data class removeMediaSourceChangedListener(val listener: IMultirateSetting.OnMediaSourceChangedListener) : PlayerAction()

        /**
         * Update the definition rank and its name
         */
        data class UpdateDefinitionRank(val rank: Int, val name: String?) : PlayerAction()

        // 刷新清晰度选择页面的数据请求
        object RefreshBarDefinitionItemView : PlayerAction()

    }

    /**
     * PrePlayerAction and GoodsCardSection each nest an object also named BackToLive. Inside those
     * groups the short name resolves to their own member, so reach this one as
     * LiveAction.BackToLive.
     */
    sealed class BackToLive : LiveAction() {

        /**
         * SHOW and HIDE are the only two members, so a `when` over this group is exhaustive with
         * both.
         */
        object SHOW : BackToLive()

        object HIDE : BackToLive()

    }

    /**
     *页面滑动相关
     */
    sealed class PageAction : LiveAction() {

        /**
         * All three values are required.
         */
        data class PageScrolledAction(
            val position: Int,
            // 是否是向上滑动
            val isUp: Boolean,
            // 是否滑动超过一页
            val isScrollAway: Boolean
        ) : PageAction()

        /**
         * state and position are bare Ints. No constants for state are declared here.
         */
        data class PageScrolledStateChangedAction(val state: Int, val position: Int) : PageAction()

        data class PageStartScrolledOffsetAction(
            // 是否是向上滑动
            val isUp: Boolean,
            // 即将显示的副屏index
            val position: Int
        ) : PageAction()
    }

    /**
     * Secondary-player group. It repeats several names from PlayerAction, such as Created, Error
     * and FirstDisplay, so qualify them when both groups are in scope.
     */
    sealed class PrePlayerAction : LiveAction() {
        // 副屏获取数据成功
        object ResSuccess : PrePlayerAction()

        /**
         * Uses inLive, while PlayerAction.Created uses isLive.
         */
        data class Created(val inLive: Boolean) : PrePlayerAction()

        /**
         * Holds the PrePlayerComponent.LivePlayerBean reference as given.
         */
        data class PlayAction(val playerBean: PrePlayerComponent.LivePlayerBean) : PrePlayerAction()

        /**
         * Three required flags with no defaults. Callers must pass all three, and named arguments
         * keep them apart.
         */
        data class LayoutPlayerAction(
            // 是否是横屏
            val videoLand: Boolean,
            // 是否是类似直播间铺满
            val fullTemplate: Boolean,
            val starVertical: Boolean
        ) : PrePlayerAction()

        /**
         * Both values may be null, so a message with neither a source nor a room id is still
         * valid.
         */
        data class PagePrePlayAction(
            // 资源位的播放源
            val mediaSource: LiveContainer.PlaySourceInfo?,
            // 直播间 Id
            val roomId: String?
        ) : PrePlayerAction()

        /**
         * ChangePlayUrl and ChangePlayBackUrl below have the same single String field, and only
         * their type tells them apart.
         */
        data class ChangePlayUrl(
            val playUrl: String
        ) : PrePlayerAction()

        data class ChangePlayBackUrl(
            val playUrl: String
        ) : PrePlayerAction()

        /**
         * seekTs is a Long. SeekByUrl below seeks by a String instead.
         */
        data class SeekTs(
            val seekTs: Long
        ) : PrePlayerAction()

        data class SeekByUrl(val url: String) : PrePlayerAction()

        /**
         * Object with the same name as LiveAction.BackToLive.
         */
        object BackToLive : PrePlayerAction()

        /**
         * Payload-less. The cause is not carried.
         */
        object Error : PrePlayerAction()

        // 开始播放副屏视频
        object FirstDisplay : PrePlayerAction()

    }

    /**
     * 切换屏幕方向
     */
    data class Orientation(val ori: Int) : LiveAction()

    /**
     * Sealed speed group. Clicked carries nothing, and the other two carry a Float speed.
     */
    sealed class SpeedAction : LiveAction() {
        //点击的动作
        object Clicked : SpeedAction()

        /**
         * needShow defaults to true, so OnPlaySpeedChange(1.5f) equals OnPlaySpeedChange(1.5f,
         * true) but not OnPlaySpeedChange(1.5f, false).
         */
        data class OnPlaySpeedChange(val speed: Float, val needShow: Boolean = true) : SpeedAction()
        /**
         * Carries only the speed, with no flag.
         */
        data class SetPlaySpeed(val speed: Float) : SpeedAction()
    }

    sealed class StickerAction : LiveAction() {

        /**
         * Single member carrying one Boolean.
         */
        data class ChangeStickerAction(val show: Boolean) : StickerAction()
    }

    /**
     * Same layout as IM below: one click message and two Boolean messages, Enable and Switcher,
     * which are separate types.
     */
    sealed class DanMu : LiveAction() {
        //点击的动作
        object Clicked : DanMu()

        /**
         * Takes the same Boolean as Switcher, but the two never compare equal.
         */
        data class Enable(val enable: Boolean) : DanMu()

        //修改开关状态
        data class Switcher(val enable: Boolean) : DanMu()
    }

    /**
     * Unlike DanMu.Clicked, this Clicked carries a Boolean.
     */
    sealed class IM : LiveAction() {
        //点击的动作
        data class Clicked(val isShowingAfterClicked:Boolean) : IM()

        /**
         * Same shape as DanMu.Enable. The two are told apart by group.
         */
        data class Enable(val enable: Boolean) : IM()

        //修改开关状态
        data class Switcher(val enable: Boolean) : IM()
    }

    /**
     * Five payload-less objects, so a `when` over this group is exhaustive with those five
     * branches.
     */
    sealed class BackAction : LiveAction() {
        //desc:点返回按钮的动作
        object CloseBtnClicked : BackAction()
        //desc:关闭音频直播间
        object CloseAudioRoom : BackAction()
        //desc:点关闭按钮的动作
        object Close : BackAction()
        //desc:正常返回动作
        object NormalBack : BackAction()
        //desc:强制返回
        object ForceBack : BackAction()

    }

    /**
     * Only Clicked and AddHeartFly carry data. LikeSync, ShowHeartFlyView and PraiseCount are
     * singletons.
     */
    sealed class LikeAction : LiveAction() {
        //点击点赞按钮的动作
        data class Clicked(val count: Int,val orientation: Int, val isFirst :Boolean) : LikeAction()
        //返回的点赞计数数据
        object LikeSync: LikeAction()
        //显示小红心的飞动效果
        object ShowHeartFlyView:LikeAction()

        /**
         * count is the number of hearts requested as a bare Int.
         */
        data class AddHeartFly(val count: Int):LikeAction()
        //飘心个数
        object PraiseCount: LikeAction()
    }

    /**
     * Sealed group with one object.
     */
    sealed class FavoriteAction : LiveAction() {
        //收藏的动作
        object Favorite : FavoriteAction()

    }

    /**
     * Input-box group. Several pairs below share fields but are separate types, so handlers match
     * each type on its own.
     */
    sealed class InputAction : LiveAction() {

        /**
         * Float constants shared through the group's companion, read as
         * InputAction.EDIT_BOX_HEIGHT and InputAction.QUICK_SEND_HEIGHT. Their unit is not stated
         * here.
         */
        companion object{
            //输入框高度
            const val EDIT_BOX_HEIGHT = 67f
            //快捷回复高度
            const val QUICK_SEND_HEIGHT = 38f
        }

        /**
         * Holds a reference to the View, which may be null.
         */
        data class ShowShortcutBubble(val btnShowShortcut:View?) : InputAction()

        /**
         * Has the same four fields as SendQuestionInput below. atInfo and msg may be null.
         */
        data class SendInput(
            val inputText: String,
            val type: Int,
            val atInfo: LiveMessageBean?,
            val msg: ImageAudioMsg?
        ) : InputAction()

        data class SendQuestionInput(
            val inputText: String,
            val type: Int,
            val atInfo: LiveMessageBean?,
            val msg: ImageAudioMsg?
        ) : InputAction()

        /**
         * UpdateSendStatus and UpdateSendQuestionStatus below each carry one Boolean and are told
         * apart by type.
         */
        data class UpdateSendStatus(
            val isSending: Boolean,
        ) : InputAction()

        data class UpdateSendQuestionStatus(
            val isSending: Boolean,
        ) : InputAction()

        /**
         * Implements Login. atInfoBean defaults to null, so InputMethodShow() equals
         * InputMethodShow(null).
         */
        data class InputMethodShow(
            val atInfoBean: LiveMessageBean? = null
        ) : InputAction(), Login

        /**
         * Has the same four fields as OnInputEditHeightChanged below, and neither type has
         * defaults.
         */
        data class OnInputMethodShow(
            val height: Int,
            val source: String,
            val editHeight: Int,
            val quickHeight: Int
        ) : InputAction()

        data class OnInputEditHeightChanged(
            val height: Int,
            val source: String,
            val editHeight: Int,
            val quickHeight: Int
        ) : InputAction()

        /**
         * Singleton. It carries no height, unlike the show message.
         */
        object OnInputMethodHide : InputAction()

        /**
         * replay is non-null here and in RequestShowQuestionInput below.
         */
        data class RequestShowSoftInput(val source: String, val type: Int,  val replay: LiveMessageBean) : InputAction()

        data class RequestShowQuestionInput(val source: String, val type: Int, val replay: LiveMessageBean) : InputAction()

        object CloseShortcutBubble : InputAction()

        object ShowShortcutPanel : InputAction()

        object CloseShortcutPanel : InputAction()

        /**
         * shortcut may be null.
         */
        data class SendShortcut(val shortcut: String?) : InputAction()

        object RequestHideSoftInput : InputAction()

        /**
         * Four required Strings.
         */
        data class Questioning(
            val roomId: String,
            val authorId: String,
            val content: String,
            val source: String
        ) : InputAction()

        /**
         * qid may be null even on success.
         */
        data class QuestioningResultSuccess(
            val source: String,
            val qid: String?) : InputAction()

        /**
         * errorType is a bare Int, with no constants for it here.
         */
        data class QuestioningResultError(
            val errorType: Int,
            val source: String) : InputAction()

        /**
         * Both texts are required.
         */
        data class QuestioningInputTips(
            val noticeText: String,
            val hintText: String) : InputAction()

    }

    /* Panel */
    sealed class PanelVisibleAction : LiveAction() {
        /**
         * Show carries autoDismiss and OnVisible carries shown, while Hide and OnEndShow are
         * singletons.
         */
        data class Show(val autoDismiss: Boolean) : PanelVisibleAction()
        object Hide : PanelVisibleAction()
        data class OnVisible(val shown: Boolean) : PanelVisibleAction()
        object OnEndShow : PanelVisibleAction()
    }

    /* AUDIO */
    sealed class AudioAction : LiveAction() {

        /**
         * Single payload-less member.
         */
        object AudioStopPlay : AudioAction()
    }

    /* UBC */
    sealed class UbcAction : LiveAction() {

        /**
         * The Begin/End pairs below are separate singletons or data classes. The receiver does any
         * pairing of a begin with its end.
         */
        object BeginPlayDuration : UbcAction()
        object EndPlayDuration : UbcAction()

        object BeginVideoCarlton : UbcAction()
        /**
         * Only the end of this pair carries data, a nullable remoteServerIp.
         */
        data class EndVideoCarlton(val remoteServerIp: String?) : UbcAction()

        object BeginVideoFirstFrame : UbcAction()
        /**
         * Same shape as EndVideoCarlton, with remoteServerIp nullable.
         */
        data class EndVideoFirstFrame(val remoteServerIp: String?) : UbcAction()

        object EndUIDraw : UbcAction()

        /**
         * ReportClick carries one value, and ReportAction adds a type String.
         */
        data class ReportClick(val value: String) : UbcAction()
        data class ReportAction(val type: String, val value: String) : UbcAction()

        /**
         * Enter and exit of the room are two singletons.
         */
        object EnterRoomAction : UbcAction()
        object ExitRoomAction : UbcAction()
    }

    sealed class RecommendMoreUbcAction : LiveAction() {

        /**
         * The name is used exactly as written. type is its only field.
         */
        data class RecommenMoreEvent(val type: String) : RecommendMoreUbcAction()

        object RecommenMoreFloatShowEvent : RecommendMoreUbcAction()

        object RecommenMoreFloatCloseEvent : RecommendMoreUbcAction()

        /**
         * Seven required fields, with the stat parameters bundled in LiveRecommendStatParams.
         */
        data class RecommendMoreItemEvent(
            val type: String,
            val pos: Int,
            val roomId: String,
            val nid: String,
            val value: String,
            val liveStatus: Int,
            val statParams: LiveRecommendStatParams
        ) : RecommendMoreUbcAction()

        /**
         * Payload-less singleton.
         */
        object RecommendMoreFlingEvent : RecommendMoreUbcAction()
    }

    sealed class ActiveBannerUbcAction : LiveAction() {

        /**
         * type, id and value are Strings carried next to the LiveAdPlace data.
         */
        data class ActiveBannerShowClick(
            val type: String,
            val data: LiveAdPlace,
            val id: String,
            val value: String
        ) : ActiveBannerUbcAction()

        object ActiveBannerClickClose : ActiveBannerUbcAction()
    }

    /**
     * Four payload-less objects, whose names are used exactly as written.
     */
    sealed class FristChargeUbcAction : LiveAction() {
        object FristChargeActiveShow : FristChargeUbcAction()
        object FristChargeActiveClick : FristChargeUbcAction()
        object FristChargeGiftPanelEntranceShow : FristChargeUbcAction()
        object FristChargeGiftPanelEntranceClick : FristChargeUbcAction()
    }

    sealed class WelfareWidgetUbcAction : LiveAction() {

        /**
         * url may be null.
         */
        data class WelfareWidgetShowClick(
                val type: String,
                val url: String?
        ) : WelfareWidgetUbcAction()
    }

    sealed class PersonCardUbcAction : LiveAction() {
        /**
         * PersonCardShow, PersonCardAteClick and PersonCardDismiss each carry only a uid, and only
         * their type separates them.
         */
        data class PersonCardShow(
                val uid: String
        ) : PersonCardUbcAction()

        data class PersonCardAteClick(
                val uid: String
        ) : PersonCardUbcAction()

        data class PersonCardDismiss(
                val uid: String
        ) : PersonCardUbcAction()
    }

    sealed class ExtAction : LiveAction() {
        /**
         * Single payload-less member.
         */
        object HidePersonCard : ExtAction()
    }

    /**
     * 关注按钮
     */
    sealed class FollowBtnUbcAction : LiveAction() {
        /**
         * Values for the pos field of FollowBtnShow and FollowBtnClick. For example,
         * FollowBtnClick(uid, true, POS_PERSON_CARD) carries pos 2. pos is a plain Int, so the
         * type accepts values outside 1 to 6.
         */
        companion object {
            const val POS_TOP_BAR: Int = 1
            const val POS_PERSON_CARD: Int = 2
            const val POS_FOLLOW_GUIDE: Int = 3
            const val POS_EXIT_FOLLOW_GUIDE: Int = 4
            const val POS_IM_FOLLOW_GUIDE: Int = 5
            const val POS_BOOK_FOLLOW_BTN: Int = 6
        }

        /**
         * FollowBtnShow and FollowBtnClick share uid, hasFollowed and pos and differ only by type.
         */
        data class FollowBtnShow(val uid: String, val hasFollowed: Boolean, val pos: Int) : FollowBtnUbcAction()
        data class FollowBtnClick(val uid: String, val hasFollowed: Boolean, val pos: Int) : FollowBtnUbcAction()
        /**
         * Carries only a uid, with no pos.
         */
        data class FollowBtnClickJoinGrroup(val uid: String) : FollowBtnUbcAction()
    }

    /**
     * 转发分享
     */
    sealed class ShareBtnUbcAction : LiveAction() {
        /**
         * Values for the pos field of ShareBtnShow and ShareBtnClick. For example,
         * ShareBtnShow(POS_BOTTOM_BAR) carries pos 2.
         */
        companion object {
            const val POS_IM_SHARE_GUIDE: Int = 1
            const val POS_BOTTOM_BAR: Int = 2
        }

        /**
         * pos is a plain Int, so nothing limits it to the two constants.
         */
        data class ShareBtnShow(val pos: Int) : ShareBtnUbcAction()
        data class ShareBtnClick(val pos: Int) : ShareBtnUbcAction()
    }

    /**
     * 底部业务
     */
    sealed class CommonbarUbcAction : LiveAction() {
        /**
         * Carries type, pos and the shortcut text together.
         */
        data class ShortCutChatReportAction(val type: String, val pos: Int, val text: String) : CommonbarUbcAction()
        data class StarIconShow(val isStar: Boolean) : CommonbarUbcAction()
        /**
         * value and isShow are both required.
         */
        data class ConsultLiveHealthTab(val value: String, val isShow: Boolean): CommonbarUbcAction()
        /**
         * The remaining members are payload-less singletons, mostly in Show/Click pairs per
         * bottom-bar entry.
         */
        object InputBoxShow : CommonbarUbcAction()
        object InputBoxClick : CommonbarUbcAction()
        object TopBarLiveInfoTitleShow : CommonbarUbcAction()
        object TopBarLiveInfoTitleClick : CommonbarUbcAction()
        object ShopCarShow : CommonbarUbcAction()
        object ShopCarClick : CommonbarUbcAction()
        object AskAnswerBarShow : CommonbarUbcAction()
        object AskAnswerBarClick : CommonbarUbcAction()
        object SendMsgClick : CommonbarUbcAction()
        object AudioChatBarShow : CommonbarUbcAction()
        object PayAudioChatBarShow : CommonbarUbcAction()
        object PayAudioChatGuideShow : CommonbarUbcAction()
        object AudioChatBarClick : CommonbarUbcAction()
        object PayAudioChatBarClick : CommonbarUbcAction()
        object PayAudioChatGuideClick : CommonbarUbcAction()
        object GiftBarShow : CommonbarUbcAction()
        object GiftBarClick : CommonbarUbcAction()
        object ShowConsultLiveHealthEnter : CommonbarUbcAction()
        object ClickConsultLiveHealthEnter : CommonbarUbcAction()
    }

    /**
     * Single Boolean, and the name is used exactly as written.
     */
    data class TabGuildVisible(val visible:Boolean): LiveAction()

    data class RouterAction @JvmOverloads constructor(val scheme: String?,val isJumpRouter : Boolean = true): LiveAction()

    data class NightModeChangeAction(val isNightMode: Boolean): LiveAction()

    /**
     * connect is the only information carried about the network.
     */
    data class NetWorkChangeAction(val connect: Boolean): LiveAction()

    /**
     * Its members extend LiveAction, not CollectionAction, so `is CollectionAction` matches none
     * of them and this sealed class has no subclasses of its own. Match
     * CollectionAction.CollectionResult and the others by their own types.
     */
    sealed class CollectionAction : LiveAction() {
        data class CollectionResult(val model: CollectionModel) : LiveAction()

        /**
         * roomId may be null.
         */
        data class CollectionItemClick(val roomId: String?) : LiveAction()

        object SwitchedCollectTab : LiveAction()
    }

    /**
     * Same layout as CollectionAction: the three nested messages extend LiveAction directly, not
     * CollectionMixAction.
     */
    sealed class CollectionMixAction : LiveAction() {
        data class CollectionMixSuccess(val model: CollectionMixModel) : LiveAction()

        /**
         * Carries the Exception itself, and equality follows the exception's own equals.
         */
        data class CollectionMixError(val exception: Exception) : LiveAction()

        /**
         * clickFrom is a var and part of equals, so changing it after creation changes how the
         * message compares.
         */
        data class CollectionMixItemClick(val roomId: String?, val clickTime: Long,var clickFrom:String) :
            LiveAction()
    }

    /**
     * PreviewEnd, PreviewPaySuc and PreviewTimeSave are payload-less singletons.
     */
    object PreviewEnd : LiveAction()

    object PreviewPaySuc : LiveAction()

    object PreviewTimeSave : LiveAction()

    /**
     * period is a bare Int.
     */
    data class ShowGoodsCart(val period: Int): LiveAction()

    /**
     * Each Show/Hide pair from here to ConsultTipHide carries a height Int in both directions.
     */
    data class PreviewTipShow(val height: Int): LiveAction()

    data class PreviewTipHide(val height: Int): LiveAction()

    data class ShoppingTipShow(val height: Int): LiveAction()

    data class ShoppingTipHide(val height: Int): LiveAction()

    data class AskAnswerBubbleShow(val height: Int): LiveAction()

    data class AskAnswerBubbleHide(val height: Int): LiveAction()

    data class ConsultTipShow(val height: Int): LiveAction()

    data class ConsultTipHide(val height:Int) : LiveAction()

    /**
     * question is a String and status a bare Int.
     */
    data class UpdateQuestionStatus(val question: String, val status: Int) : LiveAction()

    /**
     * Ask-answer page group. Only AskAnswerBubbleShow also implements State.
     */
    sealed class LiveAskAnswerPageAction : LiveAction() {

        /**
         * Same simple name as LiveAction.AskAnswerBubbleShow(height). Inside this group the short
         * name resolves to this nested class.
         */
        data class AskAnswerBubbleShow(val isShow: Boolean, val isWhiteCard: Boolean): LiveAskAnswerPageAction(),State

        object BarClicked : LiveAskAnswerPageAction()
        data class RequestShowAskAnswerPage(val id:String) : LiveAskAnswerPageAction()
        object ClickSendQuestionButton : LiveAskAnswerPageAction()
        object OpenAskAnswer : LiveAskAnswerPageAction()
        object CloseAskAnswer : LiveAskAnswerPageAction()
        object RefreshQuestionList : LiveAskAnswerPageAction()
        /**
         * startTime is an Int. This type does not state its unit.
         */
        data class QuestionReplayClick(val jumpUrl: String, val startTime: Int): LiveAskAnswerPageAction()
        /**
         * Wraps the LiveBean.JumpToLive value as given.
         */
        data class QuestionJumpToLive(val jumpToLive: LiveBean.JumpToLive): LiveAskAnswerPageAction()
        object QuestionBackToLiveClick: LiveAskAnswerPageAction()
        /**
         * questionId is a var and part of equals.
         */
        data class ChatClickOpenQuestionPage(var questionId: Int): LiveAskAnswerPageAction()
    }

    //排行榜相关操作
    abstract class LiveRankAction private constructor() : LiveAction() {
        //头部主播榜点击
        object TopAnchorRankEntranceClicked : LiveRankAction()

        //咨询主播排行榜点击
        object ConsultTopAnchorRankEntranceClicked : LiveRankAction()

        //头部店铺排行榜点击
        object TopShopRankEntranceClicked : LiveRankAction()

        //播放器头部观众人数点击
        object TopbarViewerNumberClicked : LiveRankAction()

        //传递主播榜单窗口数据
        data class TransmitAuthorWindowData(val rank: Int, val duValue: String?, val rankType: String)
            : LiveRankAction()

        //排行榜规则点击
        data class RankIntroductionClicked(val rankRuleUrl: String) : LiveRankAction()

        //关闭排行榜
        object CloseRankWindow : LiveRankAction()

        //展示礼物面板
        object ShowGiftPanel : LiveRankAction()

        //展示礼物面板，并把打赏提示语传给礼物面板
        data class ShowGiftPanelWithGuide(val guideText: String) : LiveRankAction()

        //在礼物面板里点击送出礼物
        object SendingGiftInGiftPanel : LiveRankAction()

        //展示用户上榜的icon
        object ShowUserRankEntrance : LiveRankAction()

        //点击用户上榜的icon
        object ClickUserRankEntrance : LiveRankAction()

        //----------------------排行榜------------------------
        //排行榜条目点击
        data class LiveRankItemClick(val roomId: String?,
                                     val clickTime: Long,
                                     var clickFrom: String
        ) : LiveAction()
    }

    //----------------------Query Ask------------------------
    abstract class QueryAskAction private constructor() : LiveAction() {

        //收到Query Ask 消息
        data class QueryAskMessage(val message: LiveMessageBean) : QueryAskAction()

        //显示Query Ask View
        data class ShowQueryAskView(val content: String,
                                    val value: String,
                                    val source: String,
                                    val uid: String) : QueryAskAction()

        //Query Ask View点击
        data class ClickQueryAskView(val content: String,
                                     val value: String,
                                     val source: String,
                                     val uid: String) : QueryAskAction()

        /**
         * QueryAskAction has a private constructor, so only classes nested inside it, such as this
         * object, can extend it.
         */
        object ShowQueryGuide : QueryAskAction()

        //展示"更多"上方的气泡
        data class ShowAskGuideAboveMore(val userList: List<String>, val anchorView: View?) : QueryAskAction()

        //隐藏"更多"上方的气泡
        object HideAskGuideAboveMore : QueryAskAction()
    }

    /**
     * the action when click button from bottom bar
     */
    sealed class BottomBarAction : LiveAction() {

        /**
         * shop button clicked
         */
        data class ShopActionClicked(val couPonType: Int = 0) : BottomBarAction()
        /**
         * Payload-less singleton that also implements Login.
         */
        object AudioChatActionClicked : BottomBarAction(), Login
        object ShrinkActionClicked : BottomBarAction()
        /**
         * isStar is required, unlike ShopActionClicked, which defaults couPonType to 0.
         */
        data class StarActionClicked(val isStar: Boolean) : BottomBarAction()
        object BottomBarRefresh : BottomBarAction()
        object BottomBarSettings : BottomBarAction()
        object BottomBarReport : BottomBarAction()
    }

    /**
     * click button from top bar
     */
    sealed class TopbarLiveInfoAction : LiveAction() {
        /**
         * click the title
         */
        data class TitleClicked(val isShow: Boolean) : TopbarLiveInfoAction()

        /**
         * click the collections button
         */
        data class CollectionsClicked(val isShow: Boolean) : TopbarLiveInfoAction()

        /**
         * click the more live button
         */
        data class MoreLiveClicked(val isShow: Boolean) : TopbarLiveInfoAction()

        /**
         * click the authentication info button
         */
        data class AuthenInfoClicked(val isShow: Boolean) : TopbarLiveInfoAction()
    }

    /**
     * Layout group. ImmersiveModeSwitch, LockModeSwitch and AutoRotateScreen carry one Boolean
     * each, and the rest are singletons.
     */
    sealed class LayoutAction : LiveAction() {
        data class ImmersiveModeSwitch(val isImmersive: Boolean) : LayoutAction()
        /**
         * Singleton. It carries neither a flag nor a delay length.
         */
        object DelayImmersiveModeSwitch : LayoutAction()
        data class LockModeSwitch(val isLock: Boolean) : LayoutAction()
        object SwipeClickBgClicked : LayoutAction()
        /**
         * The lower-case object name must be used exactly as written.
         */
        object forcePortrait : LayoutAction()
        data class AutoRotateScreen(val enable: Boolean) : LayoutAction()
    }

    /**
     * Pendant group. ShowPendant and HidePendant share their names with AudioPendantAction's
     * members, so qualify them by group.
     */
    sealed class PendantAction : LiveAction() {
        data class PendantRefresh @JvmOverloads constructor(val position: IPriorityPendant.PendantPosition,
                                  val reload: Boolean = false,
                                  val selectPriority: Int = -1): PendantAction()
        object ShowPendant:PendantAction()
        object HidePendant:PendantAction()
    }

    /**
     * 音视频连麦
     */
    sealed class AudioPendantAction : LiveAction() {

        /**
         * 音视频tab位置刷新数据
         */
        data class PendantRefresh @JvmOverloads constructor(val position: IPriorityPendant.PendantPosition,
                                  val reload: Boolean = false) : AudioPendantAction()

        /**
         * 展示悬浮窗
         */
        object ShowPendant : AudioPendantAction()

        /**
         * 隐藏悬浮窗
         */
        object HidePendant : AudioPendantAction()
    }

    /**
     * Two payload-less singletons.
     */
    sealed class PaymentTipAction : LiveAction() {
        object ShowPaymentTip : PaymentTipAction()

        object HidePaymentTip : PaymentTipAction()
    }

    /**
     * 语音相关Action
     */
    sealed class VoiceAction : LiveAction() {

        /**
         * 声音
         */
        data class AudioChatData(val speechData: LiveSpeechData) : VoiceAction()

        /**
         * 静音状态
         */
        data class AudioChatMuteData(val isMute: Boolean, val uid: String) : VoiceAction()

        /**
         * 点击加入连麦
         */
        object LiveAudioChatClickJoinChat : VoiceAction()

        /**
         * 点付费连麦入口加入排队
         */
        data class LivePayAudioChatClickJoinChat(val mode: String) : VoiceAction()

        /**
         * 点击退出连麦排队
         */
        object LiveAudioChatClickQuitQueue : VoiceAction()

        /**
         * 加速卡(已购买)直接退出连麦排队（同时退出直播间）
         */
        object LiveAcceleratAudioChatQuitLiveRoomQuitQueue : VoiceAction()

        /**
         * 加速卡(君的诉求)直接退出连麦排队（同时退出直播间）
         */
        object LiveConsultAudioChatQuitLiveRoomQuitQueue : VoiceAction()

        /**
         * 加速卡(已购买),点击加速
         */
        object LiveAudioChatAccelerat : VoiceAction()

        /**
         * 退出连麦排队确认框"确定"
         */
        object LiveAudioChatClickQuitQueueConfirm : VoiceAction()

        /**
         * 点击挂断连麦
         */
        data class LiveAudioChatClickStopChat(val closeByUser: Boolean? = false, val exitLiveRoom: Boolean = false) : VoiceAction()

        /**
         * 点击挂断连麦 and 退出直播间
         */
        data class LiveAudioChatClickStopChatByQuitRoom(val closeByUser: Boolean? = false, val exitLiveRoom: Boolean = false) : VoiceAction()

        /**
         * 退出连麦排队 and 退出直播间
         */
        data class LiveAudioChatQuitQueueByQuitRoom(val exitLiveRoom: Boolean = false) : VoiceAction()

        /**
         * 点击挂断连麦确认
         */
        object LiveAudioChatClickStopChatConfirm : VoiceAction()

        /**
         * This object, the other objects down to LiveAudioChatMuteAction, and
         * NewAudioChatImAction, LiveAudioChatListShowState and AudioChatListAction all extend
         * LiveAction directly. So `is VoiceAction` does not match them, even though they are
         * nested here.
         */
        object LiveAudioChatInviteRejected : LiveAction()

        object LiveAudioChatStartConnect : LiveAction()

        object LiveAudioChatConnectFail : LiveAction()

        object LiveAudioChatConnected : LiveAction()

        object LiveChatRemoteVideoViewReady : LiveAction()

        object LiveAudioChatDisConnected : LiveAction()

        /**
         * Carries only a Boolean. VoiceAction.AudioChatMuteData also carries a uid.
         */
        data class LiveAudioChatMuteAction(val mute: Boolean) : LiveAction()

        /**
         * 申请上麦
         */
        data class ApplyPayAudioChat(val applyScene: Int): VoiceAction()

        /**
         * A VoiceAction, unlike the neighbouring members that extend LiveAction.
         */
        object ApplyFreeAudioChat: VoiceAction()

        /**
         * speechData and uid are both required.
         */
        data class NewAudioChatImAction(val speechData: LiveSpeechData, val uid: String): LiveAction()

        data class LiveAudioChatListShowState(val isShow: Boolean): LiveAction()

        /**
         * size is a nullable String, not a number.
         */
        data class AudioChatListAction(val size: String?): LiveAction()

    }

    /**
     * yy支付
     */
    sealed class YYPayAction: LiveAction() {
        /**
         * 调用yy支付
         */
        data class StartPay(val payTitle: String? = null, val payAmount: Long? = null) : YYPayAction()

        /**
         * 支付成功
         */
        data class YYPaySuccess(
            val status: Int?,
            val appid: Int?,
            /**
             * 支付用户uid
             */
            val uid: Long?,
            val usedChannelval: Int?,
            val currencyType: Int?,
            /**
             * 支付金额
             */
            val amount: Long,
            val currencyAmount: Long,
            /**
             * 订单号
             */
            val orderId: String?,
            val expand: String?,
            val pollingTimeout: Boolean?,
        ) : YYPayAction()
        /**
         * 支付失败
         */
        data class YYPayFail(val code: Int?, val msg: String?): YYPayAction()
        /**
         * 支付结束
         */
        object YYPayFinish: YYPayAction()
    }

    /**
     * Members use lower-case names, apart from FirstChargeOperatePositionClick, and every data
     * class here has var fields. Because equals and hashCode read those vars, changing a field
     * after creation changes how the message compares.
     */
    sealed class BuyTBeanAction : LiveAction() {

        /**
         * 显示弹窗相关
         */
        data class dialogShow(var chargeId:Int): BuyTBeanAction()

        /**
         * The only object in this group, so it carries no chargeId.
         */
        object clickFree: BuyTBeanAction()

        /**
         * tdNum is held as a String, not a number.
         */
        data class clickItem(var chargeId: Int, var tdNum: String, var isFirstCharge: Boolean): BuyTBeanAction()

        /**
         * Holds the Intent reference as given.
         */
        data class startBuy(var intent: Intent) : BuyTBeanAction()

        /**
         * dialogClickQuit, dialogClickContinue and dialogClickClose carry only a chargeId and are
         * told apart by type.
         */
        data class dialogClickQuit(var chargeId: Int) : BuyTBeanAction()

        data class dialogClickContinue(var chargeId: Int) : BuyTBeanAction()

        data class dialogClickClose(var chargeId: Int) : BuyTBeanAction()

        data class clickNotice(var chargeId: Int) : BuyTBeanAction()

        /**
         * Three values with no defaults.
         */
        data class openWallet(
                var chargeId: Int,
                var success: Boolean,
                var isFirstCharge: Boolean,
        ) : BuyTBeanAction()

        /**
         * confirmPay, payResult and payDone share the same two fields, and paySuccess adds
         * orderId.
         */
        data class confirmPay(
                var payChannel: String,//充值渠道
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        data class paySuccess(
                var payChannel: String,//充值渠道
                var orderId: String,//支付完成后返回的订单id
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        data class payResult(
                var payChannel: String,//充值渠道
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        data class payDone(
                var payChannel: String,//充值渠道
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        /**
         * Carries only the first-charge flag.
         */
        data class showPayResultView(
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        /**
         * Holds an Intent, like startBuy, and is a var.
         */
        data class FirstChargeOperatePositionClick(
                var intent: Intent
        ) : BuyTBeanAction()

    }

    sealed class MedalAction : LiveAction() {
        /**
         * Not a data class, so two UserInfoUpdate instances are equal only when they are the same
         * object, and toString shows no fields.
         */
        class UserInfoUpdate(val bean: UserInfoBean) : MedalAction()
    }

    sealed class RouterActivityConfigAction : LiveAction() {
        /**
         * Lower-case name, used exactly as written. It carries the IntentConfig as given.
         */
        data class startGo(val config: IntentConfig) : RouterActivityConfigAction()
        data class showHalfH5(val url: String) : RouterActivityConfigAction()
    }

    /**
     * scheme may be null.
     */
    data class PreDownloadSwan(val scheme: String?): LiveAction()

    sealed class RoomManagerAction: LiveAction() {
        /**
         * Three required Strings.
         */
        data class SilentTypeSelectorShow(
            val roomId: String,
            val authorId: String,
            val authorName: String
        ) : RoomManagerAction()

        /**
         * The error outcomes are singletons without detail, while the success outcomes wrap their
         * response objects.
         */
        object SilentUserError : RoomManagerAction()
        data class SilentUserSuccess(val resp: SilentResultResp) : RoomManagerAction()
        object UnSilentUserError : RoomManagerAction()
        data class UnSilentUserSuccess(val resp: UnSilentResultResp) : RoomManagerAction()
    }

    // 举报相关
    abstract class ViolationReportAction private constructor() : LiveAction() {
        /**
         * Although nested in ViolationReportAction, this extends LiveAction directly. Its fields
         * use snake_case names, and only dm_source has a default, "live".
         */
        data class RequestReportUserViolation(
            val room_id: String,
            val author_id: String,
            val author_name: String,
            val dm_content: String,
            val create_time: String,
            val message_id: String,
            val us_author: String,
            val us_uid: String,
            val dm_source: String = "live"
        ) : LiveAction()

        /**
         * Five required Strings. Like the user report, it extends LiveAction directly.
         */
        data class RequestReportRoomViolation(
            val audience_uid: String,
            val audience_uname: String,
            val anchor_uid: String,
            val anchor_uname: String,
            val room_id: String
        ) : LiveAction()

        /**
         * Private-constructor holder that is not an Action. It groups the type constants and the
         * four messages below.
         */
        abstract class Ubc private constructor() {
            companion object {
                /**
                 * Values for the type field of the four messages below. For example,
                 * EntranceShow(ENTRANCE_TYPE_AUDIENCE) carries type 2.
                 */
                const val ENTRANCE_TYPE_MASTER = 1
                const val ENTRANCE_TYPE_AUDIENCE = 2
            }

            /**
             * The type field is a plain Int, so values other than the two constants still compile.
             */
            data class EntranceShow(val type: Int) : LiveAction()

            data class EntranceClick(val type: Int) : LiveAction()

            data class ReportButtonShow(val type: Int) : LiveAction()

            /**
             * Adds a reason String to the entrance type.
             */
            data class ReportButtonClick(val type: Int, val reason: String) : LiveAction()
        }
    }

    /**
     * Only enableLeftRound has a default, false, so the other four values must always be passed.
     */
    data class CommonWebAction(val title: String?, val screen: Int, val scheme: String, val enableUpRound: Boolean, val enableLeftRound: Boolean = false) : LiveAction()

    /**
     * Singleton with no payload.
     */
    object CommonWebHideAction : LiveAction()

    // 是否一律隐藏挂件区域,true隐藏
    data class AllPendantHide(val isAllHide: Boolean, val pendantType: Int) : LiveAction()

    // 大挂件是否被隐藏,true隐藏
    data class FirstPendantHide(val isHide: Boolean) : LiveAction()

    /**
     * Separate from BearPawAction above. The two Show messages hold anchor references, a View and
     * a ViewGroup respectively, and both may be null.
     */
    sealed class LiveBearPawAction : LiveAction() {
        object OpenBearPawPanelAction : LiveBearPawAction()
        object ReceiveBearPawSuccess : LiveBearPawAction()
        object HideBearPawExchangeGiftGuide : LiveBearPawAction()
        object HideBBarHealthGuide : LiveBearPawAction()
        data class ShowBearPawExchangeGiftGuide(val anchorView: View?) : LiveBearPawAction()
        data class ShowBBarHealthGuide(val anchorView: ViewGroup?) : LiveBearPawAction()
    }

    /**
     * Two payload-less singletons.
     */
    sealed class WelfareTaskAction : LiveAction() {
        object CommentSuccess : WelfareTaskAction()
        object ShareSuccess : WelfareTaskAction()
    }

    /**
     * Both members carry a LiveItemModel. ItemSelectedAction below has the same payload but lies
     * outside this group.
     */
    sealed class StatAction : LiveAction() {
        data class LiveItemModelSelectedAction(val liveItemModel: LiveItemModel) : StatAction()
        data class FirstLiveItemModelAction(val liveItemModel: LiveItemModel) : StatAction()
    }

    /**
     * Same payload as StatAction.LiveItemModelSelectedAction, but a different type, so the two
     * never compare equal.
     */
    data class ItemSelectedAction(val liveItemModel: LiveItemModel) : LiveAction()

    /**
     * CollegeEntranceExaminationDataPanelShow, WelfareWeekShow and ThreePendantHide each carry a
     * single Boolean.
     */
    data class CollegeEntranceExaminationDataPanelShow(val isShow: Boolean) : LiveAction()

    data class WelfareWeekShow(val isShow: Boolean) : LiveAction()

    /**
     * layoutType is a bare Int.
     */
    data class ChatViewLayoutType(val layoutType: Int) : LiveAction()

    data class ThreePendantHide(val isHide: Boolean) : LiveAction()

    /**
     * Sealed Q&A section group. Its ShowSectionTip, ShowSectionPanel, HideSectionPanel,
     * ShowSectionPanelDone and ClickSectionItem share names with GoodsCardSection's members, so
     * qualify them by group.
     */
    sealed class AskAnswerSection : LiveAction() {
        /**
         * 展示引导tip
         */
        data class ShowSectionTip(val title: String) : AskAnswerSection()

        /**
         * 打开小卡片
         */
        data class ShowSectionPanel(val cardInfoBean: LiveQaCardInfoBean?) : AskAnswerSection()

        /**
         * 打开小卡片结束，结束show/hide过程，在show流程表用
         */
        data class ShowSectionPanelDone(val isShow: Boolean) : AskAnswerSection()

        /**
         * 关闭小卡片
         */
        data class HideSectionPanel(val cardInfoBean: LiveQaCardInfoBean?) : AskAnswerSection()

        /**
         * 切换问答列表选中项
         */
        data class QaSelectionChanged(val playUrl: String?) : AskAnswerSection()

        /**
         * 是否显示问答回放入口
         */
        data class QaPlayBackEntranceShow(val isShow: Boolean) : AskAnswerSection()

        /**
         * 点击小卡片列表中某一项
         */
        data class ClickSectionItem(val item: LiveQaCardInfoBean): AskAnswerSection()

        /**
         * 点击问答回放入口
         */
        object ClickQaPlayBackEntrance : AskAnswerSection()
    }

    /**
     * Success carries a list that may be null, and failure is a singleton.
     */
    sealed class QaCardAction : LiveAction() {

        /**
         * 拉取问答卡片列表
         */
        data class RequestQaCardListSuccess(val cards: List<LiveQaCardInfoBean>?) : QaCardAction()

        object RequestQaCardListFail : QaCardAction()
    }

    /**
     * Sealed goods-card group, whose member names overlap AskAnswerSection and BackToLive.
     */
    sealed class GoodsCardSection : LiveAction() {

        /**
         * 展示引导tip
         */
        data class ShowSectionTip(val title: String) : GoodsCardSection()

        /**
         * 打开小卡片
         */
        data class ShowSectionPanel(val sectionId: String) : GoodsCardSection()

        /**
         * 关闭小卡片
         */
        data class HideSectionPanel(val shopItem: LiveShoppingItemDate?) : GoodsCardSection()

        /**
         * 小卡片show/hide流程结束 在show流程表示打开小卡片结束
         */
        data class ShowSectionPanelDone(val isShow: Boolean) : GoodsCardSection()

        /**
         * 点击卡片回放
         */
        data class ClickReplay(val item: LiveShoppingItemDate, val list: List<LiveShoppingItemDate>?) :
            GoodsCardSection()

        // 回放入口是否显示
        data class GoodsPlayBackEntranceShow(val isShow: Boolean) : GoodsCardSection()

        // 讲解商品是否显示
        data class AuctionIsShow(val isShow: Boolean, val isSmallCard: Boolean) : GoodsCardSection()

        // 请求讲解商品列表成功
        data class RequestGoodsIntroduceSuccess(val list: List<LiveShoppingItemDate>?) : GoodsCardSection()

        // 加入讲解商品列表进行展示
        data class InsertGoodsIntroduce(val list: List<LiveShoppingItemDate>?) : GoodsCardSection()

        // 回到直播按钮点击事件
        object BackToLive : GoodsCardSection()

        // 刷新回到直播按钮宽度
        data class RefreshBackToLiveWidth(val width: Int) : GoodsCardSection()

        /**
         * item is non-null.
         */
        data class ClickSectionItem (val item: LiveShoppingItemDate) : GoodsCardSection()

        data class UpdateIntroducingItem(val item: LiveShoppingItemDate) : GoodsCardSection()

        /**
         * Singleton, the only way here to express that no item is being introduced.
         */
        object NoSelectIntroducingItem : GoodsCardSection()

        /**
         * 商品回到直播是否显示
         */
        data class ShowBackToLiveDone(val isShow: Boolean) : GoodsCardSection()

    }

    /**
     * Both members also implement State.
     */
    sealed class ShoppingGoodsAction : LiveAction() {
        // 打开关闭商品列表浮吐
        data class ShoppingMarkGoodsPopShow(val isShow: Boolean, val isSmallCard: Boolean, val source: String) : ShoppingGoodsAction(), State
        // 刷新讲解商品卡片显示“电商列表入口”icon的商品数量
        data class RefreshShoppingBbarCount(val count: Int) : ShoppingGoodsAction(), State
    }

    /**
     * 底部PopUpWindow
     */
    sealed class PopupWindowViewAction : LiveAction() {

        /**
         * SingleTapAction and DoubleTapAction below carry var coordinates that take part in
         * equals.
         */
        data class SingleTapAction(var posX: Int, var posY: Int) : PopupWindowViewAction()

        data class DoubleTapAction(var posX: Int, var posY: Int) : PopupWindowViewAction()

    }

    /**
     * The fully qualified supertype name resolves to the same LiveAction as the short form. The
     * same holds in the groups below that spell it out.
     */
    sealed class NoticeAction : com.baidu.searchbox.live.frame.LiveAction() {
        data class NoticeViewShow(val isShow: Boolean, val isFold: Boolean) : com.baidu.searchbox.live.frame.LiveAction.NoticeAction()
    }

    sealed class QuestionDetailAction : com.baidu.searchbox.live.frame.LiveAction() {
        /**
         * Result wraps the model, and Error wraps the request params that failed.
         */
        data class Result(val model: LiveQuestionDetailModel) : com.baidu.searchbox.live.frame.LiveAction.QuestionDetailAction()
        data class Error(val params: QuestionDetailParams) : com.baidu.searchbox.live.frame.LiveAction.QuestionDetailAction()
    }

    sealed class QuestionRewardAction : com.baidu.searchbox.live.frame.LiveAction() {
        /**
         * Here the model is a bare Int, and Error wraps the QuestionRewardParams.
         */
        data class Result(val model: Int) : com.baidu.searchbox.live.frame.LiveAction.QuestionRewardAction()
        data class Error(val params: QuestionRewardParams) : com.baidu.searchbox.live.frame.LiveAction.QuestionRewardAction()
    }

    sealed class SlidAction : com.baidu.searchbox.live.frame.LiveAction() {
        /**
         * Single Int payload.
         */
        data class Slid(val i: Int) : com.baidu.searchbox.live.frame.LiveAction.SlidAction()
    }

    /**
     * Four required values, and only orderUrl may be null.
     */
    data class CancelConsultImAction(
            val order_type: Int,
            val id: String,
            val orderUrl: String?,
            val cancel_type: Int
    ) : com.baidu.searchbox.live.frame.LiveAction()

    /**
     * Only ShowConsultNoviceGuide, CanShowConsultNoviceGuide, IsShowConsultNoviceGuide and
     * FinishConsultOnceTask are ConsultAction subtypes. The other nested objects extend
     * LiveAction.
     */
    sealed class ConsultAction : com.baidu.searchbox.live.frame.LiveAction() {
        /**
         * consultView may be null.
         */
        data class ShowConsultNoviceGuide(val consultView: View?) : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
        object CanShowConsultNoviceGuide : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
        // Nested here but derived from LiveAction directly, not from ConsultAction.
        object ShowConsultFollowGuide : com.baidu.searchbox.live.frame.LiveAction()
        object ShowedConsultNoviceGuide : com.baidu.searchbox.live.frame.LiveAction()
        object ClickBbarConsult : com.baidu.searchbox.live.frame.LiveAction()
        data class IsShowConsultNoviceGuide(val show: Boolean) : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
        object OpenConsultListPanel : com.baidu.searchbox.live.frame.LiveAction()
        object FinishConsultOnceTask : com.baidu.searchbox.live.frame.LiveAction.ConsultAction()
    }

    /**
     * ShowInfoCardItem and ClickInfoCardItem below carry Strings, and only the click adds
     * template.
     */
    data class ShowCardEntranceDone(val isShow: Boolean) : com.baidu.searchbox.live.frame.LiveAction()

    data class ShowInfoCardItem(val value: String) : com.baidu.searchbox.live.frame.LiveAction()

    data class ClickInfoCardItem(val value: String, val template: String) : com.baidu.searchbox.live.frame.LiveAction()

    sealed class SliceVideoMetaInfoAction : LiveAction() {
        /**
         * Result wraps the meta-info model, and Error wraps the params of the failed request.
         */
        data class Result(val data: LiveVideoMetaInfoModel) : SliceVideoMetaInfoAction()
        data class Error(val params: SliceVideoMetaInfoParams) : SliceVideoMetaInfoAction()
    }

    /**
     * OnGetGoodsInfo and OnClickGoToBuy both carry the LiveGoodsPopModel, and the latter adds
     * isBtnClick.
     */
    data class OnGetGoodsInfo(val model: LiveGoodsPopModel) : LiveAction()

    data class OnClickGoToBuy(val isBtnClick: Boolean, val model: LiveGoodsPopModel) : LiveAction()

    /**
     * Three payload-less singletons.
     */
    sealed class FanBaseInviteCardAction : LiveAction() {
         object FanBaseInviteCardShow : com.baidu.searchbox.live.frame.LiveAction.FanBaseInviteCardAction()
         object FanBaseInviteCardHide : com.baidu.searchbox.live.frame.LiveAction.FanBaseInviteCardAction()
         object JoinFanBaseImClick : com.baidu.searchbox.live.frame.LiveAction.FanBaseInviteCardAction()
    }

    /**
     * convertType is a bare Int.
     */
    data class InvestReport(val convertType: Int) : com.baidu.searchbox.live.frame.LiveAction()

    /**
     * Each member carries one String value and is told apart by type only. The group name is used
     * exactly as written.
     */
    sealed class AuidoCommonUbcAction : LiveAction() {
        data class BtnClick(val value: String) : AuidoCommonUbcAction()
        data class PageShow(val value: String) : AuidoCommonUbcAction()
        data class PageDisplay(val value: String) : AuidoCommonUbcAction()
    }

    /**
     * EnterAudioRoomUbcAction and AudioRoomVoteSuccessUbcAction are standalone singletons outside
     * any group.
     */
    object EnterAudioRoomUbcAction : LiveAction()

    object AudioRoomVoteSuccessUbcAction : LiveAction()

    /**
     * Every member carries a String value. AudioClickWheatAvatar, AudioApplyChat and
     * AudioCancelApplyChat also carry a JSONObject ext.
     */
    sealed class AudioWheatPersonCardAction : LiveAction() {

        data class AudioClickWheatAvatar(val value: String, val ext: JSONObject) : AudioWheatPersonCardAction()

        data class AudioLike(val value: String) : AudioWheatPersonCardAction()

        data class AudioApplyChat(val value: String, val ext: JSONObject) : AudioWheatPersonCardAction()

        data class AudioTalkForbid(val value: String) : AudioWheatPersonCardAction()

        data class AudioReport(val value: String) : AudioWheatPersonCardAction()

        data class AudioMute(val value: String) : AudioWheatPersonCardAction()

        data class AudioInviteRefuseClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioInviteReceiveClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioInviteClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioReceiveApply(val value: String) : AudioWheatPersonCardAction()

        data class AudioApplyShow(val value: String) : AudioWheatPersonCardAction()

        data class AudioClickApplyAgree(val value: String) : AudioWheatPersonCardAction()

        data class AudioClickApplyAvatar(val value: String) : AudioWheatPersonCardAction()

        data class AudioClickTipsAgree(val value: String) : AudioWheatPersonCardAction()

        data class AudioClickTipsAvatar(val value: String) : AudioWheatPersonCardAction()

        data class AudioCancelApplyChat(val value: String, val ext: JSONObject) : AudioWheatPersonCardAction()

        data class AudioPersonCardAvatar(val value: String) : AudioWheatPersonCardAction()

        data class AudioSetNormal(val value: String) : AudioWheatPersonCardAction()

        data class AudioBackNormal(val value: String) : AudioWheatPersonCardAction()

        data class AudioSetHost(val value: String) : AudioWheatPersonCardAction()

        data class AudioAtClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioHomePage(val value: String) : AudioWheatPersonCardAction()

        data class AudioFollowClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioFollow(val value: String) : AudioWheatPersonCardAction()

        data class AudioGetClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioMyAvatarClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioMicPhoneClick(val value: String): AudioWheatPersonCardAction()

        data class AudioApplyBtnClick(val value:String) :AudioWheatPersonCardAction()

    }

    // Groups the "more live" actions; the nested actions extend LiveAction directly.
    sealed class AudioRoomMoreLiveAction {

        /**
         * These four are plain classes, not data classes, so two instances with the same item and
         * position are unequal unless they are the same object.
         */
        class ClickMoreLiveItem(val itemInfo: LiveRecommendRoomData?,
                                val position: Int) : LiveAction()

        /**
         * data is non-null here, while ClickMoreLiveItem allows a null itemInfo.
         */
        class ClickMoreLiveFollowItem(val data: LiveRecommendFollowData,
                                      val position: Int) : LiveAction()

        class SwitchMoreLiveItem(val itemInfo: LiveRecommendRoomData?,
                                 val position: Int) : LiveAction()

        class SwitchMoreFollowItem(val data: LiveRecommendFollowData,
                                   val position: Int) : LiveAction()
    }

    // Click actions from the audio room's bottom "more" bar; each carries a string value.
    sealed class AudioBottomMoreAction : LiveAction() {
        /**
         * Each member carries one required String value, and the members differ only by type.
         */
        data class AudioClickInputMessage(val value: String) : AudioBottomMoreAction()
        data class AudioClickMore(val value: String) : AudioBottomMoreAction()
        data class AudioClickEmoji(val value: String) : AudioBottomMoreAction()
        data class AudioClickSend(val value: String) : AudioBottomMoreAction()
        data class AudioClickSendSuccess(val value: String) : AudioBottomMoreAction()
        data class AudioClickVoteBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickShareScreenBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickForbidMessageBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickBulletBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickReportBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickShareBtn(val value: String) : AudioBottomMoreAction()
    }

    /**
     * Sealed group for one-to-one recommendation. Two members are singletons and the rest carry a
     * single value each.
     */
    sealed class ConsultOneToOneRecommendAction: LiveAction() {

        //im对话条的显示隐藏
        data class OneToOneRecommendShow(val isShow : Boolean): ConsultOneToOneRecommendAction()

        //添加im上屏的对话条
        data class AddIMOneToOneMessage(val messageBean: LiveMessageBean): ConsultOneToOneRecommendAction()

        /**
         * url is required.
         */
        data class OneToOneMessageBuyClick(val url : String): ConsultOneToOneRecommendAction()

        data class QueryOneToOneRecommendList(val roomId: String): ConsultOneToOneRecommendAction()

        /**
         * The list is non-null but may be empty.
         */
        data class QueryOneToOneRecommendListResult(val list : List<LiveConsultOneToOneRecommendData>): ConsultOneToOneRecommendAction()

        //横屏时展示推荐下单框
        object OneToOneRecommendShowHFull: ConsultOneToOneRecommendAction()

        /**
         * Payload-less singleton.
         */
        object AddIMOneToOneRecommendMessage: ConsultOneToOneRecommendAction()
    }

    sealed class HighLightReplyAction: LiveAction() {
        /**
         * The explicit constructor keyword has no effect on the generated equals or copy.
         */
        data class EnterReplyModel constructor(val isAnchorLive: Boolean) : HighLightReplyAction()
        object ExitReplyModel : HighLightReplyAction()
        /**
         * Same simple name as LiveAction.FollowAction.ShowFollowGuide, which carries a nullable
         * LiveBean instead of des.
         */
        data class ShowFollowGuide constructor(val des: String) : HighLightReplyAction()
        object ShowBackToLiveDone : HighLightReplyAction()
    }

    /**
     * Singleton with no payload.
     */
    object ScrollIMListToBottom : LiveAction()
}

/**
 * Package-level object that implements Action but not LiveAction, so neither it nor SetFullScreen
 * matches `is LiveAction`.
 */
object LivePlayerAction : Action {

    /**
     * Carries only the full-screen flag.
     */
    data class SetFullScreen(val isFullScreen: Boolean) : Action

}

/**
 * Package-level object with the same simple name as LiveAction.FollowAction. Code in this package
 * outside LiveAction gets this one from the short name. Its members implement Action, not
 * LiveAction.
 */
object FollowAction : Action {

    /**
     * An object named Login that is unrelated to the LiveAction.Login interface, so `is
     * LiveAction.Login` does not match it.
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

package com.baidu.searchbox.live.date

import com.baidu.live.arch.frame.Action
import com.baidu.live.stream.core.model.user.BLPAVUser
import org.json.JSONObject

/**
 * Base action type of the date room.
 */
open class DateAction : Action {

    /**
     * Requests sent by the date room.
     */
    sealed class Request : DateAction() {
        /**
         * join single group action
         *
         * @property roomId Room id.
         */
        data class JoinSingleGroupAction(val roomId: String, val anchorId: String) : DateAction.Request()

        /**
         * exit single group action
         *
         * @property roomId Room id.
         */

        data class ExitSingleGroupAction(val roomId: String, val anchorId: String) : DateAction.Request()

        /**
         * judge user type action
         */

        object JudgeUserTypeAction : DateAction.Request()

        /**
         * get guest follow status action
         */

        data class GetGuestFollowStatusAction(val leftGuestId: String, val rightGuestId: String) : DateAction.Request()

        /**
         * complete user info action
         *
         * @property sex the user's sex.
         * @property roomId Room id.
         */
        data class CompleteUserInfoAction(val sex: Int, val roomId: String) : DateAction.Request()

        /**
         * isCancel is sent back unchanged in DatingTaskUpSuccess and DatingTaskUpFail. That lets a
         * handler tell a cancel result from a non-cancel result without keeping the request.
         */
        data class DatingTaskUpAction(
            val roomId: String,
            val method: String,
            val orderId: String,
            val activityId: String,
            val isCancel: Boolean
        ) : DateAction.Request()
    }


    /**
     * Most requests above pair with a Success and a Fail type here. The join and exit results are
     * objects with no fields, so they do not say which room or anchor they answer.
     */
    sealed class Response : DateAction() {

        /**
         * request join single group success
         */
        object JoinSingleGroupSuccess : DateAction.Response()

        /**
         * request join single group fail
         */
        object JoinSingleGroupFail : DateAction.Response()

        /**
         * request exit single group success
         */
        object ExitSingleGroupSuccess : DateAction.Response()

        /**
         * request  exit single group fail
         */
        object ExitSingleGroupFail : DateAction.Response()

        /**
         * request judge user type  success
         */
        data class JudgeUserTypeSuccess(val json: JSONObject?) : DateAction.Response()

        /**
         * request judge user type  fail
         */
        data class JudgeUserTypeFail(val msg: String?) : DateAction.Response()

        /**
         * request complete user info  success
         */
        data class CompleteUserInfoSuccess(val sex: Int) : DateAction.Response()

        /**
         * request complete user info  fail
         */
        data class CompleteUserInfoFail(val msg: String?) : DateAction.Response()


        /**
         * request guest follow status  success
         */
        data class GetGuestFollowStatusSuccess(val json: JSONObject?) : DateAction.Response()

        /**
         * request guest follow status  fail
         */
        data class GetGuestFollowStatusFail(val msg: String?) : DateAction.Response()

        /**
         * json may be null, so a handler must not assume a parsed body on success.
         */
        data class DatingTaskUpSuccess(val json: JSONObject?, val isCancel: Boolean) : DateAction.Response()

        /**
         * Unlike the other fail types, this one carries a numeric code and a non-null message.
         * Callers must supply a string even when no message is available.
         */
        data class DatingTaskUpFail(val errorCode: Int, val errorMsg: String, val isCancel: Boolean) :
            DateAction.Response()
    }


    /**
     * apply chat.
     */
    object ApplyChat : DateAction()

    /**
     * refresh the gift panel height.
     */
    object LiveDateChatRefreshGiftHeight : DateAction()


    /**
     * The date chat's apply, cancel and accept requests (handled by DateChatMiddleWare) and their
     * results.
     */
    sealed class ChatAction : DateAction() {

        /**
         * apply for chat in room.
         *
         * @property roomId Room id.
         */
        data class ApplyAction(
            val roomId: String,
            val isFree: String,
            val price: String
        ) : ChatAction()

        /**
         * cancel apply from room.
         *
         * @property roomId Room id.
         */
        data class CancelApplyAction(
            val roomId: String,
            val orderId: String
        ) : ChatAction()

        /**
         * accept invite in room.
         *
         * @property roomId Room id.
         */
        data class AcceptInviteAction(
            val roomId: String,
            val isFree: String,
            val price: String,
            val blpavUser: BLPAVUser?
        ) : ChatAction()

        /**
         * apply success.
         *
         * @property applyResult result.
         */
        data class ApplySuccessAction(val applyResult: DateChatMiddleWare.ApplyResult?) : ChatAction()

        /**
         * apply fail.
         *
         * @property status result status.
         * @property text result text.
         */
        data class ApplyFailAction(val status: Int, val text: String) : ChatAction()

        /**
         * cancel apply success.
         */
        object CancelApplySuccessAction : ChatAction()

        /**
         * cancel apply fail.
         */
        object CancelApplyFailAction : ChatAction()


        /**
         * accept invite success.
         *
         * @property applyResult result.
         */
        data class AcceptInviteSuccessAction(
            val applyResult: DateChatMiddleWare.ApplyResult?,
            val blpavUser: BLPAVUser?
        ) : ChatAction()

        /**
         * accept invite fail.
         *
         * @property status result status.
         * @property text result text.
         */
        data class AcceptInviteFailAction(val status: Int, val text: String) : ChatAction()
    }

    /**
     * Types nested here subclass DateAction directly, not IMAction. A check for `is IMAction`
     * never matches them, and a `when` over IMAction cannot list them as its cases.
     */
    sealed class IMAction : DateAction() {
        /**
         * get coupon.
         *
         * @property  json .
         */
        data class DateIMGetCoupon(val roomId: String, val uid: String, val json: JSONObject) : DateAction()

        /**
         * chat connect msg.
         *
         * @property  json
         */
        data class DateIMChatConnect(val json: JSONObject) : DateAction()

        /**
         * disConnected.
         */
        data class DateIMChatDisConnect(val json: JSONObject?) : DateAction()

        /**
         * kicked from chat connection.
         */
        data class DateIMChatKickDisConnected(val json: JSONObject?) : DateAction()

        /**
         * user info update.
         *
         * @property  json .
         */
        data class DateIMUserInfoUpdate(val roomId: String, val uid: String, val json: JSONObject?) : DateAction()

        /**
         * chat state send msg.
         *
         * @property  uid .
         * @property  beforeText .
         * @property  name .
         * @property  msg .
         * @property  isLocal
         */
        data class DateSendChatConnectMsg(
            val uid: String, val beforeText: String, val name: String, val msg: String, val isLocal: Boolean
        ) : DateAction()

        /**
         * honoured guest punishment msg.
         *
         * @property  json .
         */
        data class DateIMHonouredGuestPunishment(val roomId: String, val uid: String, val json: JSONObject?) :
            DateAction()

        /**
         * chat state bubble msg.
         *
         * @property  roomId .
         * @property  uid .
         * @property  json
         */
        data class DateIMBubbleText(val roomId: String, val uid: String, val json: JSONObject?) : DateAction()

    }

    /**
     * Unlike IMAction, these types do subclass this sealed class. A `when` over
     * CancelChatAction can therefore be exhaustive with its three cases.
     */
    sealed class CancelChatAction : DateAction() {

        object ClickCloseLiveRoom : DateAction.CancelChatAction()

        object RouterExt : DateAction.CancelChatAction()

        /**
         * Every field is non-null, so an absent value must be passed as a string or number rather
         * than null.
         */
        data class ClickJumpLiveRoom(
            val roomId: String, val cover: String, val scheme: String,
            val from: String, val clickTime: Long, val clickFrom: String
        ) : DateAction.CancelChatAction()
    }


    /**
     * gift click in people preview.
     *
     * @property uid User id.
     */
    data class PeoplePreviewGiftClick(val uid: String) : DateAction()

    /**
     * Show user info update tips.
     */

    object ShowUserInfoUpdateTips : DateAction()
}

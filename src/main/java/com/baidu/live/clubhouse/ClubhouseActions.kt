package com.baidu.live.clubhouse

import com.baidu.android.imrtc.notify.BIMInviteSyncRtcInfo
import com.baidu.live.arch.frame.Action
import com.baidu.live.clubhouse.data.CreateRoomOrder
import com.baidu.live.clubhouse.data.OrderInfo
import com.baidu.live.clubhouse.data.RoomOrderRequest
import com.baidu.live.clubhouse.data.bean.AudienceListWrapper
import com.baidu.live.clubhouse.data.bean.ClMessageBean
import com.baidu.live.clubhouse.data.bean.ClPositionBean
import com.baidu.live.clubhouse.data.bean.ClStateBean
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.clubhouse.data.bean.CreateClubBean
import com.baidu.live.clubhouse.data.bean.FollowListWrapper
import com.baidu.live.clubhouse.data.bean.RequestItem
import com.baidu.live.clubhouse.data.bean.UserInfo

/**
 * The actions of the club-house screens: the room ([ClubhouseActivity]), the create / order screen
 * ([com.baidu.live.clubhouse.activity.CreateClubhouseActivity]) and the member picker
 * ([com.baidu.live.clubhouse.activity.AddMemberActivity]). The store's reducer ([ClubhouseReducer]) keeps
 * each one as the state's last action; the store's middlewares ([ClubhouseMiddleware], [OrderMiddleware],
 * [MemberMiddleware]) do the requests they ask for.
 */
object ClubhouseActions {

    // ---- the room screen: entering, the room's info and its RTC connection

    /**
     * Opens a room. From the screen's intent: [fromType] ("clubhouseToast" for a host toast's action),
     * [optionType] and [passData] (the JSON that names the room_id). From the top bar's column bar:
     * [columnCount] and [follow] (1 when the viewer subscribes it now) of the room [passData] names.
     */
    class EnterRoom(val fromType: String?, val optionType: Int, val passData: String?) : Action {
        var columnCount: Int? = null
            private set
        var follow: Int = 0
            private set

        constructor(columnCount: Int, follow: Int, roomId: String) : this(null, 0, roomId) {
            this.columnCount = columnCount
            this.follow = follow
        }
    }

    /** The host tells whether the viewer follows the anchor now. */
    class FollowStatusChanged(val followed: Boolean) : Action

    class Resume : Action

    /** Back to a fresh state of the room [roomId] (the room screen starts with it). */
    class ResetState(val roomId: String?) : Action

    /** The room's info, new from the server; [isOwner] when the viewer's role is the owner's. */
    class UpdateInfo(val info: ClStateBean, val isOwner: Boolean) : Action

    /** Joins the room's RTC room [rtcRoomId] in [role] (1 host, 2 speaker, 3 audience). */
    class JoinRoom(val roomId: String, val type: String, val rtcRoomId: String?, val role: Int,
                   val pushUrl: String?) : Action

    /** The RTC room's connection count and lock. */
    class SetRtcStatus(val count: Int, val locked: Boolean) : Action

    /** A host toast's event: [source] names who sent it, [type] its option, [jsonData] its data. */
    class ToastEvent(private val source: String?, private val type: Int, private val jsonData: String?) : Action {
        fun source() = source
        fun type() = type
        fun jsonData() = jsonData
    }

    /** A host toast's "join": enter [roomId] as [uk]. */
    class StartJoin(val uk: String, val roomId: String, val type: String, val cuid: String,
                    val clientVersion: String, val imAppId: Long) : Action

    /** A host toast's invitation from [inviteUk] to speak in [roomId]. */
    class InviteRoom(val uk: String, val roomId: String, val type: String, val inviteUk: String,
                     val rtcInfo: BIMInviteSyncRtcInfo) : Action

    /** The audience's next page, after [cursor]. */
    class FetchAudienceList(val roomId: String?, val cursor: String?) : Action

    class AudienceListResult(val audienceList: AudienceListWrapper?) : Action

    /** Hand-up changes of the room's members. */
    class MembersUpdated(val members: List<UserInfo>) : Action

    // ---- the room screen: leaving and closing

    /** Leaves the room (the current one when [roomId] is null), then enters [nextRoomId] when one is given. */
    class LeaveRoom(val roomId: String? = null, val nextRoomId: String? = null) : Action

    /** Closes (dissolves) the room the viewer owns; the current one when [roomId] is null. */
    class DissolveRoom(val roomId: String? = null) : Action

    /** The room menu's "dissolve". */
    class Disband : Action

    /** Dissolves [roomId], then enters [nextRoomId]. */
    class BreakRoom(val roomId: String, val nextRoomId: String?) : Action

    /** Closes [roomId] (a host toast's "close", from [uk]; or the create screen's). */
    class CloseRoom(val uk: String?, val roomId: String?) : Action {
        constructor(roomId: String?) : this(null, roomId)
    }

    /** Closes the room screen; [keepRoom] keeps the viewer in the room. */
    class Close(val keepRoom: Boolean) : Action

    /** The room screen finishes. */
    class Finish : Action

    // ---- the room screen: speaking

    /** The viewer's microphone: [mute] closes it. */
    class SetSpeaking(val mute: Boolean) : Action

    /** Tells the server the speaking status ("1" muted, "0" open) of [uk]. */
    class UpdateSpeaking(val uk: String?, val status: String) : Action

    class RaiseHand(val uk: String?) : Action

    /** Asks for the room's speaking applications, which the viewer [uk] (a host) answers. */
    class SendRequest(val uk: String?) : Action

    class RequestListResult(val requests: List<RequestItem>) : Action

    /** Declines (removes) [request] of [uk] in [roomId]. */
    class RemoveRequestAction(val request: RequestItem?, val uk: String, val roomId: String) : Action

    class AgreeRequest(val uk: String, val roomId: String) : Action

    class InviteSpeak(val user: UserInfo) : Action

    class SetHost(val uk: String, val roomId: String?) : Action

    class MoveToAudience(val uk: String, val type: Int, val message: String, val roomId: String?,
                         val appId: String?, val appVersion: String?, val cuid: String?) : Action

    class RemoveFromRoom(val uk: String, val roomId: String?) : Action

    class Report(val reportId: String) : Action

    /** A column's subscription changed: [subscribed] now, asked from [source]. */
    class Subscribe(private val subscribed: Boolean, private val source: String) : Action {
        fun subscribed() = subscribed
        fun source() = source
    }

    // ---- dialogs, panels and toasts

    class ShowMessage(val message: ClMessageBean) : Action

    class ShowDialog(val dialog: ClMessageBean) : Action

    class OpenMenu(val menu: ClMessageBean) : Action

    /** A member's panel: a person card ([com.baidu.live.clubhouse.data.bean.MemberMenuParams]) or the manager's
     * actions ([com.baidu.live.clubhouse.data.bean.AudienceInfo]). */
    class ShowPanel(val params: Any) : Action

    /** A dialog's cancel. */
    class CancelItem : Action

    class Dismiss : Action

    class DialogDismissed(val byUser: Boolean) : Action

    class ShowToast(val toast: ClToastBean) : Action

    class DismissToast : Action

    class ShowLoading(val message: String?) : Action

    class ShowPositionedLoading(val message: String?, val position: ClPositionBean) : Action

    class HideLoading : Action

    /** Several actions, dispatched one after another. */
    class Batch(vararg val actions: Action) : Action

    // ---- the create screen: a room

    /** The create screen opened to create a room. */
    class ShowCreateWindow : Action

    /** Creates the room [order], with the loading shown at [position]. */
    class SubmitOrder(val order: CreateRoomOrder, val position: ClPositionBean?) : Action

    /** Creates [order] again, after the room that stood in its way was left or closed. */
    class ResubmitOrder(val order: CreateRoomOrder) : Action

    class CreateSuccess(val result: CreateClubBean) : Action

    class CreateFailed(val message: String?) : Action

    /** The viewer is in the room [roomId]: leave it to create one? */
    class ShowLeaveDialog(val roomId: String) : Action

    /** The viewer owns the room [roomId]: close it to create one? */
    class ShowCloseDialog(val roomId: String) : Action

    /** The viewer owns the room [roomId] with other speakers: leave it or close it? */
    class ShowLeaveOrCloseDialog(val roomId: String) : Action

    // ---- the create screen: orders (booked rooms)

    /** The create screen opened to book a room (from_type 1). */
    class FromTypeOne : Action

    /** The create screen opened to edit the order of [roomId] (from_type 2). */
    class OpenRoom(val roomId: String?) : Action

    class ShowCreateOrder : Action

    class ShowEditOrder(val roomId: String) : Action

    /** One request about an order: create, edit, query or delete. */
    class OrderRequest(val request: RoomOrderRequest) : Action

    class OrderInfoResult(val orderInfo: OrderInfo?) : Action

    class CreateOrderSuccess(val roomId: String) : Action

    class EditOrderSuccess(val roomId: String) : Action

    class DeleteOrderSuccess(val roomId: String) : Action

    // ---- the member picker

    /** The picker opened with the members chosen before, as a JSON array. */
    class InitSelectedMember(val selectedJson: String?) : Action

    class RestoreSelectedMembers(val selectedJson: String?) : Action

    /** Page [page] of [pageSize] of the people the viewer follows. */
    class FetchFollowList(val page: String, val pageSize: String) : Action

    class FollowListResult(val followList: FollowListWrapper) : Action
}

/*
 * Turns the room screen's actions into calls on ClubhouseRoomManager, ClubhouseApi posts and
 * AudioRoomManager, then hands every action on down the chain, so the reducer still records each
 * one. Results come back as new dispatches on the same store: list results, Subscribe, Finish,
 * ToastEvent and ShowToast. Room calls report through two callbacks: toasting shows a toast on
 * failure and an optional text on success, while exiting, used for leaving and closing, finishes
 * the screen or enters the next room. Server posts answer through Answer, which toasts the
 * server's message on failure.
 */
package com.baidu.live.clubhouse

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.clubhouse.callback.RoomActionCallback
import com.baidu.live.clubhouse.data.bean.AudienceListWrapper
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.clubhouse.data.bean.RequestItem
import com.baidu.live.clubhouse.manager.AudioRoomManager
import com.baidu.live.clubhouse.manager.ClubhouseApi
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * What the room screen's actions ask of the room ([ClubhouseRoomManager]), the server, the viewer's audio
 * ([AudioRoomManager]) and the screen itself. Each action goes on to the reducer; a failure shows its message as a
 * toast.
 */
class ClubhouseMiddleware : Middleware<ClubhouseState> {

    /**
     * The side effect starts first and next.handle runs after it. So an action dispatched from
     * inside the side effect, such as Finish for a kept room or ToastEvent, is dispatched before
     * the action that caused it reaches the reducer.
     */
    override fun apply(store: Store<ClubhouseState>, action: Action, next: Next<ClubhouseState>): Action {
        // There is no else branch: an action not listed here causes no side effect and is only
        // passed on.
        when (action) {
            is ClubhouseActions.EnterRoom -> enter(store, action)
            is ClubhouseActions.Resume -> ClubhouseRoomManager.refresh()
            // the members' hand-up states come with the room's info; posted, so the rows are rebuilt first
            is ClubhouseActions.UpdateInfo -> store.dispatch(ClubhouseActions.MembersUpdated(action.info.memberList))
            is ClubhouseActions.StartJoin -> ClubhouseRoomManager.enterRoom(action.roomId, toasting(store))
            is ClubhouseActions.JoinRoom -> AudioRoomManager.getInstance().join(action.rtcRoomId, action.role)
            is ClubhouseActions.InviteRoom ->
                ClubhouseRoomManager.operate("clubhouse/invite/accept", action.uk, action.roomId, toasting(store))
            is ClubhouseActions.LeaveRoom -> ClubhouseRoomManager.leaveRoom(action.roomId, exiting(store, action.nextRoomId))
            is ClubhouseActions.DissolveRoom -> ClubhouseRoomManager.closeRoom(action.roomId, exiting(store, null))
            is ClubhouseActions.Disband -> ClubhouseRoomManager.closeRoom(null, exiting(store, null))
            is ClubhouseActions.BreakRoom -> ClubhouseRoomManager.closeRoom(action.roomId, exiting(store, action.nextRoomId))
            is ClubhouseActions.CloseRoom -> ClubhouseRoomManager.closeRoom(action.roomId, exiting(store, null))
            is ClubhouseActions.Close -> if (action.keepRoom) {
                // The viewer stays in the room: no leave call is made, and only the screen is
                // finished through the reducer, which sets reset on Finish.
                store.dispatch(ClubhouseActions.Finish())
            } else {
                // No next room is given, so on success exiting dispatches Finish; on failure the
                // screen stays open and the error shows as a toast.
                ClubhouseRoomManager.leaveRoom(null, exiting(store, null))
            }
            is ClubhouseActions.SetSpeaking -> AudioRoomManager.getInstance().muteMic(action.mute)
            is ClubhouseActions.UpdateSpeaking -> ClubhouseRoomManager.mute(action.status == "1", toasting(store))
            is ClubhouseActions.RaiseHand -> ClubhouseRoomManager.operate("clubhouse/raisehand", action.uk, null,
                toasting(store, "已举手，等待主持人邀请"))
            is ClubhouseActions.AgreeRequest ->
                ClubhouseRoomManager.operate("clubhouse/request/agree", action.uk, action.roomId, toasting(store))
            is ClubhouseActions.InviteSpeak ->
                ClubhouseRoomManager.operate("clubhouse/invite", action.user.uk, null, toasting(store, "已发出邀请"))
            is ClubhouseActions.SetHost ->
                ClubhouseRoomManager.operate("clubhouse/sethost", action.uk, action.roomId, toasting(store))
            is ClubhouseActions.MoveToAudience ->
                ClubhouseRoomManager.operate("clubhouse/moveaudience", action.uk, action.roomId, toasting(store))
            is ClubhouseActions.RemoveFromRoom ->
                ClubhouseRoomManager.operate("clubhouse/remove", action.uk, action.roomId, toasting(store))
            is ClubhouseActions.SendRequest -> requests(store)
            is ClubhouseActions.FetchAudienceList -> audience(store, action)
            is ClubhouseActions.Report -> ClubhouseApi.post("clubhouse/report", mapOf("report_id" to action.reportId),
                Answer(store, "举报成功"))
        }
        // Every action goes on, whether or not it was handled above, and the action returned is
        // whatever the rest of the chain returns.
        return next.handle(store, action)
    }

    /**
     * From the screen's intent: a host toast's action goes on as a [ClubhouseActions.ToastEvent]; otherwise the room
     * pass_data names is entered. From the column bar: the column's subscription.
     */
    private fun enter(store: Store<ClubhouseState>, action: ClubhouseActions.EnterRoom) {
        // Only the column bar's constructor sets columnCount, and that constructor puts the room
        // id straight into passData rather than as JSON.
        if (action.columnCount != null) {
            // Follow 0 means the viewer is not subscribed, so the tap subscribes. Follow 0 sends
            // op "1" and, on success, dispatches Subscribe(true, "column"); follow 1 sends op "0"
            // and dispatches Subscribe(false, "column"). A failure toasts through Answer.
            val subscribe = action.follow == 0
            ClubhouseApi.post("clubhouse/subscribe", mapOf("room_id" to (action.passData ?: ""),
                "op" to if (subscribe) "1" else "0"), object : Answer(store, null) {
                override fun onSuccess(response: NetResponse, data: JSONObject) {
                    store.dispatch(ClubhouseActions.Subscribe(subscribe, "column"))
                }
            })
            // The column path enters no room.
            return
        }
        // TextUtils.equals accepts null, so a null fromType falls through to entering a room.
        if (TextUtils.equals(action.fromType, "clubhouseToast")) {
            store.dispatch(ClubhouseActions.ToastEvent(action.fromType, action.optionType, action.passData))
            return
        }
        // A null passData is parsed as "{}". An absent room_id gives "" from optString, and
        // malformed JSON gives "" through the catch; in each case enterRoom still runs, with "".
        val roomId = try {
            JSONObject(action.passData ?: "{}").optString("room_id")
        } catch (e: JSONException) {
            ""
        }
        ClubhouseRoomManager.enterRoom(roomId, toasting(store))
    }

    private fun requests(store: Store<ClubhouseState>) {
        // Without a current room nothing is posted and no RequestListResult follows.
        val roomId = ClubhouseRoomManager.currentRoomId() ?: return
        ClubhouseApi.post("clubhouse/requestlist", mapOf("room_id" to roomId), object : Answer(store, null) {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                val list = data.optJSONArray("list")
                val requests = ArrayList<RequestItem>()
                // A missing list counts as length 0, so an empty result is still dispatched.
                // Entries that are not JSON objects are skipped.
                for (i in 0 until (list?.length() ?: 0)) {
                    val item = list?.optJSONObject(i) ?: continue
                    // Each item takes the room id that was asked for, not one read from the
                    // answer.
                    requests.add(RequestItem(item.optString("uk"), roomId, item.optString("nickname"),
                        item.optString("avatar"), item.optString("message")))
                }
                store.dispatch(ClubhouseActions.RequestListResult(requests))
            }
        })
    }

    private fun audience(store: Store<ClubhouseState>, action: ClubhouseActions.FetchAudienceList) {
        // A null room id or cursor is sent as the empty string.
        ClubhouseApi.post("clubhouse/audience", mapOf("room_id" to (action.roomId ?: ""),
            "cursor" to (action.cursor ?: "")), object : Answer(store, null) {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                store.dispatch(ClubhouseActions.AudienceListResult(AudienceListWrapper().parserData(data)))
            }

            // This replaces Answer's toast: a failure dispatches a null list, so no toast is shown
            // for it.
            override fun onError(errno: Int, message: String) {
                store.dispatch(ClubhouseActions.AudienceListResult(null))
            }
        })
    }

    /** A room action whose failure shows as a toast, and whose success shows [done] when given. */
    private fun toasting(store: Store<ClubhouseState>, done: String? = null) = object : RoomActionCallback {
        override fun onSuccess() {
            // With done null a success shows nothing.
            done?.let { store.dispatch(ClubhouseActions.ShowToast(ClToastBean(it))) }
        }

        override fun onError(code: Int?, errorMsg: String) {
            // An empty error message shows no toast.
            if (errorMsg.isNotEmpty()) {
                store.dispatch(ClubhouseActions.ShowToast(ClToastBean(errorMsg)))
            }
        }
    }

    /** Leaving or closing the room: then [nextRoomId] is entered, or the screen closes. */
    private fun exiting(store: Store<ClubhouseState>, nextRoomId: String?) = object : RoomActionCallback {
        override fun onSuccess() {
            // A null or empty next room finishes the screen. Otherwise the next room is entered,
            // and a failure there toasts through toasting.
            if (nextRoomId.isNullOrEmpty()) {
                store.dispatch(ClubhouseActions.Finish())
            } else {
                ClubhouseRoomManager.enterRoom(nextRoomId, toasting(store))
            }
        }

        override fun onError(code: Int?, errorMsg: String) {
            // Unlike toasting, this toasts the message even when it is empty.
            store.dispatch(ClubhouseActions.ShowToast(ClToastBean(errorMsg)))
        }
    }

    /** A server answer: its failure shows as a toast, its success shows [done] when given. */
    private open class Answer(private val store: Store<ClubhouseState>, private val done: String?) : ResponseCallback() {
        /**
         * The subclasses in enter, requests and audience override this, so done shows only for
         * plain Answers such as Report's "举报成功".
         */
        override fun onSuccess(response: NetResponse, data: JSONObject) {
            done?.let { store.dispatch(ClubhouseActions.ShowToast(ClToastBean(it))) }
        }

        override fun onError(errno: Int, message: String) {
            // The server's message is shown as it is, whatever the errno.
            store.dispatch(ClubhouseActions.ShowToast(ClToastBean(message)))
        }
    }
}

/*
 * Turns the create screen's actions into server calls and follow-up actions on the same store, and
 * always passes the action on to the next middleware. Creating a room first checks
 * ClubhouseRoomManager's current room and stops at a dialog when there is one; otherwise it shows
 * loading and posts the title. All order requests share one path, which picks the host's
 * callBackType from the request's type. Queries get 0 and send the host nothing. Results come back
 * as new dispatched actions, so the reducer, not this class, changes the state.
 */
package com.baidu.live.clubhouse

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.clubhouse.data.CreateOrderAction
import com.baidu.live.clubhouse.data.CreateRoomOrder
import com.baidu.live.clubhouse.data.EditOrderAction
import com.baidu.live.clubhouse.data.OrderInfo
import com.baidu.live.clubhouse.data.QueryOrderAction
import com.baidu.live.clubhouse.data.RoomOrderAction
import com.baidu.live.clubhouse.data.RoomOrderRequest
import com.baidu.live.clubhouse.data.bean.ClPositionBean
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.clubhouse.data.bean.CreateClubBean
import com.baidu.live.clubhouse.manager.ClubhouseApi
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * What the create screen's actions ask of the server: a room created now (when the viewer is in another room, the
 * screen asks first whether to leave or close it), or an order (a booked room) created, read, edited or deleted.
 * The host hears of each result through its event "clubhouseRoomStatus" (callBackType 0 create, 6 create, 7 edit
 * and 8 delete an order).
 */
class OrderMiddleware : Middleware<ClubhouseState> {

    override fun apply(store: Store<ClubhouseState>, action: Action, next: Next<ClubhouseState>): Action {
        when (action) {
            is ClubhouseActions.FromTypeOne -> store.dispatch(ClubhouseActions.ShowCreateOrder())
            is ClubhouseActions.OpenRoom -> store.dispatch(ClubhouseActions.ShowEditOrder(action.roomId ?: ""))
            is ClubhouseActions.SubmitOrder -> create(store, action.order, action.position)
            is ClubhouseActions.ResubmitOrder -> create(store, action.order, null)
            is ClubhouseActions.DissolveRoom -> store.dispatch(ClubhouseActions.CloseRoom(action.roomId))
            is ClubhouseActions.OrderRequest -> order(store, action.request)
        }
        // The follow-up actions above are dispatched before this action is handed on.
        return next.handle(store, action)
    }

    private fun create(store: Store<ClubhouseState>, order: CreateRoomOrder, position: ClPositionBean?) {
        val current = ClubhouseRoomManager.getInfo()
        val currentId = current?.getRoomId()
        // While the viewer is in a room with a non-empty id, creation stops here and nothing is
        // posted.
        if (current != null && !currentId.isNullOrEmpty()) {
            val me = current.loginUserInfo
            // A viewer who isn't the owner may only leave. An owner with any other member may
            // leave or close, and an owner alone may only close. For example, owner "a" with
            // members a and b gets ShowLeaveOrCloseDialog.
            store.dispatch(when {
                me?.isOwner != true -> ClubhouseActions.ShowLeaveDialog(currentId)
                current.memberList.any { it.uk != me.uk } -> ClubhouseActions.ShowLeaveOrCloseDialog(currentId)
                else -> ClubhouseActions.ShowCloseDialog(currentId)
            })
            return
        }
        // Only SubmitOrder carries a position; ResubmitOrder passes null and gets the plain
        // loading.
        store.dispatch(if (position != null) ClubhouseActions.ShowPositionedLoading("创建中", position)
        else ClubhouseActions.ShowLoading("创建中"))
        ClubhouseApi.post("clubhouse/create", mapOf("title" to order.title), object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                val result = CreateClubBean().parserData(data)
                ClubhouseRoomManager.notifyHost(0, result.roomId, 0, "")
                store.dispatch(ClubhouseActions.CreateSuccess(result))
            }

            override fun onError(errno: Int, message: String) {
                // No room exists after a failure, so the host gets an empty roomId.
                ClubhouseRoomManager.notifyHost(0, "", errno, message)
                store.dispatch(ClubhouseActions.CreateFailed(message))
            }
        })
    }

    private fun order(store: Store<ClubhouseState>, request: RoomOrderRequest) {
        // This when is used as a value and has no else branch, so it must cover every subtype of
        // the request. A new subtype needs a case here and in the when at the result.
        val type = when (request) {
            is CreateOrderAction -> 6
            is EditOrderAction -> 7
            is RoomOrderAction -> 8
            is QueryOrderAction -> 0
        }
        // A query shows no loading and tells the host nothing, so 0 here is not create's 0.
        if (type != 0) {
            store.dispatch(ClubhouseActions.ShowLoading("请稍后"))
        }
        ClubhouseApi.post(request.api, request.params(), object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                store.dispatch(ClubhouseActions.HideLoading())
                // optString gives "" when the server sends no room_id.
                val roomId = data.optString("room_id")
                if (type != 0) {
                    ClubhouseRoomManager.notifyHost(type, roomId, 0, data.optString("message"))
                }
                store.dispatch(when (request) {
                    is CreateOrderAction -> ClubhouseActions.CreateOrderSuccess(roomId)
                    is EditOrderAction -> ClubhouseActions.EditOrderSuccess(roomId)
                    is RoomOrderAction -> ClubhouseActions.DeleteOrderSuccess(roomId)
                    is QueryOrderAction -> ClubhouseActions.OrderInfoResult(OrderInfo.parse(data))
                })
            }

            override fun onError(errno: Int, message: String) {
                store.dispatch(ClubhouseActions.HideLoading())
                if (type != 0) {
                    // On failure, the id comes from the request's own params; notifyHost turns a
                    // missing one into "".
                    ClubhouseRoomManager.notifyHost(type, request.params()["room_id"], errno, message)
                }
                // Every failure, query included, ends in a toast of the server's message.
                store.dispatch(ClubhouseActions.ShowToast(ClToastBean(message)))
            }
        })
    }
}

package com.baidu.live.clubhouse

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.clubhouse.data.bean.FollowListWrapper
import com.baidu.live.clubhouse.manager.ClubhouseApi
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * What the member picker's actions ask: the members chosen before come back, and the pages of the people the viewer
 * follows come from the server (a failed page comes back not successful).
 */
class MemberMiddleware : Middleware<ClubhouseState> {

    override fun apply(store: Store<ClubhouseState>, action: Action, next: Next<ClubhouseState>): Action {
        when (action) {
            is ClubhouseActions.InitSelectedMember ->
                store.dispatch(ClubhouseActions.RestoreSelectedMembers(action.selectedJson))
            is ClubhouseActions.FetchFollowList -> ClubhouseApi.post("clubhouse/followlist",
                mapOf("pn" to action.page, "rn" to action.pageSize), object : ResponseCallback() {
                    override fun onSuccess(response: NetResponse, data: JSONObject) {
                        store.dispatch(ClubhouseActions.FollowListResult(FollowListWrapper().parserData(data)))
                    }

                    override fun onError(errno: Int, message: String) {
                        store.dispatch(ClubhouseActions.FollowListResult(FollowListWrapper().also { it.isSuccess = false }))
                    }
                })
        }
        return next.handle(store, action)
    }
}

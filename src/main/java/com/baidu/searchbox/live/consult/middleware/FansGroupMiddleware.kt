/*
 * Intercepts fans-group request actions in the live-state middleware chain, starts the matching
 * network call, and returns IgnoredAction so the request goes no further down the chain. Each call
 * reports back later by dispatching a new success or failure action to the same store, where
 * reducers or later middleware can pick it up. Task, join, exit and task-report calls go through
 * repository objects with OnDataLoaded callbacks. Ladder and privilege data use the post helper
 * with a parser and two result lambdas. Any action this middleware does not recognise is passed to
 * next unchanged.
 */
package com.baidu.searchbox.live.consult.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.model.LiveFansGroupLadderData
import com.baidu.searchbox.live.consult.model.LiveFansGroupPrivilegeData
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskRepository
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskReportRepository
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId
import com.baidu.searchbox.live.consult.model.LiveJoinFansGroupRepository
import com.baidu.searchbox.live.consult.model.LiveJoinFansGroupResult
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.liveFansGroupLadderUrl
import com.baidu.searchbox.live.data.liveFansGroupPrivilegeUrl
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.post

class FansGroupMiddleware : Middleware<LiveState> {

    /**
     * Repositories are built on first use, so an instance that never sees the matching action
     * never creates them; joinFansGroupApi serves both joining and leaving.
     */
    private val taskApi by lazy { LiveFansGroupTaskRepository() }
    private val joinFansGroupApi by lazy { LiveJoinFansGroupRepository() }
    private val taskReportApi by lazy { LiveFansGroupTaskReportRepository() }

    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action {
        // Each matched branch returns IgnoredAction, either from a helper or directly, so the
        // caller gets a result at once while the request is still in flight.
        return when (action) {
            is FansGroupAction.Request.RequestTaskAction -> {
                fetchTask(action.anchorUid, action.fansGroupId, action.status, action.roomid, store)
            }
            is FansGroupAction.Request.JoinFansGroupAction -> {
                joinFansGroup(action.roomId, action.anchorUid, action.fansGroupId, action.uid, action.from, store)
            }
            is FansGroupAction.Request.FansGroupTaskReportAction -> {
                taskReport(action.fansGroupId, action.taskId, action.value, action.activityType, action.anchorUid,
                    action.userId, action.roomId, action.taskSource, action.taskTypeId, store)
            }
            is FansGroupAction.RequestPrivilegeDataAction -> {
                // The post-based fetches return Unit, so the branch supplies IgnoredAction itself
                // to match the other request branches.
                fetchPrivilegeData(store, action)
                IgnoredAction
            }
            is FansGroupAction.RequestLadderDataAction -> {
                fetchLadderData(store, action)
                IgnoredAction
            }
            is FansGroupAction.Request.ExitFansGroupAction -> {
                exitFansGroup(action.roomId, action.anchorUid, action.fansGroupId, action.uid, store)
            }
            else -> next.handle(store, action)
        }
    }

    /**
     * Sends the report and returns at once; taskTypeId is not passed to the repository and is only
     * used locally to choose which extra success action to dispatch.
     */
    private fun taskReport(fansGroupId: String,
                           taskId: String,
                           value: String,
                           activityType: String,
                           anchorUid: String,
                           userId: String,
                           roomId: String,
                           taskSource: String,
                           taskTypeId: String,
                           store: Store<LiveState>): Action {

        taskReportApi.taskReport(fansGroupId, taskId, value, activityType, anchorUid, userId, roomId, taskSource, object : OnDataLoaded<Result<LiveJoinFansGroupResult>> {
            override fun onDataLoaded(data: Result<LiveJoinFansGroupResult>) {
                if (data is Result.Success) {
                    // A watch success carries no payload, a visit-sign success carries the
                    // response, and any other type id gets no type-specific action.
                    if (taskTypeId == LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id) {
                        store.dispatch(FansGroupAction.ReportWatchTaskSuccess)
                    } else if (taskTypeId == LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_SIGN.id) {
                        store.dispatch(FansGroupAction.ReportSignInTaskSuccess(data.data))
                    }

                    // For every successful report, the generic success action is dispatched after
                    // the type-specific one, so listeners on it also see watch and sign-in
                    // reports.
                    store.dispatch(FansGroupAction.ReportTaskSuccess(data.data))
                } else if (data is Result.Error) {
                    // report failures are ignored
                }
            }

        })
        return IgnoredAction
    }

    /**
     * Requests the ladder list for the room's fans group with fixed scene and top_num values. The
     * parser wraps the response's data object, and the lambdas turn the parsed value or a failure
     * into dispatched actions.
     */
    private fun fetchLadderData(
        store: Store<LiveState>,
        action: FansGroupAction.RequestLadderDataAction
    ) {
        post(
            liveFansGroupLadderUrl,
            170,
            mapOf(
                "room_id" to action.roomId,
                "fans_group_id" to action.fansGroupId,
                "anchor_uid" to action.anchorUid,
                "scene" to "clist",
                "top_num" to 50
            ),
            { LiveFansGroupLadderData(it.optJSONObject("data")) },
            {
                store.dispatch(FansGroupAction.RequestLadderDataSuccessAction(it))
            },
            {
                store.dispatch(FansGroupAction.RequestLadderDataFailureAction())
            }
        )
    }

    /**
     * Uses the same request shape as the ladder fetch, but only the room and anchor ids are sent;
     * a failure dispatches an action with no error details.
     */
    private fun fetchPrivilegeData(
        store: Store<LiveState>,
        action: FansGroupAction.RequestPrivilegeDataAction
    ) {
        post(
            liveFansGroupPrivilegeUrl,
            171,
            mapOf(
                "room_id" to action.roomId,
                "anchor_uid" to action.anchor_uid
            ),
            { LiveFansGroupPrivilegeData(it.optJSONObject("data")) },
            {
                store.dispatch(FansGroupAction.RequestPrivilegeDataSuccessAction(it))
            },
            {
                store.dispatch(FansGroupAction.RequestPrivilegeDataFailureAction())
            }
        )
    }

    private fun fetchTask(anchorUid: String,
                          fansGroupId: String,
                          status: String,
                          roomId: String,
                          store: Store<LiveState>): Action {

        taskApi.fetchTask(anchorUid, fansGroupId, status, roomId, object : OnDataLoaded<Result<LiveFansGroupTaskBean>> {
            override fun onDataLoaded(data: Result<LiveFansGroupTaskBean>) {
                if (data is Result.Success) {
                    store.dispatch(FansGroupAction.TaskSuccessAction(data.data))
                } else if (data is Result.Error) {
                    // Only Success and Error are handled. The error's contents are dropped, and
                    // the fail action always carries 0.
                    store.dispatch(FansGroupAction.TaskFailAction(0))
                }
            }
        })


        return IgnoredAction
    }


    /**
     * The from value is not passed to the repository; it is only attached to the success action so
     * receivers can tell where the join started. Failures carry 0, like the other fail actions.
     */
    private fun joinFansGroup(roomId: String,
                              anchorUid: String,
                              fansGroupId: String,
                              uid: String,
                              from: String,
                              store: Store<LiveState>): Action {
        joinFansGroupApi.joinFansGroup(roomId, anchorUid, fansGroupId, uid, object : OnDataLoaded<Result<LiveJoinFansGroupResult>> {
            override fun onDataLoaded(data: Result<LiveJoinFansGroupResult>) {
                if (data is Result.Success) {
                    store.dispatch(FansGroupAction.JoinFansGroupSuccessAction(data.data, from))
                } else if (data is Result.Error) {
                    store.dispatch(FansGroupAction.JoinFansGroupFailAction(0))
                }
            }
        })
        return IgnoredAction
    }

    private fun exitFansGroup(roomId: String,
                              anchorUid: String,
                              fansGroupId: String,
                              uid: String,
                              store: Store<LiveState>): Action {
        // Leaving reuses the join repository and mirrors the join flow, except that no origin
        // value is carried on success.
        joinFansGroupApi.exitFansGroup(roomId, anchorUid, fansGroupId, uid, object : OnDataLoaded<Result<LiveJoinFansGroupResult>> {
            override fun onDataLoaded(data: Result<LiveJoinFansGroupResult>) {
                if (data is Result.Success) {
                    store.dispatch(FansGroupAction.ExitFansGroupSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(FansGroupAction.ExitFansGroupFail(0))
                }
            }
        })
        return IgnoredAction
    }
}

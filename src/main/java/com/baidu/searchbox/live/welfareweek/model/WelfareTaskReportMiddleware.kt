/*
 * Intercepts the begin action of a task report and starts the network report through the
 * repository. Later, from the callback, it dispatches a success or error action to the same store.
 * Every other action passes down the chain unchanged.
 */
package com.baidu.searchbox.live.welfareweek.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.welfareweek.action.WelfareTaskReportAction

class WelfareTaskReportMiddleware: Middleware<LiveState> {

    /**
     * Built on the first begin action, then reused for every later report through this middleware
     * instance.
     */
    private val uploadTaskApi by lazy {
        WelfareTaskReportRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action is WelfareTaskReportAction.TaskReportBeginAction) {
            uploadTaskApi.reportTaskFinish(action.roomId, action.taskReportBean, object: OnDataLoaded<Result<WelfareTaskReportRepository.WelfareTaskResult>> {
                override fun onDataLoaded(data: Result<WelfareTaskReportRepository.WelfareTaskResult>) {
                    // A result that is neither Success nor Error dispatches nothing.
                    if (data is Result.Success) {
                        store.dispatch(WelfareTaskReportAction.TaskReportSuccessAction(action.taskReportBean, data.data))
                    } else if (data is Result.Error) {
                        store.dispatch(WelfareTaskReportAction.TaskReportErrorAction(action.taskReportBean))
                    }
                }
            })
            // The begin action stops here, so later middleware and reducers never see it, only the
            // success or error action dispatched afterwards.
            return IgnoredAction
        }
        return next.handle(store, action)
    }
}

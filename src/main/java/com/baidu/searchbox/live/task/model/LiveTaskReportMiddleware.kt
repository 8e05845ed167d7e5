/*
 * Catches task-report actions and hands their bean to the report repository. Once the reply
 * arrives, it dispatches TaskReportSuccessAction with the parsed bean or TaskReportErrorAction.
 * Other actions go on to the next middleware untouched. The report action is swallowed by
 * returning IgnoredAction.
 */
package com.baidu.searchbox.live.task.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.task.TaskRequester

class LiveTaskReportMiddleware : Middleware<LiveState> {
    private val taskReportApi: LiveReportTaskRepository by lazy { LiveReportTaskRepository() }

    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action {
        return if (action is TaskAction.TaskReportAction) {
            // Despite its name, this helper sends a report rather than a fetch request.
            fetchTaskInfo(action.taskReportBean, store)
        } else {
            next.handle(store, action)
        }
    }

    private fun fetchTaskInfo(bean: TaskRequester.TaskReportBean, store: Store<LiveState>): Action {
        // The callback runs after the network call, so the store receives a second, separate
        // dispatch.
        taskReportApi.reportTask(bean, object : OnDataLoaded<Result<TaskBean>> {
            override fun onDataLoaded(data: Result<TaskBean>) {
                if (data is Result.Success) {
                    store.dispatch(TaskAction.TaskReportSuccessAction(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(TaskAction.TaskReportErrorAction)
                }
            }
        })
        // The original report action goes no further down the chain, and reducers see only the
        // success or error action dispatched later.
        return IgnoredAction
    }
}

/*
 * Catches task-request actions in the live store's middleware chain and starts an asynchronous
 * task fetch for each one. When the fetch completes, it dispatches a success or error action back
 * into the same store. All other actions pass unchanged to the next middleware.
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

class LiveTaskMiddleware : Middleware<LiveState> {
    /**
     * Created on the first request action, then reused for every later one.
     */
    private val taskApi: LiveTaskRepository by lazy { LiveTaskRepository() }

    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action {
        return if (action is TaskAction.TaskRequestAction) {
            fetchTaskInfo(action.requestBean,store)
        } else {
            next.handle(store, action)
        }
    }

    private fun fetchTaskInfo(bean: TaskRequester.TaskRequestBean, store: Store<LiveState>): Action {
        taskApi.fetchTaskInfo(bean, object : OnDataLoaded<Result<TaskBean>> {
            override fun onDataLoaded(data: Result<TaskBean>) {
                if (data is Result.Success) {
                    store.dispatch(TaskAction.TaskRequestSuccessAction(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(TaskAction.TaskRequestErrorAction)
                }
            }
        })
        // Returned at once, before the network reply, so the request action stops here and later
        // middleware never sees it.
        return IgnoredAction
    }

}

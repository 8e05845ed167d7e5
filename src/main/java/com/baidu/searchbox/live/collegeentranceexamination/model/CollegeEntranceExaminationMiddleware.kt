/*
 * Intercepts the two color-barrage request actions and starts the matching repository call. It
 * returns IgnoredAction, so the request itself goes no further down the chain, while every other
 * action is passed to next. When the network callback fires, the outcome is wrapped in a result
 * action and dispatched through the store, so the result goes through the full middleware chain. A
 * failed query becomes a count of 0 and a failed consume becomes false.
 */
package com.baidu.searchbox.live.collegeentranceexamination.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveState

class CollegeEntranceExaminationMiddleware : Middleware<LiveState> {

    /**
     * Built on the first request action and reused for every later one handled by this middleware
     * instance.
     */
    private val collegeEntranceExaminationApi: CollegeEntranceExaminationRepository by lazy {
        CollegeEntranceExaminationRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        when(action) {
            is CollegeEntranceExaminationAction.QueryColorBarrageAction -> {
                collegeEntranceExaminationApi.fetchColorBarrageQuery(object : OnDataLoaded<Result<Int>> {
                    override fun onDataLoaded(data: Result<Int>) {
                        // Result cases other than Success and Error dispatch nothing.
                        when (data) {
                            is Result.Success -> store.dispatch(CollegeEntranceExaminationAction.QueryColorBarrageResultAction(data.data))
                            is Result.Error -> store.dispatch(CollegeEntranceExaminationAction.QueryColorBarrageResultAction(0))
                            else -> {}
                        }
                    }
                })
                // The store dispatch happens later inside the callback, not here. This return only
                // ends the handling of the request action.
                return IgnoredAction
            }

            is CollegeEntranceExaminationAction.ConsumeColorBarrageAction -> {
                collegeEntranceExaminationApi.fetchColorBarrageConsume(object : OnDataLoaded<Result<Boolean>> {
                    override fun onDataLoaded(data: Result<Boolean>) {
                        // A Success dispatches the parsed value. An Error yields false.
                        when (data) {
                            is Result.Success -> store.dispatch(CollegeEntranceExaminationAction.ConsumeColorBarrageResultAction(data.data))
                            is Result.Error -> store.dispatch(CollegeEntranceExaminationAction.ConsumeColorBarrageResultAction(false))
                            else -> {}
                        }
                    }
                })
                return IgnoredAction
            }

            else -> return next.handle(store, action)
        }
    }

}

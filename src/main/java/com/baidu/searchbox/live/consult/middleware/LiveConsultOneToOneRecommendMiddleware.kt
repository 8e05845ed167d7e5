/*
 * Intercepts the one-to-one recommendation query, fetches that room's list through the repository,
 * and later dispatches a result action back into the same store. The query itself stops here, and
 * every other action goes on unchanged to the next middleware.
 */
package com.baidu.searchbox.live.consult.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendData
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendRepository
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveConsultOneToOneRecommendMiddleware : Middleware<LiveState> {
    /**
     * Created on the first query, so a store that never issues one never builds the repository.
     */
    private val oneToOneRecommendApi by lazy {
        LiveConsultOneToOneRecommendRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return if (action is LiveAction.ConsultOneToOneRecommendAction.QueryOneToOneRecommendList) {
            oneToOneRecommendApi.fetchOneToOneCommendList(action.roomId, object : OnDataLoaded<Result<List<LiveConsultOneToOneRecommendData>>> {
                override fun onDataLoaded(data: Result<List<LiveConsultOneToOneRecommendData>>) {
                    when (data) {
                        is Result.Success -> {
                            store.dispatch(LiveAction.ConsultOneToOneRecommendAction.QueryOneToOneRecommendListResult(data.data))
                        }
                        is Result.Error -> {
                            // Failures become an empty list, so subscribers handle only one result
                            // action type and cannot tell an error from a room with no
                            // recommendations.
                            store.dispatch(LiveAction.ConsultOneToOneRecommendAction.QueryOneToOneRecommendListResult(emptyList()))
                        }
                    }
                }
            })

            // Returned right after the fetch starts, so later middlewares and reducers never see
            // the query; only the result action dispatched from the callback reaches them.
            IgnoredAction
        } else {
            next.handle(store, action)
        }
    }

}

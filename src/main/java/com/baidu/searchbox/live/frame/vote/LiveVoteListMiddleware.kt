/*
 * Intercepts request actions whose params ask for a vote list or a vote, starts the matching
 * repository call and stops the action there; the repository callback later dispatches a result
 * action back into the same store. Any other action, including request actions carrying other
 * params, goes on unchanged to the next middleware.
 */
package com.baidu.searchbox.live.frame.vote

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.LiveVoteListRepository
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.model.LiveVoteListModel

class LiveVoteListMiddleware : Middleware<LiveState> {

    /**
     * Built on the first vote request and then reused for every later request handled by this
     * middleware instance.
     */
    private val voteListApi by lazy {
        LiveVoteListRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                val actionParams = action.params
                if (actionParams is VoteListParams.FetchVoteListInfo) {
                    fetchVoteListInfo(actionParams, store)
                } else if (actionParams is VoteListParams.RequestVoteInfo) {
                    requestVoteInfo(actionParams, store)
                } else {
                    next.handle(store, action)
                }
            }
            else -> next.handle(store, action)
        }
    }

    private fun fetchVoteListInfo(info: VoteListParams.FetchVoteListInfo, store: Store<LiveState>): Action {
        voteListApi.fetchVoteListInfo(info.id, info.source,  object : OnDataLoaded<Result<LiveVoteListModel>> {

            override fun onDataLoaded(data: Result<LiveVoteListModel>) {
                // A result that is neither Success nor Error dispatches nothing, so the store gets
                // no outcome for that request.
                if (data is Result.Success) {
                    store.dispatch(VoteListAction.VoteListResultSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(VoteListAction.VoteListResultError)
                }
            }

        })
        // Returned at once, before the request finishes, so the request action ends here and its
        // outcome reaches the store only through the later dispatch.
        return IgnoredAction
    }

    private fun requestVoteInfo(info: VoteListParams.RequestVoteInfo, store: Store<LiveState>): Action {
        voteListApi.requestVoteInfo(info.id, info.source, info.voteId, info.optionId, object : OnDataLoaded<Result<Boolean>> {

            override fun onDataLoaded(data: Result<Boolean>) {
                // Success maps to VoteResult(true) whatever Boolean the repository returned; only
                // Error yields false.
                if (data is Result.Success) {
                    store.dispatch(VoteListAction.VoteResult(true))
                } else if (data is Result.Error) {
                    store.dispatch(VoteListAction.VoteResult(false))
                }
            }

        })
        return IgnoredAction
    }
}

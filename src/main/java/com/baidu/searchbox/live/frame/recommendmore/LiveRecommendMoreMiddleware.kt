/*
 * Intercepts request actions whose params are one of the recommend-more param types, starts the
 * matching repository load, and returns IgnoredAction so the request goes no further down the
 * chain. Each load takes a callback that turns the Result into a LiveRecommendMoreAction
 * dispatched into the same store, so results arrive as separate actions, not as the return value
 * of apply. All other actions go to next unchanged. The repository is created once and shared by
 * all four loads.
 */
package com.baidu.searchbox.live.frame.recommendmore

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.LiveRecommendMoreRepository
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.bean.SearchResultBean
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreParams.FetchRecommendMoreData
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreParams.FetchSearchHotWordsParams
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreParams.fetchSearchResultInfo
import com.baidu.searchbox.live.frame.recommendmore.LiveRecommendMoreParams.fetchSplitWordInfo
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveSearchHotWordListData

/**
 * Handles recommend-more request actions by loading data from the repository
 * and dispatching the results back to the store.
 */
class LiveRecommendMoreMiddleware : Middleware<LiveListState> {

    /**
     * Built lazily on the first matched request, then reused for every later load by this
     * middleware instance.
     */
    private val recommendMoreApi by lazy { LiveRecommendMoreRepository() }

    override fun apply(store: Store<LiveListState>, action: Action, next: Next<LiveListState>): Action {
        return if (action is LiveAction.RequestAction) {
            val params = action.params
            // Each case is a distinct type, so branch order does not matter; params of any other
            // type fall through to next so other middleware can handle them.
            when (params) {
                is FetchRecommendMoreData -> return fetchRecommendMoreListInfo(params, store)
                is FetchSearchHotWordsParams -> return fetchSearchHotWords(store)
                is fetchSearchResultInfo -> return fetchSearchResult(params, store)
                is fetchSplitWordInfo -> return fetchSplitWordInfo(params, store)
                else -> next.handle(store, action)
            }
        } else {
            next.handle(store, action)
        }
    }

    private fun fetchSplitWordInfo(info: fetchSplitWordInfo, store: Store<LiveListState>): Action {
        // On success the split-word bean goes to the store; an Error result is dropped, so no
        // action is dispatched and the state never sees the failure.
        recommendMoreApi.fetchSplitResult(info.wd, object : OnDataLoaded<Result<SplitWordBean>> {
            override fun onDataLoaded(data: Result<SplitWordBean>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRecommendMoreAction.fetchSplitResultSuccess(data.data))
                    }
                    is Result.Error -> {
                    }
                }
            }
        })
        // Returned whatever the load's outcome; the real outcome comes later as a dispatched
        // action, and the request never reaches later middleware.
        return IgnoredAction
    }

    private fun fetchSearchResult(info: fetchSearchResultInfo, store: Store<LiveListState>): Action {
        // word and pn are passed through as strings; as with split words, only success is
        // dispatched and errors are ignored.
        recommendMoreApi.fetchSearchResult(info.word, info.pn, object : OnDataLoaded<Result<SearchResultBean>> {
            override fun onDataLoaded(data: Result<SearchResultBean>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRecommendMoreAction.fetchSearchResultSuccess(data.data))
                    }
                    is Result.Error -> {
                    }
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchSearchHotWords(store: Store<LiveListState>): Action {
        recommendMoreApi.fetchSearchHotWords(object : OnDataLoaded<Result<LiveSearchHotWordListData>> {
            override fun onDataLoaded(data: Result<LiveSearchHotWordListData>) {
                // Unlike the search and split-word loads, a failure here is reported with
                // SearchHotWordsResultError so the state can react to it.
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRecommendMoreAction.SearchHotWordsResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRecommendMoreAction.SearchHotWordsResultError)
                    }
                }
            }
        })
        return IgnoredAction
    }


    private fun fetchRecommendMoreListInfo(data: FetchRecommendMoreData, store: Store<LiveListState>): Action {
        val reqParams = data.reqParams
        // Unpacks each field of the request params into positional arguments, whose order must
        // match the repository's parameter order.
        recommendMoreApi.fetchRecommendMoreData(reqParams.isLoadAll, reqParams.resource, reqParams.sessionId,
                reqParams.refreshType, reqParams.refreshIndex, reqParams.tab, reqParams.channelId, reqParams.uploadIds,
                object : OnDataLoaded<Result<LiveRecommendMoreData>> {
                    override fun onDataLoaded(data: Result<LiveRecommendMoreData>) {
                        // Both outcomes dispatch: success carries the loaded data, while failure
                        // sends RecommendMoreRoomListResultError without error details.
                        when (data) {
                            is Result.Success -> {
                                store.dispatch(LiveRecommendMoreAction.RecommendMoreResultSuccess(data.data))
                            }
                            is Result.Error -> {
                                store.dispatch(LiveRecommendMoreAction.RecommendMoreRoomListResultError)
                            }
                        }
                    }
                })
        return IgnoredAction
    }
}

/*
 * Intercepts request actions whose params are one of three auction parameter kinds, starts the
 * matching repository call, and returns IgnoredAction at once without calling next. Each call's
 * callback later dispatches a success or error action back into the same store, so results arrive
 * as new actions rather than as the return value of apply. Any other action, and any request with
 * other params, is passed to next unchanged. The repository is created lazily on the first handled
 * request and is shared by all later ones on this middleware instance.
 */
package com.baidu.searchbox.live.auction.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.auction.LiveAuctionAction
import com.baidu.searchbox.live.auction.data.LiveAuctionParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveAuctionMiddleware : Middleware<LiveState> {
    /**
     * Built on first use and reused for every later fetch through this middleware instance.
     */
    private val auctionApi: LiveAuctionRepository by lazy {
        LiveAuctionRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                when (val params = action.params) {
                    is LiveAuctionParams.FetchFlashGoodsParams -> {
                        fetchFlashGoods(params, store)
                    }
                    is LiveAuctionParams.AuctionIncreasePriceParams -> {
                        fetchAuctionPriceIncrease(params, store)
                    }
                    is LiveAuctionParams.AuctionSchemeParams -> {
                        fetchAuctionScheme(params, store)
                    }
                    else -> {
                        next.handle(store, action)
                    }
                }
            }
            else -> {
                next.handle(store, action)
            }
        }
    }

    private fun fetchFlashGoods(params: LiveAuctionParams.FetchFlashGoodsParams, store: Store<LiveState>): Action {
        auctionApi.fetchFlashGoods(params, object : OnDataLoaded<Result<LiveFlashGoodsPopModel>> {
            override fun onDataLoaded(data: Result<LiveFlashGoodsPopModel>) {
                when (data) {
                    is Result.Success -> {
                        // goodsType picks the action: 2 dispatches the auction result and 1 the
                        // flash-goods result; any other value dispatches nothing, so the store
                        // sees no outcome for that request.
                        if (data.data.goodsType == 2)
                            store.dispatch(LiveAuctionAction.LiveAuctionResultSuccess(data.data))
                        else if (data.data.goodsType == 1)
                            store.dispatch(LiveAuctionAction.LiveFlashGoodsResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        // Dispatches the flash-goods error with an empty message whichever goods
                        // type was asked for.
                        store.dispatch(LiveAuctionAction.LiveFlashGoodsResultError(""))
                    }
                }
            }
        })
        // Returned before the reply arrives; the outcome reaches the store only through the
        // dispatch inside the callback.
        return IgnoredAction
    }

    private fun fetchAuctionPriceIncrease(params: LiveAuctionParams.AuctionIncreasePriceParams, store: Store<LiveState>): Action {
        auctionApi.auctionIncreasePrice(params, object : OnDataLoaded<Result<LiveAuctionIncreaseModel>> {
            override fun onDataLoaded(data: Result<LiveAuctionIncreaseModel>) {
                when (data) {
                    is Result.Success -> {
                        // The parsed errno and errmsg travel inside the success action, so a reply
                        // that parsed but carries a nonzero errno still arrives as a success.
                        store.dispatch(LiveAuctionAction.LiveAuctionOutSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveAuctionAction.LiveAuctionOutError)
                    }
                }
            }
        })
        // As with the other fetches, the caller gets IgnoredAction immediately and the store
        // receives the result later.
        return IgnoredAction
    }

    private fun fetchAuctionScheme(params: LiveAuctionParams.AuctionSchemeParams, store: Store<LiveState>): Action {
        auctionApi.fetchGoodsListInfo(params, object : OnDataLoaded<Result<LiveGoodListModel>> {
            override fun onDataLoaded(data: Result<LiveGoodListModel>) {
                when (data) {
                    is Result.Success -> {
                        // The source string "flash" sends both outcomes to the flash-scheme
                        // actions; every other source value goes to the auction-scheme ones.
                        if (params.source == "flash")
                            store.dispatch(LiveAuctionAction.LiveFlashSchemeSuccess(data.data))
                        else
                            store.dispatch(LiveAuctionAction.LiveAuctionSchemeSuccess(data.data))
                    }
                    is Result.Error -> {
                        if (params.source == "flash")
                            store.dispatch(LiveAuctionAction.LiveFlashSchemeError)
                        else
                            store.dispatch(LiveAuctionAction.LiveAuctionSchemeError)
                    }
                }
            }
        })
        // Nothing is dispatched synchronously; both scheme outcomes arrive later through the
        // callback above.
        return IgnoredAction
    }
}

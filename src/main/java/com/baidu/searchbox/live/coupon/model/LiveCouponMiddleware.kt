/*
 * Catches coupon request actions sent to a LiveState store and starts an asynchronous repository
 * call for each one. It returns IgnoredAction, so the request goes no further down the middleware
 * chain. Each callback turns the repository's Result into a success or error LiveCouponAction and
 * dispatches it back to the same store, so outcomes arrive later as new actions. Actions that are
 * not RequestAction, and requests whose params match none of the coupon types below, are passed to
 * next unchanged.
 */
package com.baidu.searchbox.live.coupon.model

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.coupon.LiveCouponAction
import com.baidu.searchbox.live.coupon.data.LiveBuyModel
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponListModel
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantListModel
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * Holds no per-request state; the store comes in with each apply call and is captured by the
 * callbacks that answer it.
 */
class LiveCouponMiddleware : Middleware<LiveState> {
    /**
     * Built on the first coupon request and then reused by every later request on this middleware
     * instance.
     */
    private val couponApi by lazy {
        LiveCouponListRepository()
    }

    /**
     * The when on params both picks the handler and smart-casts params to its subtype. Every
     * matched branch returns IgnoredAction, so only unmatched requests reach next.handle.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action is LiveAction.RequestAction) {
            return when (val params = action.params) {
                is LiveCouponParams.FetchCouponListInfoParams -> {
                    fetchCouponListInfo(params, store)
                }
                is LiveCouponParams.ReceiveCouponParams -> {
                    receiveCoupon(params, store)
                }
                is LiveCouponParams.FetchCouponStatusParams -> {
                    fetchSingleCouponInfo(params, store)
                }
                is LiveCouponParams.ReceiverSingleCouponParams -> {
                    receiveSingleCoupon(params, store)
                }
                is LiveCouponParams.GetCouponJumpLinkParams -> {
                    fetchCouponJumpSchemeUrl(params, store)
                }
                is LiveCouponParams.ReportCouponFinishParams -> {
                    reportCouponTaskStatus(params, store)
                }
                is LiveCouponParams.ReceiveBuyParams -> fetchCouponUseInfo(params, store)
                is LiveCouponParams.FetchCouponPendantParams -> fetchCouponPendantList(params, store)
                else -> next.handle(store, action)
            }
        } else {
            // Non-request actions are forwarded without any coupon handling.
            return next.handle(store, action)
        }
    }

    /**
     * Asks for the coupon list and reports the outcome with params.source attached, so receivers
     * can tell which caller's list came back.
     */
    private fun fetchCouponListInfo(
        params: LiveCouponParams.FetchCouponListInfoParams,
        store: Store<LiveState>
    ): Action {
        val state = store.state
        // A null state or liveBean makes this comparison false, so couponType keeps whatever value
        // the caller set. The assignment changes the params object held by the action itself,
        // before the repository reads it.
        if (state?.liveBean?.isGuoChaoShoppingLive() == true) {
            params.couponType = 2
        }
        couponApi.fetchCouponListInfo(params, object : OnDataLoaded<Result<LiveCouponListModel>> {
            override fun onDataLoaded(data: Result<LiveCouponListModel>) {
                when (data) {
                    is Result.Success -> {
                        // The success action carries the list model exactly as the repository
                        // delivered it.
                        store.dispatch(
                            LiveCouponAction.CouponListResultSuccess(
                                params.source,
                                data.data
                            )
                        )
                    }
                    is Result.Error -> {
                        // An error carries only the source, not the cause.
                        store.dispatch(LiveCouponAction.CouponListResultError(params.source))
                    }
                }
            }

        })
        // The list result comes only through the later dispatch, not through this return value.
        return IgnoredAction
    }

    private fun receiveCoupon(
        params: LiveCouponParams.ReceiveCouponParams,
        store: Store<LiveState>
    ): Action {
        // roomId is null when the state or liveBean is null. It is passed on as is, and the
        // request is still made.
        val liveBean = store.state?.liveBean
        val roomId = liveBean?.roomId
        // The Success payload here is an Int result code, not a coupon model, so even a Success
        // result can end in an error action.
        couponApi.receiveCoupon(roomId, params, object : OnDataLoaded<Result<Int>> {
            override fun onDataLoaded(data: Result<Int>) {
                when (data) {
                    is Result.Success -> {
                        // 0 and 230000 both count as a successful receipt
                        when (data.data) {
                            // The source string picks the action family. For example, code 230000
                            // with source "task_coupon" dispatches TaskReceiveSuccess, which has
                            // no position. Code 0 from any other source dispatches
                            // ReceiveCouponResultSuccess with params.position.
                            0,
                            230000 -> {
                                // TextUtils.equals accepts null, so a null source falls to the
                                // else branch and gets the position-carrying action.
                                if (TextUtils.equals(
                                        params.source,
                                        "task_coupon"
                                    )
                                ) {
                                    store.dispatch(
                                        LiveCouponAction.TaskReceiveSuccess(
                                            params.source,
                                            params.itemInfo.couponId
                                        )
                                    )
                                } else {
                                    store.dispatch(
                                        LiveCouponAction.ReceiveCouponResultSuccess(
                                            params.source,
                                            params.position,
                                            params.itemInfo.couponId
                                        )
                                    )
                                }
                            }
                            else -> {
                                // Any other code is passed on as the error code. For example, code
                                // 5 with source "task_coupon" dispatches TaskReceiveError(5,
                                // source, couponId).
                                if (TextUtils.equals(
                                        params.source,
                                        "task_coupon"
                                    )
                                ) {
                                    store.dispatch(
                                        LiveCouponAction.TaskReceiveError(
                                            data.data,
                                            params.source,
                                            params.itemInfo.couponId
                                        )
                                    )
                                } else {
                                    store.dispatch(
                                        LiveCouponAction.ReceiveCouponResultError(
                                            data.data,
                                            params.source,
                                            params.position,
                                            params.itemInfo.couponId
                                        )
                                    )
                                }
                            }
                        }
                    }
                    is Result.Error -> {
                        // This branch does not check source, so a failed request from
                        // "task_coupon" also arrives as ReceiveCouponResultError, not
                        // TaskReceiveError. It uses 0 as the code, the same value a Success treats
                        // as a receipt.
                        store.dispatch(
                            LiveCouponAction.ReceiveCouponResultError(
                                0,
                                params.source,
                                params.position,
                                params.itemInfo.couponId
                            )
                        )
                    }
                }
            }

        })
        return IgnoredAction
    }

    /**
     * Receives one coupon by couponId. Unlike receiveCoupon, only code 0 counts as success here,
     * so 230000 dispatches ReceiveSingleCouponResultError(230000, couponId).
     */
    private fun receiveSingleCoupon(
        params: LiveCouponParams.ReceiverSingleCouponParams, store: Store<LiveState>
    ): Action {
        couponApi.receiveSingleCoupon(params, object : OnDataLoaded<Result<Int>> {
            override fun onDataLoaded(data: Result<Int>) {
                when (data) {
                    is Result.Success -> {
                        val code = data.data
                        // No room id or source is read here; both result actions carry only the
                        // code and couponId from params.
                        if (code == 0) {
                            store.dispatch(
                                LiveCouponAction.ReceiveSingleCouponResultSuccess(
                                    params.couponId
                                )
                            )
                        } else {
                            store.dispatch(
                                LiveCouponAction.ReceiveSingleCouponResultError(
                                    code, params.couponId
                                )
                            )
                        }
                    }
                    is Result.Error -> {
                        // A failed request is reported with code 0 and the same couponId, so
                        // receivers see it as an error action with no server code.
                        store.dispatch(
                            LiveCouponAction.ReceiveSingleCouponResultError(
                                0, params.couponId
                            )
                        )
                    }
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Fetches the current info for one coupon. Success hands over the returned item, and failure
     * is keyed by params.roomId, not by a coupon id.
     */
    private fun fetchSingleCouponInfo(
        params: LiveCouponParams.FetchCouponStatusParams,
        store: Store<LiveState>
    ): Action {
        couponApi.fetchSingleCouponInfo(
            params,
            object : OnDataLoaded<Result<LiveCouponItemInfo>> {
                override fun onDataLoaded(data: Result<LiveCouponItemInfo>) {
                    when (data) {
                        is Result.Success -> {
                            store.dispatch(
                                LiveCouponAction.FetchCouponInfoResultSuccess(
                                    data.data
                                )
                            )
                        }
                        is Result.Error -> {
                            // The error action carries no exception, only the room id from the
                            // request.
                            store.dispatch(
                                LiveCouponAction.FetchCouponInfoResultError(
                                    params.roomId
                                )
                            )
                        }
                    }
                }
            })
        return IgnoredAction
    }

    /**
     * Asks for the link a coupon should open. On success only the returned string is dispatched,
     * with no couponId. On failure only params.couponId is dispatched.
     */
    private fun fetchCouponJumpSchemeUrl(
        params: LiveCouponParams.GetCouponJumpLinkParams,
        store: Store<LiveState>
    ): Action {
        couponApi.fetchCouponJumpUrl(params, object : OnDataLoaded<Result<String>> {
            override fun onDataLoaded(data: Result<String>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveCouponAction.FetchCouponJumpUrlSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveCouponAction.FetchCouponJumpUrlError(params.couponId))
                    }
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Sends an operator message for a coupon task. The returned LiveOperatorMsgBean is not read;
     * both outcomes echo params.type and params.couponId, so receivers can match the report to its
     * task.
     */
    private fun reportCouponTaskStatus(
        params: LiveCouponParams.ReportCouponFinishParams,
        store: Store<LiveState>
    ): Action {
        couponApi.sendLiveOperatorMsg(params, object : OnDataLoaded<Result<LiveOperatorMsgBean>> {
            override fun onDataLoaded(data: Result<LiveOperatorMsgBean>) {
                when (data) {
                    is Result.Success -> {
                        // Success is decided only by the Result subtype; the bean's contents play
                        // no part.
                        store.dispatch(
                            LiveCouponAction.ReportResultSuccess(
                                params.type,
                                params.couponId
                            )
                        )
                    }
                    is Result.Error -> {
                        store.dispatch(LiveCouponAction.ReportResultError(params.type, params.couponId))
                    }
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Requests the coupon pendant list. On failure the action carries the original params and the
     * exception, so receivers get both the request and the cause.
     */
    private fun fetchCouponPendantList(
        params: LiveCouponParams.FetchCouponPendantParams,
        store: Store<LiveState>
    ): Action {
        couponApi.requestCouponPendant(
            params,
            object : OnDataLoaded<Result<LiveCouponPendantListModel>> {
                override fun onDataLoaded(data: Result<LiveCouponPendantListModel>) {
                    when (data) {
                        is Result.Success -> {
                            store.dispatch(
                                LiveCouponAction.ReceiveCouponPendantSuccess(
                                    data.data
                                )
                            )
                        }
                        is Result.Error -> {
                            // data.exception is passed through unchanged with the params object.
                            store.dispatch(LiveCouponAction.ReceiveCouponPendantFailure(params, data.exception))

                        }
                    }
                }
            }
        )
        return IgnoredAction
    }

    /**
     * Fetches buy info for a coupon through fetchBuyInfo. Success dispatches the LiveBuyModel as
     * is.
     */
    private fun fetchCouponUseInfo(
        params: LiveCouponParams.ReceiveBuyParams,
        store: Store<LiveState>
    ): Action {
        couponApi.fetchBuyInfo(params, object : OnDataLoaded<Result<LiveBuyModel>> {
            override fun onDataLoaded(data: Result<LiveBuyModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveCouponAction.FetchUseParamsSuccess(data.data))
                    }
                    is Result.Error -> {
                        // The failure action carries the exception but nothing from params, so
                        // receivers cannot tell which request failed from this action alone.
                        store.dispatch(LiveCouponAction.FetchUseParamsFail(data.exception))
                    }
                }
            }

        })
        // As with the other handlers, the buy result reaches the store only through the callback
        // dispatch.
        return IgnoredAction
    }
}

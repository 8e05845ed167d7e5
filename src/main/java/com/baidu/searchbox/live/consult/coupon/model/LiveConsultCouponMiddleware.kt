/*
 * Intercepts request actions whose params are one of three consult coupon parameter types, hands
 * each to the coupon repository and returns IgnoredAction, so that request never reaches the next
 * middleware. Results come back through OnDataLoaded callbacks and are turned into
 * LiveConsultCouponAction success or error actions dispatched onto the same store. All other
 * actions pass down the chain unchanged. The repository is created lazily on the first coupon
 * request and reused after that.
 */
package com.baidu.searchbox.live.consult.coupon.model

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.consult.coupon.LiveConsultCouponAction
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponListModel
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponParams
import com.baidu.searchbox.live.consult.coupon.model.LiveConsultCouponListRepository.ParsedData
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveConsultCouponMiddleware : Middleware<LiveState> {

    private val couponApi by lazy { LiveConsultCouponListRepository() }

    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action {
        // Only RequestAction is inspected; a RequestAction whose params match none of the three
        // branches falls out of the when and is forwarded like any other action.
        if (action is LiveAction.RequestAction) {
            when (action.params) {
                is LiveConsultCouponParams.ConsultFetchCouponListInfoParams -> return fetchCouponListInfo(
                    action.params as LiveConsultCouponParams.ConsultFetchCouponListInfoParams,
                    store
                )
                is LiveConsultCouponParams.ConsultReceiverSingleCouponParams -> return receiveSingleCoupon(
                    action.params as LiveConsultCouponParams.ConsultReceiverSingleCouponParams,
                    store
                )
                is LiveConsultCouponParams.ConsultReceiverGaokaoCouponParams -> return receiveGaokaoCoupon(
                    action.params as LiveConsultCouponParams.ConsultReceiverGaokaoCouponParams,
                    store
                )
            }
        }
        return next.handle(store, action)
    }

    private fun fetchCouponListInfo(
        params: LiveConsultCouponParams.ConsultFetchCouponListInfoParams,
        store: Store<LiveState>
    ): Action {
        // Each fetch outcome maps to one dispatch: Success carries the list model into the success
        // action, and Error yields an error action with no payload. A Result of any other kind
        // dispatches nothing.
        couponApi.fetchCouponListInfo(params, object : OnDataLoaded<Result<LiveConsultCouponListModel>> {
            override fun onDataLoaded(data: Result<LiveConsultCouponListModel>) {
                if (data is Result.Success) {
                    store.dispatch(LiveConsultCouponAction.ConsultCouponListResultSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveConsultCouponAction.ConsultCouponListResultError)
                }
            }
        })
        // Returning IgnoredAction instead of calling next stops the original request here, so
        // state changes only when the callback dispatches.
        return IgnoredAction
    }

    /**
     * 领取单张优惠券
     */
    private fun receiveSingleCoupon(
        params: LiveConsultCouponParams.ConsultReceiverSingleCouponParams,
        store: Store<LiveState>
    ): Action {
        couponApi.receiveSingleCoupon(params, object : OnDataLoaded<Result<ParsedData>> {
            override fun onDataLoaded(data: Result<ParsedData>) {
                if (data is Result.Success) {
                    // A transport success is not enough, because errno must be 0. Any other errno
                    // is reported as an error carrying the whole ParsedData.
                    if (data.data.errno == 0) {
                        val couponResult = data.data.data?.optJSONObject("coupon_result")
                        // Success is dispatched only when coupon_result exists and has a non-empty
                        // coupon_discount; with errno 0 but no discount, no action is dispatched
                        // at all.
                        if (couponResult != null && !TextUtils.isEmpty(couponResult.optString("coupon_discount"))) {
                            store.dispatch(
                                LiveConsultCouponAction.ConsultReceiveSingleCouponResultSuccess(
                                    couponResult.optString(
                                        "coupon_discount"
                                    )
                                )
                            )
                        }
                    } else {
                        store.dispatch(
                            LiveConsultCouponAction.ConsultReceiveSingleCouponResultError(
                                data.data
                            )
                        )
                    }
                } else if (data is Result.Error) {
                    // A null payload marks a failed request, unlike a server-side rejection, which
                    // carries ParsedData.
                    store.dispatch(LiveConsultCouponAction.ConsultReceiveSingleCouponResultError(null))
                }
            }
        })
        return IgnoredAction
    }

    /**
     * 领取高考优惠券
     */
    private fun receiveGaokaoCoupon(
        params: LiveConsultCouponParams.ConsultReceiverGaokaoCouponParams,
        store: Store<LiveState>
    ): Action {
        couponApi.receiveGaokaoeCoupon(params, object : OnDataLoaded<Result<ParsedData>> {
            override fun onDataLoaded(data: Result<ParsedData>) {
                if (data is Result.Success) {
                    // Unlike the single coupon, success here needs only errno 0 and carries no
                    // value from the response.
                    if (data.data.errno == 0) {
                        store.dispatch(LiveConsultCouponAction.ConsultReceiveGaokaoCouponResultSuccess)
                    } else {
                        store.dispatch(
                            LiveConsultCouponAction.ConsultReceiveGaokaoCouponResultError(
                                data.data
                            )
                        )
                    }
                } else if (data is Result.Error) {
                    store.dispatch(LiveConsultCouponAction.ConsultReceiveGaokaoCouponResultError(null))
                }
            }
        })
        return IgnoredAction
    }

}

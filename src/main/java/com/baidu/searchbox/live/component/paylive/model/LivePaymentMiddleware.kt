/*
 * Intercepts live request actions whose params ask to pay for a paid live room or to fetch its
 * payment details, and starts the matching asynchronous repository call. The action itself
 * continues down the chain unchanged. When the repository answers, the callback dispatches either
 * a success action carrying the parsed data or an error action with no data back into the same
 * store. Reducers therefore see the result as a separate, later action.
 */
package com.baidu.searchbox.live.component.paylive.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.component.paylive.LivePaymentAction
import com.baidu.searchbox.live.component.paylive.PayLivePaymentParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.pojo.LivePayServiceInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LivePaymentMiddleware : Middleware<LiveState> {

    /**
     * Created on the first payment or detail request, then reused by every later call on this
     * middleware.
     */
    private val livePaymentApi by lazy {
        LivePayLivePaymentRepository()
    }

    /**
     * Actions that are not request actions, and request params that are neither payment variant,
     * start no call at all.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action is LiveAction.RequestAction) {
            val params = action.params
            if (params is PayLivePaymentParams.LivePayment) {
                livePayment(params, store)
            } else if(params is PayLivePaymentParams.RequestPayLiveDetail) {
                livePaymentDetail(params, store)
            }
        }
        // Runs for every action, including the two handled above, so the request action still
        // reaches later middleware and the reducer.
        return next.handle(store, action)
    }

    private fun livePayment(payment: PayLivePaymentParams.LivePayment, store: Store<LiveState>): Action {
        livePaymentApi.livePayment(payment, object : OnDataLoaded<Result<LivePaymentModel>> {
            override fun onDataLoaded(data: Result<LivePaymentModel>) {
                if (data is Result.Success) {
                    store.dispatch(LivePaymentAction.LivePaymentResultSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LivePaymentAction.LivePaymentResultError)
                }
            }
        })
        return IgnoredAction
    }

    private fun livePaymentDetail(detail: PayLivePaymentParams.RequestPayLiveDetail, store: Store<LiveState>): Action {
        livePaymentApi.livePaymentDetail(detail, object : OnDataLoaded<Result<LivePayServiceInfo.LivePayInfo>> {
            override fun onDataLoaded(data: Result<LivePayServiceInfo.LivePayInfo>) {
                if (data is Result.Success) {
                    store.dispatch(LivePaymentAction.LivePaymentDetailResultSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LivePaymentAction.LivePaymentDetailResultError)
                }
            }
        })
        return IgnoredAction
    }
}

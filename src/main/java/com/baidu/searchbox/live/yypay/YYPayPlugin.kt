package com.baidu.searchbox.live.yypay

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.interfaces.service.YYPayService

/**
 * The room list's payment: a room asks for a YY payment (StartPay reaches the list), the host's
 * pay service runs it, and its outcome goes back to the rooms as YYPaySuccess or YYPayFail, each
 * followed by YYPayFinish. Without a host pay service the payment fails at once.
 */
class YYPayPlugin : AbsPlugin(), Subscriber<LiveListState> {

    private var store: Store<LiveListState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveListState) {
        val action = state.action as? LiveAction.YYPayAction.StartPay ?: return
        val payService = ServiceManager.getService(YYPayService.SERVICE_REFERENCE) as YYPayService?
        if (payService == null) {
            finish(LiveAction.YYPayAction.YYPayFail(-1, "no pay service"))
            return
        }
        payService.startPayment(context, action.payTitle, action.payAmount ?: 0L, object : YYPayService.YYPayResultCallback {
            override fun onSuccess(msg: YYPayService.YYPayResultMessage?) {
                if (msg == null) {
                    finish(LiveAction.YYPayAction.YYPayFail(-1, null))
                    return
                }
                finish(LiveAction.YYPayAction.YYPaySuccess(msg.status, msg.appid, msg.uid, msg.usedChannel, msg.currencyType,
                    msg.amount, msg.currencyAmount, msg.orderId, msg.expand, msg.pollingTimeout))
            }

            override fun onFail(code: Int, msg: String?) {
                finish(LiveAction.YYPayAction.YYPayFail(code, msg))
            }
        })
    }

    private fun finish(result: LiveAction) {
        store?.dispatch(result)
        store?.dispatch(LiveAction.YYPayAction.YYPayFinish)
    }
}

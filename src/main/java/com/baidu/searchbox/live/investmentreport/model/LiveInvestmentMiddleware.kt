package com.baidu.searchbox.live.investmentreport.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.LiveReqStats
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.reportInvestment
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse

/**
 * Reports the conversion of a bid ad (上报竞价广告) when a room entered from one has loaded: once per
 * room, and only when the room's "adconvert_upload" switch is on for this host. The room id and the
 * entry's ext log go to the upload address.
 */
class LiveInvestmentMiddleware : Middleware<LiveState> {

    private var reportedRoomId: String? = null

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action is LiveAction.CoreAction.ResSuccess) {
            report(store.state, action.data)
        }
        return next.handle(store, action)
    }

    private fun report(state: LiveState, bean: LiveBean) {
        val roomId: String? = bean.roomId
        if (roomId.isNullOrEmpty() || roomId == reportedRoomId || !isConvertOpen(bean)) {
            return
        }
        reportedRoomId = roomId
        val extLog = state.intent?.schemeData?.extLog?.toString() ?: ""
        fetchData(reportInvestment(), mapOf("room_id" to roomId, "ext_log" to extLog), object : ResponseCallback<Any?> {
            override fun onParseResponseInBackground(res: NetResponse?): Any? = null

            override fun onNetResponse(res: NetResponse?, resData: Any?) {
            }
        }, LiveReqStats.FROM, LiveReqStats.SubFrom.LIVE_SHOW_INVESTMENT)
    }

    private fun isConvertOpen(bean: LiveBean): Boolean = when {
        LiveSdkRuntime.isHaokan() -> bean.isHaokanConvertOpen
        LiveSdkRuntime.isTieba() -> bean.isTiebaConvertOpen
        LiveSdkRuntime.isMobileBaidu() -> bean.isShoubaiConvertOpen
        else -> false
    }
}

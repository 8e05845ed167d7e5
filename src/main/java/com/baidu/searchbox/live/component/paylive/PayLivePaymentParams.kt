/*
 * Request parameters for paid live calls: payment needs a room id and a fee, while detail needs
 * only a room id.
 */
package com.baidu.searchbox.live.component.paylive

import com.baidu.searchbox.live.data.BaseParams

sealed class PayLivePaymentParams : BaseParams() {

    data class LivePayment(val room_id: String, val total_fee: Long) : PayLivePaymentParams()

    data class RequestPayLiveDetail(val room_id: String): PayLivePaymentParams()

}

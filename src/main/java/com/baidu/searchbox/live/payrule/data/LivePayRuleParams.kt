/*
 * Carries the anchor, buyer type, room and source for a pay-rule request, plus a callback run on
 * status 0.
 */
package com.baidu.searchbox.live.payrule.data

import com.baidu.searchbox.live.data.BaseParams

sealed class LivePayRuleParams : BaseParams() {
    data class FetchPayRuleInfoParams(
            val anchorId: String,
            val buyerType: String,
            val roomId: String,
            val source: String,
            val callback: () -> Unit
    ) : BaseParams()
}

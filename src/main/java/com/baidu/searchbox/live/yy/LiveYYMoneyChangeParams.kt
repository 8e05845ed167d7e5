/*
 * Request parameters for the YY money exchange, holding only the source.
 */
package com.baidu.searchbox.live.yy

import com.baidu.searchbox.live.data.BaseParams

sealed class LiveYYMoneyChangeParams : BaseParams() {
    data class MoneyChangeParams(
            val source: String
    ) : BaseParams()

}

/*
 * Immutable bundle of a Context and the numeric and string identifiers below, with data-class
 * equality and copy.
 */
package com.baidu.live.yypay

import android.content.Context

data class YYPayHostData(
        val context: Context,
        //appId
        val appId: Int,
        //渠道id
        val useChannel: Int,
        //货币类型
        val currencyType: Int,
        val hostId: String,
        //应用id
        val gslbAppId: String
)

/*
 * Carries a count and a mutable DateConnectBean list, both empty by default.
 */
package com.baidu.live.master.date.connect

import com.baidu.live.master.data.DateConnectBean

data class DateConnectListRespData(
    var count: Int = 0,
    var list: MutableList<DateConnectBean> = mutableListOf(),
)

/*
 * Sums up evaluations as a count, an overall score, a link and the entries.
 */
package com.baidu.searchbox.live.consult.paylink.data

import java.util.ArrayList

/**
 * valueList starts as an empty list, not null.
 */
data class ExclusiveConsultEvaluateInfo(
        var valueCount: Int = 0,
        var valueScore: Double = 0.0,
        var valueUrl: String? = null,
        var valueList: ArrayList<ExclusiveConsultEvaluateContentInfo> = arrayListOf()
)

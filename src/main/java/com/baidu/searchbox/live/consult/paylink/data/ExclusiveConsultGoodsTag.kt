/*
 * Pairs a goods tag id with its name, and either may be null.
 */
package com.baidu.searchbox.live.consult.paylink.data

data class ExclusiveConsultGoodsTag(
        var tagID: String? = null,
        var name: String? = null
)

/*
 * Holds one goods offer as display-ready strings: id, name, detail, unit, price, good rate, sales
 * count and a scheme with its name.
 */
package com.baidu.searchbox.live.consult.paylink.data

/**
 * Every field is a nullable string that defaults to null.
 */
data class ExclusiveConsultGoodsInfo(
        var goodsId: String? = null,
        var name: String? = null,
        var detail: String? = null,
        var unit: String? = null,
        var unitCount: String? = null,
        //show price info
        var priceInfo: String? = null,
        //好评率，可能没有值，直接给字符串
        var goodRateInfo: String? = null,
        //销售量，可能没有值，直接给字符串
        var saleCount: String? = null,
        var scheme: String? = null,
        var schemeName: String? = null
)

/*
 * Builds a consult-list response from a JSON data object in one pass. toModel creates a default
 * LiveConsultListResp and fills its three item lists from the "top", "list" and "replay" arrays.
 * It reads the nested widget, goods and coupon objects through their own parseJson helpers, copies
 * plain string fields, and splits the "conf" object into ask and pay configuration lists. Every
 * field starts with a default, so a null input yields a fully default instance.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.model

import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import org.json.JSONObject

/**
 * Mutable holder filled by toModel; callers read its fields after parsing.
 */
class LiveConsultListResp {

    companion object {
        /**
         * Never returns null: on null input it returns the untouched default instance with
         * isListEmpty still true.
         */
        fun toModel(dataObj: JSONObject?): LiveConsultListResp {
            val listResp = LiveConsultListResp()
            if (dataObj != null) {
                val topArray = dataObj.optJSONArray("top")
                if (topArray != null) {
                    val length = topArray.length()
                    // Entries that are not JSON objects are skipped silently, so a list can end up
                    // shorter than its source array.
                    for (i in 0 until length) {
                        val curObj = topArray.optJSONObject(i)
                        if (curObj != null) {
                            // Entries from "top" are parsed with type value 1 and go to
                            // answeringList.
                            val model = LiveConsultListItemInfo.parseJson(curObj, 1)
                            listResp.answeringList.add(model)
                            // isListEmpty flips to false as soon as any of the three arrays yields
                            // one item, and nothing sets it back to true.
                            listResp.isListEmpty = false
                        }
                    }
                }

                val listArray = dataObj.optJSONArray("list")
                if (listArray != null) {
                    val length = listArray.length()
                    for (i in 0 until length) {
                        val curObj = listArray.optJSONObject(i)
                        if (curObj != null) {
                            val model = LiveConsultListItemInfo.parseJson(curObj, 0)
                            listResp.waitingList.add(model)
                            // waitingcount counts only the parsed "list" entries, so it equals
                            // waitingList.size after parsing. For example, an array of three with
                            // one non-object gives 2.
                            listResp.waitingcount += 1
                            listResp.isListEmpty = false
                        }
                    }
                }

                val replayArray = dataObj.optJSONArray("replay")
                if (replayArray != null) {
                    val length = replayArray.length()
                    for (i in 0 until length) {
                        val curObj = replayArray.optJSONObject(i)
                        if (curObj != null) {
                            // "replay" entries use type value 2 and fill answeredList.
                            val model = LiveConsultListItemInfo.parseJson(curObj, 2)
                            listResp.answeredList.add(model)
                            listResp.isListEmpty = false
                        }
                    }
                }

                val widgetObj = dataObj.optJSONObject("widget")
                // Without a "widget" object, consultWidget keeps its empty default instance rather
                // than becoming null.
                widgetObj?.let {
                    listResp.consultWidget = ConsultWidget.parseJson(widgetObj)
                }
                // optString gives an empty string for a missing key, so these lines overwrite the
                // defaults. As a result, pendUserCount and totalUserCount keep "0" only when
                // dataObj itself is null.
                listResp.consultInstructions = dataObj.optString("consult_instructions")
                listResp.mineConsult = dataObj.optString("my_order_list")
                listResp.pendUserCount = dataObj.optString("pendUserCount")
                listResp.totalUserCount = dataObj.optString("totalUserCount")
                listResp.valueScore = dataObj.optString("valueScore")
                listResp.moreSchema = dataObj.optString("more_service_url")
                listResp.moreSchemaText = dataObj.optString("more_service_name")

                val goodsInfoObj = dataObj.optJSONObject("goodsInfo")
                // Without a "goodsInfo" object, goodsInfo keeps its default instance with every
                // field empty.
                goodsInfoObj?.let {
                    listResp.goodsInfo = GoodsInfo.parseJson(goodsInfoObj)
                }
                listResp.askButtonEmptyBg = dataObj.optString("empty_bg_text")
                listResp.chatButtonEmptyBg = dataObj.optString("empty_bg_ctm")

                // The conf block runs only when "conf" is present as an object.
                val confObj = dataObj.optJSONObject("conf")
                confObj?.also {
                    // Local flag recording whether at least one ask or pay entry was parsed.
                    var isAvailable = false
                    val askJsonArray = it.optJSONArray("ask")
                    askJsonArray?.apply {
                        val length = askJsonArray.length()
                        for (i in 0 until length) {
                            val confInfoObj = askJsonArray.optJSONObject(i)
                            confInfoObj?.apply {
                                // Ask entries get type 0 and go to confAskList; pay entries below
                                // get type 1 and go to confChatList.
                                val confInfo = LiveConsultListConfInfo.parseJson(confInfoObj, 0)
                                listResp.confAskList.add(confInfo)
                                isAvailable = true
                            }
                        }
                    }

                    val payJsonArray = it.optJSONArray("pay")
                    payJsonArray?.apply {
                        val length = payJsonArray.length()
                        for (i in 0 until length) {
                            val confInfoObj = payJsonArray.optJSONObject(i)
                            confInfoObj?.apply {
                                val confInfo = LiveConsultListConfInfo.parseJson(confInfoObj, 1)
                                listResp.confChatList.add(confInfo)
                                isAvailable = true
                            }
                        }
                    }

                    // isConfInvalid is set only when "conf" exists but neither array gives an
                    // object, e.g. {"conf":{"ask":[]}}. A missing "conf" leaves it false.
                    if (!isAvailable) {
                        listResp.isConfInvalid = true
                    }
                }
                val couponObj = dataObj.optJSONObject("gaokao_coupon")
                couponObj?.also {
                    listResp.gaoKaoCoupon = GaoKaoCoupon.parseJson(couponObj)
                }
            }
            return listResp
        }
    }

    /**
     * Kept in step with waitingList only by toModel; nothing here updates it if the list is
     * changed later.
     */
    var waitingcount = 0
    var answeringList = ArrayList<LiveConsultListItemInfo>()
    var waitingList = ArrayList<LiveConsultListItemInfo>()
    var answeredList = ArrayList<LiveConsultListItemInfo>()
    var consultWidget = ConsultWidget()
    var goodsInfo = GoodsInfo()
    var consultInstructions = ""
    var mineConsult = ""
    /**
     * These are val lists: toModel appends into them rather than replacing them.
     */
    val confAskList = ArrayList<LiveConsultListConfInfo>()
    val confChatList = ArrayList<LiveConsultListConfInfo>()
    /**
     * True until any item list receives an entry.
     */
    var isListEmpty = true
    var pendUserCount = "0"
    var totalUserCount = "0"
    var moreSchema = ""
    var moreSchemaText = ""
    var valueScore = ""
    var gaoKaoCoupon = GaoKaoCoupon()
    var askButtonEmptyBg: String = ""
    var chatButtonEmptyBg: String = ""

    class ConsultWidget {
        var wapUrl = ""
        var swanUrl = ""
        var name = ""

        companion object {
            @JvmStatic
            fun parseJson(itemObj: JSONObject?): ConsultWidget {
                val widget = ConsultWidget()
                // Null input returns a widget with three empty strings.
                itemObj?.apply {
                    widget.wapUrl = itemObj.optString("wapUrl")
                    widget.swanUrl = itemObj.optString("swanUrl")
                    widget.name = itemObj.optString("name")
                }
                return widget
            }
        }
    }

    class GoodsInfo {
        var goodsID = ""
        var name = ""
        var detail = ""
        var unit = ""
        var unitCount = ""
        var priceInfo = ""
        var goodRateInfo = ""
        var saleCount = ""
        var scheme = ""
        var schemeText = ""
        var discountName = ""

        companion object {
            @JvmStatic
            fun parseJson(itemObj: JSONObject?): GoodsInfo {
                val goodsInfo = GoodsInfo()
                itemObj?.let {
                    goodsInfo.goodsID = itemObj.optString("goodsID")
                    goodsInfo.name = itemObj.optString("name")
                    goodsInfo.detail = itemObj.optString("detail")
                    goodsInfo.unit = itemObj.optString("unit")
                    goodsInfo.unitCount = itemObj.optString("unitCount")
                    goodsInfo.priceInfo = itemObj.optString("priceInfo")
                    goodsInfo.goodRateInfo = itemObj.optString("goodRateInfo")
                    goodsInfo.saleCount = itemObj.optString("saleCount")
                    goodsInfo.scheme = itemObj.optString("scheme")
                    // The JSON key "schemeName" maps to schemeText, unlike the other fields, whose
                    // key matches the property name.
                    goodsInfo.schemeText = itemObj.optString("schemeName")
                    goodsInfo.discountName = itemObj.optString("discountName")
                }
                return goodsInfo
            }
        }
    }

    class GaoKaoCoupon {
        /**
         * -1 is both the default and what optInt returns when "has_coupon" is missing or not
         * numeric, so it marks the absence of a usable value.
         */
        var hasCoupon = -1
        var couponNum = 0

        companion object {
            @JvmStatic
            fun parseJson(itemObj: JSONObject?): GaoKaoCoupon {
                val coupon = GaoKaoCoupon()
                itemObj?.let {
                    coupon.hasCoupon = itemObj.optInt("has_coupon", -1)
                    // couponNum falls back to 0 when "coupon_num" is absent or not numeric.
                    coupon.couponNum = itemObj.optInt("coupon_num")
                }
                return coupon
            }
        }
    }

    /**
     * Set only by toModel, when a "conf" object holds no usable ask or pay entry.
     */
    var isConfInvalid = false
}

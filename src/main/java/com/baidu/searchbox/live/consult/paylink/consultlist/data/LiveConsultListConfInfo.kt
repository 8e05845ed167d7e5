/*
 * Holds one consult price option parsed from server JSON, with optional payment and question
 * coupon details. parseJson builds the object and fills the coupons only when their sub-objects
 * are present. parseToChatItemBean copies a subset of its fields, as strings, into the bean used
 * for paid audio chat.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.data

import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean

import org.json.JSONObject

/**
 * As a data class, its generated equals, hashCode and toString use only conftype. copy() resets
 * every body field to its default.
 */
data class LiveConsultListConfInfo(
    // 配置类型表示是提问配置还是付费配置
    var conftype: Int
) {

    var type: Int = 0
    var fee = 0
    var sp_fee = 0
    var android_fee = 0
    var android_sp_fee = 0
    var time = 0
    var is_sp = 0
    var model = 0
    /**
     * askContent, isAnonymity and isSelect are never read from JSON here.
     */
    var askContent: String = ""
    var isAnonymity: Boolean = false
    var title = ""
    var payCouponInfo: PayCouponInfo? = null
    var askCouponInfo: AskCouponInfo? = null
    var isSelect: Boolean = false

    companion object {
        const val IS_SP_OFF = 0
        const val IS_SP_ON = 1
        const val TYPE_FREE = 0
        const val TYPE_FEE = 1

        // ui显示类型 提问配置
        const val ITEM_TYPE_CONSULT_CONF_ASK = 0
        const val ITEM_TYPE_CONSULT_CONF_PAY = 1 //付费配置
        @JvmStatic
        fun parseJson(itemObj: JSONObject?, conftype: Int): LiveConsultListConfInfo{
            val item = LiveConsultListConfInfo(conftype)
            itemObj?.let {
                item.title = itemObj.optString("title")
                item.type = itemObj.optInt("type")
                item.fee = itemObj.optInt("fee")
                item.sp_fee = itemObj.optInt("sp_fee")
                item.android_fee = itemObj.optInt("android_fee")
                item.android_sp_fee = itemObj.optInt("android_sp_fee")
                item.time = itemObj.optInt("time")
                item.is_sp = itemObj.optInt("is_sp")
                item.model = itemObj.optInt("model")
                //parse 卷信息
                val payCouponInfoJson = itemObj.optJSONObject("pay_coupon_info")
                payCouponInfoJson?.let {
                    item.payCouponInfo = PayCouponInfo().apply {
                        parse(payCouponInfoJson)
                    }
                }
                val askCouponInfoJson = itemObj.optJSONObject("ask_coupon_info")
                askCouponInfoJson?.let {
                    item.askCouponInfo = AskCouponInfo().apply {
                        parse(askCouponInfoJson)
                    }
                }
            }

            return item
        }

        @JvmStatic
        fun parseToChatItemBean(confInfo: LiveConsultListConfInfo?): LivePayAudioChatItemBean?{
            confInfo?.let {
                val result = LivePayAudioChatItemBean()
                result.title = confInfo.title
                result.type = confInfo.type.toString()
                result.fee = confInfo.fee.toString()
                result.spFee = confInfo.sp_fee.toString()
                result.time = confInfo.time.toString()
                result.isSp = confInfo.is_sp.toString()
                result.model = confInfo.model.toString()
                return result
            }
            return null
        }
    }

}

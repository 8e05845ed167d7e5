/*
 * Models one row of a live consultation list, built from server JSON. The outer parseJson copies
 * fields from a JSON object into a new item. It hands the nested "answer_info" object to
 * ConsultListItemAnswerInfo.parseJson and keeps "mark_info" as a raw JSONArray. The constructor's
 * type picks the row kind from the ITEM_TYPE constants, and title rows carry only that type plus
 * defaults. Parsing never sets localIndex or showTopDivider, so callers must assign them.
 */
package com.baidu.searchbox.live.consult

import org.json.JSONArray
import org.json.JSONObject

/**
 * As a data class, equals, hashCode and copy use only type, so two items with the same type
 * compare equal whatever their other fields hold.
 */
data class LiveConsultListItemInfo(var type: Int) {
    var uk: String = ""
    var user_id: String = ""
    /**
     * Filled from the "pay_order_id" key, not "order_id".
     */
    var order_id: String = ""
    var index: Int = 0
    var await_duration: String = ""
    var nickname: String = ""
    /**
     * Holds the "image_33" string of the nested portrait object and stays empty when that object
     * is absent.
     */
    var portrait: String = ""
    var connect_status: Int = 0
    var appid: String = ""
    var cuid: String = ""
    var bim_uk: String = ""
    var subapp_version: String = ""
    var anonymity: Int = 0
    var anonymity_name: String = ""
    var pay: Int = 0
    var pay_money: Int = 0
    var title: String = ""
    var pay_du_value: Int = 0
    var duration: Long = 0L
    var connect_time: Long = 0L
    var consult_type: Int = 0
    var is_remind: Int = 0
    var status: Int = 0
    var check_status: Int = 0
    /**
     * Stays null only when parseJson received a null object, because the nested parser always
     * returns an instance.
     */
    var answer_info: ConsultListItemAnswerInfo? = null

    var localIndex: Int = 0
    var showTopDivider: Boolean = true

    var markInfo: JSONArray? = null

    class ConsultListItemAnswerInfo {
        var answer_status: Int = 0
        var duration: Long = 0
        var views_num: Int = 0
        var id: String = ""
        /**
         * Read from the "ask_id" key.
         */
        var askId: String = ""
        var ask_content: String = ""
        var video_url: String = ""

        companion object {
            const val ANSWER_STATUS_WAITING = 0
            const val ANSWER_STATUS_ANSWERING = 1
            const val ANSWER_STATUS_ANSWERED = 2

            /**
             * Missing keys leave each field at its default (empty string or zero), and a null
             * input returns an all-default instance rather than null.
             */
            @JvmStatic
            fun parseJson(itemObj: JSONObject?): ConsultListItemAnswerInfo {
                val info = ConsultListItemAnswerInfo()
                itemObj?.let {
                    info.id = it.optString("id")
                    info.askId = it.optString("ask_id")
                    info.ask_content = it.optString("ask_content")
                    info.video_url = it.optString("video_url")
                    info.views_num = it.optInt("views_num")
                    info.duration = it.optLong("duration")
                    info.answer_status = it.optInt("answer_status")
                }
                return info
            }
        }
    }

    companion object {
        const val CHECK_STATUS_REVIEW = 1
        const val STATUS_WAITING = 2
        const val STATUS_ANSWERED = 3
        const val CONSULT_TYPE_CHAT = 1
        const val CONSULT_TYPE_ASK = 2
        const val ANONYMITY_ON = 1
        const val ANONYMITY_OFF = 0

        const val ITEM_TYPE_CONSULT_UN_ANSWERED = 0
        const val ITEM_TYPE_CONSULT_ANSWERING = 1
        const val ITEM_TYPE_CONSULT_ANSWERED = 2
        const val ITEM_TYPE_CONSULT_TITLE = 3

        /**
         * A null itemObj yields an item with only type set, so answer_info remains null in that
         * case alone.
         */
        @JvmStatic
        fun parseJson(itemObj: JSONObject?, type: Int): LiveConsultListItemInfo {
            val info = LiveConsultListItemInfo(type)
            itemObj?.let {
                info.uk = it.optString("uk")
                info.user_id = it.optString("user_id")
                info.order_id = it.optString("pay_order_id")
                info.index = it.optInt("index")
                info.await_duration = it.optString("await_duration")
                info.nickname = it.optString("nickname")
                it.optJSONObject("portrait")?.let { portrait ->
                    info.portrait = portrait.optString("image_33")
                }
                info.connect_status = it.optInt("connect_status")
                info.appid = it.optString("appid")
                info.cuid = it.optString("cuid")
                info.bim_uk = it.optString("bim_uk")
                info.subapp_version = it.optString("subapp_version")
                info.anonymity = it.optInt("anonymity")
                info.anonymity_name = it.optString("anonymity_name")
                info.pay = it.optInt("pay")
                info.pay_money = it.optInt("pay_money")
                info.title = it.optString("title")
                info.pay_du_value = it.optInt("pay_du_value")
                info.duration = it.optLong("duration")
                info.connect_time = it.optLong("connect_time")
                info.consult_type = it.optInt("consult_type")
                info.is_remind = it.optInt("is_remind")
                info.status = it.optInt("status")
                info.check_status = it.optInt("check_status")
                // Given no "answer_info" key, optJSONObject passes null, and an all-default answer
                // object is still stored here.
                info.answer_info = ConsultListItemAnswerInfo.parseJson(it.optJSONObject("answer_info"))
                info.markInfo = it.optJSONArray("mark_info")
            }
            return info
        }

        /**
         * Title rows need no JSON, since every data field keeps its default.
         */
        fun createConsultTitleItem(): LiveConsultListItemInfo {
            return LiveConsultListItemInfo(ITEM_TYPE_CONSULT_TITLE)
        }
    }
}

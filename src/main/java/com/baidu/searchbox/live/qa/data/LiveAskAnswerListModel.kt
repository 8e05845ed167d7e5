/*
 * Parses one response object into three question lists grouped by state, a pair of on/off text
 * switches, and a log id. toModel walks answering_list, un_answered_list and answered_list in that
 * order. It tags each entry with the matching LiveAskAnswerItemInfo type, so later code can read
 * the state from the item alone, and then reads the switch block. toModel never sets errno,
 * errmsg, page, total, time or duration, so they keep their defaults.
 */
package com.baidu.searchbox.live.qa.data

import org.json.JSONObject

class LiveAskAnswerListModel {
    var errno: Int? = 0
    var errmsg = ""
    var logid: Int? = 0
    var answeringList = ArrayList<LiveAskAnswerItemInfo>()
    var unAnsweredList = ArrayList<LiveAskAnswerItemInfo>()
    var answeredList = ArrayList<LiveAskAnswerItemInfo>()
    var switch = Switch()
    var page = 0
    var total: Int? = 0


    /**
     * Maps toast_content to noticeSwitch and answer_box to inputHintSwitch. A missing key leaves a
     * disabled SwitchBean with empty text.
     */
    class Switch{
        var noticeSwitch = SwitchBean()
        var inputHintSwitch = SwitchBean()

        companion object{


            @JvmStatic
            fun parseJson(itemObj: JSONObject?): Switch {
            return Switch().apply {
                itemObj?.let{item ->
                    noticeSwitch =  SwitchBean.parseJson(item.optJSONObject("toast_content"))
                    inputHintSwitch = SwitchBean.parseJson(item.optJSONObject("answer_box"))

                }
            }
        }
    }
    }


    class SwitchBean{
        var isEnable = false
        var text = ""

        companion object{

            @JvmStatic
            fun parseJson(itemObj: JSONObject?): SwitchBean {
                return SwitchBean().apply {
                    itemObj?.let{item ->
                        isEnable = (item.optInt("enable", 0) == 1)
                        text = item.optString("text")
                    }
                }
            }
        }
    }

    var time: Long? = 0
    var duration: Long? = 0

    companion object {
        /**
         * A null input returns an empty model: three empty lists, the default Switch and logid 0.
         */
        fun toModel(dataObj: JSONObject?): LiveAskAnswerListModel {
            return LiveAskAnswerListModel().apply {
                dataObj?.let { dataObj->
                    logid = dataObj.optInt("logid")
                    val answeringArray = dataObj.optJSONArray("answering_list")
                    if (null != answeringArray) {
                        for (i in 0 until answeringArray.length()) {
                            // Entries that are not JSON objects make optJSONObject return null and
                            // are skipped, so a list can be shorter than its array. For example,
                            // [{…}, 5, {…}] yields two rows.
                            answeringArray.optJSONObject(i)?.let {
                                answeringList.add(LiveAskAnswerItemInfo.parseJson(it, LiveAskAnswerItemInfo.ITEM_TYPE_ANSWERING))
                            }
                        }
                    }

                    val unAnsweredArray = dataObj.optJSONArray("un_answered_list")
                    if (null != unAnsweredArray) {
                        for (i in 0 until unAnsweredArray.length()) {
                            unAnsweredArray.optJSONObject(i)?.let {
                                unAnsweredList.add( LiveAskAnswerItemInfo.parseJson(it, LiveAskAnswerItemInfo.ITEM_TYPE_UN_ANSWERED))
                            }
                        }
                    }

                    val answeredArray = dataObj.optJSONArray("answered_list")
                    if (null != answeredArray) {
                        for (i in 0 until answeredArray.length()) {
                            answeredArray.optJSONObject(i)?.let {
                                answeredList.add( LiveAskAnswerItemInfo.parseJson(it, LiveAskAnswerItemInfo.ITEM_TYPE_ANSWERED))
                            }
                        }
                    }

                    // Without a switch object, both switches stay disabled with empty text.
                    dataObj.optJSONObject("switch")?.let {
                        switch = Switch.parseJson(it)
                    }

                }
            }
        }
    }

}

/*
 * Wraps the body of the live-notice response. It exposes the notice switch state and one notice
 * parsed with NoticeListData's item type.
 */
package com.baidu.live.start.room.notice.data

import com.baidu.live.master.data.json.JsonWrapper
import org.json.JSONObject

/**
 * 直播公告数据
 */
class LiveNoticeData(data: JSONObject?) : JsonWrapper(data) {

    val switch = optObject("switch", ::SwitchData)

    val liveNotice: NoticeListData.NoticeItem = optObject("live_notice", NoticeListData::NoticeItem)

    /**
     * 开关数据
     */
    class SwitchData(data: JSONObject?) : JsonWrapper(data) {

        // enabled is true only when enable equals 1. Any other value gives false.
        val liveNotice = optObject("live_notice", ::LiveNoticeSwitch)

        /**
         * 直播公告开关
         */
        class LiveNoticeSwitch(data: JSONObject?) : JsonWrapper(data) {

            /**
             * 开关是否开启
             */
            val enabled: Boolean = optInt("enable") == 1
        }
    }
}

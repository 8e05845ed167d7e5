/*
 * Wraps the root of the notice-list response and turns each object in its data array into a
 * NoticeItem. Each item reads its id, status, word limits, colours and background once, at
 * construction. Title and content go through JsonPropertyHolder delegates keyed to notice_title
 * and notice_content, and content elements are read with optString. copy() parses the item's JSON
 * text into a new JSONObject, so the copy and the original do not share that object.
 */
package com.baidu.live.start.room.notice.data

import com.baidu.live.master.data.json.JsonWrapper
import com.baidu.live.start.util.JsonPropertyHolder
import com.baidu.live.start.util.JsonPropertyHolder.JsonListDelegate
import com.baidu.live.start.util.JsonPropertyHolder.StringJsonDelegate
import org.json.JSONObject

/**
 * 直播详细公告数据
 */
class NoticeListData(data: JSONObject?) : JsonWrapper(data) {

    /**
     * NoticeItem is also the type LiveNoticeData uses for live_notice, so a change to its fields
     * changes how both responses are parsed.
     */
    val items: List<NoticeItem> = optList("data", ::NoticeItem)

    /**
     * 直播单个公告数据
     */
    class NoticeItem(
        data: JSONObject?
    ): JsonPropertyHolder(data) {

        /**
         * 公告id
         */
        val noticeId: Int = optInt("notice_id")

        /**
         * 公告状态
         */
        var noticeStatus: Int = optInt("notice_status")

        /**
         * 公告内容数量
         */
        private val contentNumber: Int = optInt("content_number")

        /**
         * 公告标题最大字数限制
         */
        val titleWordNumberMax: Int = optInt("title_word_number_max")

        /**
         * 公告标题最小字数限制
         */
        val titleWordNumberMin: Int = optInt("title_word_number_min")

        /**
         * 公告内容最大字数限制
         */
        val contentWordNumberMax: Int = optInt("content_word_number_max")

        /**
         * 公告内容最小字数限制
         */
        val contentWordNumberMin: Int = optInt("content_word_number_min")

        /**
         * 背景地址
         */
        val backImgUrl: String = optString("back_img_url")

        /**
         * 标题颜色
         */
        val titleColor: String = optString("title_color")

        /**
         * 内容颜色
         */
        val contentColor: String = optString("content_color")

        /**
         * 公告标题
         */
        var noticeTitle: String by StringJsonDelegate("notice_title")

        /**
         * 公告内容
         */
        var noticeContent: List<String> by JsonListDelegate("notice_content") { array, i ->
            array.optString(i)
        }

        /**
         * 以当前的 JSON 数据创建一个新的公告
         */
        fun copy(): NoticeItem {
            // noticeStatus is a plain field, not a JSON delegate. The copy therefore reads it from
            // a copy of the current JSON.
            return NoticeItem(JSONObject(data.toString()))
        }
    }
}

/*
 * Holds one comment notice: its text, button label and link, type, subtype and button-shield flag.
 * After construction, where each field defaults to null, fields change only through
 * updateFromJson, which overwrites all six and returns the same instance. equals, hashCode and
 * toString all cover those six fields.
 */
package com.baidu.live.master.data

import org.json.JSONObject

/**
 * 公告
 */
class CommentNoticeBean(noticeContent: String? = null, noticeBtnText: String? = null, noticeBtnUrl: String? = null,
                        noticeType: Int? = null, noticeSubType: Int? = null ,noticeIsButtonShield: Int? = null) {

    var noticeContent: String? = noticeContent
        private set
    var noticeBtnText: String? = noticeBtnText
        private set
    var noticeBtnUrl: String? = noticeBtnUrl
        private set
    var noticeType: Int? = noticeType
        private set
    var noticeSubType: Int? = noticeSubType
        private set
    var noticeIsButtonShield: Int? = noticeIsButtonShield
        private set

    /**
     * Missing string keys become the empty string and missing int keys become 0, so no earlier
     * value survives. With a null json the strings and noticeSubType become null, while noticeType
     * and noticeIsButtonShield become 0. For example, {"text":"hi"} gives content "hi", an empty
     * title and url, and 0 for all three ints.
     */
    fun updateFromJson(json: JSONObject?): CommentNoticeBean {
        noticeContent = json?.optString("text")
        noticeBtnText = json?.optString("title")
        noticeBtnUrl = json?.optString("url")
        noticeType = json?.optInt("type", 0)?: 0
        noticeSubType = json?.optInt("sub_type")
        noticeIsButtonShield = json?.optInt("is_button_shield", 0)?: 0
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CommentNoticeBean) {
            return false
        }

        return noticeContent == other.noticeContent
                && noticeBtnText == other.noticeBtnText
                && noticeBtnUrl == other.noticeBtnUrl
                && noticeType == other.noticeType
                && noticeSubType == other.noticeSubType
                && noticeIsButtonShield == other.noticeIsButtonShield

    }

    /**
     * Combines the same six fields that equals compares, with null counting as 0, so the result
     * changes whenever updateFromJson changes a field.
     */
    override fun hashCode(): Int {
        var result = noticeContent?.hashCode() ?: 0
        result = 31 * result + (noticeBtnText?.hashCode() ?: 0)
        result = 31 * result + (noticeBtnUrl?.hashCode() ?: 0)
        result = 31 * result + (noticeType?.hashCode() ?: 0)
        result = 31 * result + (noticeSubType?.hashCode() ?: 0)
        result = 31 * result + (noticeIsButtonShield?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveBCommentNoticeBean(noticeContent=$noticeContent," +
                " noticeBtnText=$noticeBtnText, noticeBtnUrl=$noticeBtnUrl," +
                " noticeType=$noticeType," +
                " noticeSubType=$noticeSubType," +
                " noticeIsButtonShield=$noticeIsButtonShield)"
    }
}

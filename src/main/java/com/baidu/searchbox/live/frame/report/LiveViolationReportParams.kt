/*
 * Parameter bundles for violation reporting: one for reporting a user's message, one for reporting
 * a room, and one for fetching the list of report types. Each nested class extends BaseParams on
 * its own, and the companion holds the numeric codes for the two report kinds.
 */
package com.baidu.searchbox.live.frame.report

import com.baidu.searchbox.live.data.BaseParams
import com.baidu.searchbox.live.frame.LiveAction

sealed class LiveViolationReportParams private constructor(): BaseParams() {

    /**
     * Keeps the originating action next to the reported message's fields; us_words is the only
     * nullable field here.
     */
    data class RequestReportUserViolation(
        val origin: LiveAction.ViolationReportAction.RequestReportUserViolation,
        val room_id: String,
        val author_id: String,
        val author_name: String,
        val dm_content: String,
        val create_time: String,
        val message_id: String,
        val dm_source: String,

        val us_author: String,
        val us_uid: String,
        val us_type: String,
        val us_words: String?
    ): BaseParams()


    /**
     * Only reason may be null; every identity and tag field is required.
     */
    data class RequestReportRoomViolation(
        val audience_uid: String,
        val audience_uname: String,
        val anchor_uid: String,
        val anchor_uname: String,
        val room_id: String,
        val tag: String,
        val reason: String?
    ): BaseParams()

    data class FetchViolationReportTypeList(
        val tag_type: Int
    ): BaseParams()

    /**
     * Codes that tell a user report (1) from a room report (2).
     */
    companion object {
        const val VIOLATION_REPORT_TYPE_USER = 1
        const val VIOLATION_REPORT_TYPE_ROOM = 2
    }

}

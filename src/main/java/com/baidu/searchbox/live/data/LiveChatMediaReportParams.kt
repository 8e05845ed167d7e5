/*
 * Holds the room, order, action code, stream error rate and source for a media report.
 */
package com.baidu.searchbox.live.data

data class LiveChatMediaReportParams(
    val liveRoomId: String,
    val orderId: String,
    val action: Int,
    val streamErrorRate: String,
    val source: String
) : BaseParams()

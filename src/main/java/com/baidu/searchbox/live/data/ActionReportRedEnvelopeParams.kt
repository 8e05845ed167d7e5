package com.baidu.searchbox.live.data

/**
 * Reports a user action (like, share, follow, ...) that counts towards a room's red envelope.
 */
data class ActionReportRedEnvelopeParams(
    val roomId: String,
    val anchorId: String,
    val action: String,
    val actionValue: String,
    val materialId: String = ""
) : BaseParams()

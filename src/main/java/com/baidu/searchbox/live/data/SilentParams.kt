/*
 * Holds nullable room, anchor, user and manager ids plus an optional operation type.
 */
package com.baidu.searchbox.live.data

data class SilentParams(
    val roomId: String?,
    val anchorUid: String?,
    val operationType: Int?,
    val uid: String?,
    val managerId: String?,
) : BaseParams()

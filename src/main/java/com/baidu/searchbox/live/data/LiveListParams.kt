/*
 * Carries the room, page session, ext and source sent when fetching the slide list.
 */
package com.baidu.searchbox.live.data

data class LiveListParams(
    val roomId: String,
    val pageSession: String,
    val ext: String,
    val source: String
) : BaseParams()

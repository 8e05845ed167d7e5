package com.baidu.searchbox.live.data.bean

/**
 * A task message of the chat (service type 10013: someone followed, shared, ...): who did it (name,
 * and num people in all), the text shown for it, and whether it invites the viewer to follow too
 * (followGuide 1).
 */
data class LiveIMTaskInfoBean(
    val name: String?,
    val num: Int,
    val content: String?,
    val followGuide: Int
)

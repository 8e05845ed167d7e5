/*
 * Describes one harmony voice option; the mutable isShowBorder flag is part of equality.
 */
package com.baidu.rap.app.editvideo.entity

data class HarmonyVoice(
    val id: Int,
    val name: String,
    val iconResources: Int,
    var isShowBorder: Boolean,
)

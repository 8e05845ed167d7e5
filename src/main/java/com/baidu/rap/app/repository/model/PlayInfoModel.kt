/*
 * Playback details for one item; cmd is the only field that may be null.
 */
package com.baidu.rap.app.repository.model

data class PlayInfoModel(
    val duration: Int,
    val first_frame_url: String,
    val nid: String,
    val cmd: String?,
    val aspect_ratio: Float,
    val clarity_info: ClarifyInfoModel
)

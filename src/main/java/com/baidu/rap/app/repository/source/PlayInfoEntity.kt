/*
 * Bundles playback data around one nested ClarityInfoEntity and an Int duration.
 */
package com.baidu.rap.app.repository.source

data class PlayInfoEntity(
    val nid: String,
    val duration: Int,
    val clarity_info: ClarityInfoEntity,
    val first_frame_url: String,
    val aspect_ratio: String
)

/*
 * Immutable record of duration, nid, aspect_ratio, first_frame_url and a ClarifyInfoModel.
 */
package com.baidu.rap.data.repository

data class PlayInfoModel(
    val duration: Int,
    val first_frame_url: String,
    val nid: String,
    val aspect_ratio: Float,
    val clarity_info: ClarifyInfoModel
)

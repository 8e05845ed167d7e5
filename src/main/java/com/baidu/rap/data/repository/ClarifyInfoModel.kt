/*
 * Carries five read-only strings, including vodVideoHW, plus an Int videoBps and a Float
 * videoSize.
 */
package com.baidu.rap.data.repository

data class ClarifyInfoModel(
    val key: String,
    val rank: String,
    val title: String,
    val url: String,
    val videoBps: Int,
    val vodVideoHW: String,
    val videoSize: Float
)

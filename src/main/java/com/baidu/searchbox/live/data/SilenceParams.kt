/*
 * Holds a required id and room id, inheriting all behavior from BaseParams.
 */
package com.baidu.searchbox.live.data

data class SilenceParams(
    val id: String,
    val roomId: String,
)  : BaseParams()

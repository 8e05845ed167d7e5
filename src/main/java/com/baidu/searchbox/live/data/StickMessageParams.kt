/*
 * Bundles a room id, cast id, message bean and operation code, with no BaseParams overrides.
 */
package com.baidu.searchbox.live.data

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

data class StickMessageParams(
    val roomId: String,
    val castId: Long,
    val messageBean: LiveMessageBean,
    val operation: Int,
): BaseParams()

/*
 * Bundles the room, user and feed identifiers and a follow flag for a follow request, with an
 * optional callback that receives a Boolean.
 */
package com.baidu.searchbox.live.data

data class FollowParams(
    val roomId: String,
    val status: Int,
    val followid: String,
    val uk: String,
    val type: String,
    val isFollow: Boolean,
    val feedId: String,
    val from: String = "",
    val callback: ((isAddOperator: Boolean) -> Unit)? = null
) : BaseParams()

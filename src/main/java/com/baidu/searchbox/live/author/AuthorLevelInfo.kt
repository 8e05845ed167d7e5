/*
 * Immutable snapshot of an anchor's name, avatar, level progress and experience bounds, usable as
 * a frame State.
 */
package com.baidu.searchbox.live.author

import com.baidu.live.arch.frame.State

data class AuthorLevelInfo(
    val name: String,
    val avatar: String,
    val level: Int,
    val nextLevel: Int,
    val levelMax: Boolean,
    val exp: Long,
    val expMin: Long,
    val expMax: Long,
) : State

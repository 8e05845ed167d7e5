package com.baidu.searchbox.live.author

import com.baidu.live.arch.frame.State

/**
 * Data class, so two instances are equal when level and levelImg match.
 */
data class AuthorLevel(val level: Int, val levelImg: String) : State

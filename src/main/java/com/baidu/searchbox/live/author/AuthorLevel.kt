/*
 * Stores an author's level and level image as frame state; getAuthorLevel reads it from
 * LiveState.states, giving null if it is absent or another type.
 */
package com.baidu.searchbox.live.author

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveState

data class AuthorLevel(val level: Int, val levelImg: String) : State


const val LEVEL_SYSTEM_AUTHOR_LEVEL = "LEVEL_SYSTEM_AUTHOR_LEVEL"

fun LiveState.getAuthorLevel(): AuthorLevel? {
    return states[LEVEL_SYSTEM_AUTHOR_LEVEL] as? AuthorLevel
}

package com.baidu.searchbox.live.author

import com.baidu.searchbox.live.frame.LiveState

const val LEVEL_SYSTEM_AUTHOR_LEVEL = "LEVEL_SYSTEM_AUTHOR_LEVEL"

val LiveState.authorLevel: AuthorLevel?
    get() {
        // Null when no author level is stored or the entry has another type.
        return states[LEVEL_SYSTEM_AUTHOR_LEVEL] as? AuthorLevel
    }

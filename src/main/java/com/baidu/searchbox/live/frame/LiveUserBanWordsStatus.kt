/*
 * Immutable state holding a user's ban-words status code, defaulting to zero.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State

data class LiveUserBanWordsStatus(val status: Int = 0) : State {
    companion object {
        const val KEY_USER_BAN_WORDS_STATUS = "user_ban_words_status"
    }
}

/*
 * Models follow results as store states: a followed id and type with its flag, a failure, or
 * updated user info, which LiveState reads under KEY_USER_INFO.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.data.bean.UserInfoBean

sealed class Follow : State {

    companion object {
        const val KEY = "follow"
        const val KEY_USER_INFO = "user_info"
    }

    data class Success(val id: String, val type: String, val isFollow: Boolean = false) : Follow()
    object Error : Follow()
    data class UpdateUserInfo(val bean: UserInfoBean) : Follow()

}

package com.baidu.searchbox.live.api.imx.mode

/**
 * The sender of a message: whether signed in, avatar, uid and the name shown.
 */
data class AccountInfo(
    val isLogin: Boolean,
    val portrait: String,
    val uid: String,
    val name: String
)

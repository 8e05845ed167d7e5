/*
 * Pairs a room id with an author, using BaseParams unchanged.
 */
package com.baidu.searchbox.live.data

data class UserBanWordsStatusParams(
    val room_id: String,
    val author: String,
) : BaseParams()

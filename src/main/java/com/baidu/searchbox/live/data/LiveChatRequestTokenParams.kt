/*
 * Holds the app id and imuk value for a chat token request.
 */
package com.baidu.searchbox.live.data

data class LiveChatRequestTokenParams(
    val appid: String,
    val imuk: String) : BaseParams() {
}

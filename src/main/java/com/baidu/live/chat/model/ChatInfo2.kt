/*
 * Plain holder for a nullable title and content, both null until set.
 */
package com.baidu.live.chat.model

class ChatInfo2 {
    var title: String? = null
    var content: String? = null
}

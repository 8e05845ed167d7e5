/*
 * Plain holder for a nullable level and label, both null until assigned.
 */
package com.baidu.live.chat.model

class ChatOptions {
    var level: Int? = null
    var label: String? = null
}

/*
 * Mutable holder of nullable settings, each starting from a non-null default.
 */
package com.baidu.live.chat.model

class AudioChatConfig() {
    var status: Int? = 0
    var title: String? = ""
    var subtitle: String? = ""
    var content : String? = ""
    var mode: String? = "0"
    var note : String? = ""
    var level: Int? = 3
    var tag: String? = ""
    var extra: String? = ""
}

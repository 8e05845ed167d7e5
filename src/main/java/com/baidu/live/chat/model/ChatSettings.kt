package com.baidu.live.chat.model

class ChatSettings {
    /**
     * The only non-null field; it starts false, so settings begin disabled.
     */
    var enabled: Boolean = false
    var roomName: String? = null
    var mode: Int? = 0
    var url: String? = ""
    var maxCount: Int? = 0
    var quality: String? = "0"
    var background: String? = ""
    var volume: Int? = 0
    var theme: String? = ""
    var language: String? = ""
    var fontSize: String? = ""
    var region: String? = ""
}

package com.baidu.live.chat.model

class ChatSettings {
    /**
     * The only non-null field; it starts false, so settings begin disabled.
     */
    var isEnabled: Boolean = false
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

    /**
     * The answer to a join, pay or quit request as its readers name it: errno, usermsg, logid, and
     * for a join data.heart_expire, data.anonymity == 1 and data.anonymity_name.
     */
    var code: Int = 0
    var message: String? = null
    var logId: String? = null
    var interval: Int? = null
    var isAnonymous: Boolean = false
    var nickname: String? = null
}

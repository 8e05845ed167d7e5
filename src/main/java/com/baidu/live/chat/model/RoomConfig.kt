/*
 * Mutable room settings with defaults; retryLimit starts at 3 and type at "0".
 */
package com.baidu.live.chat.model

class RoomConfig {
    var priority:Int? = 0
    var tag:String? = ""
    var avatar:String? = ""
    var type:String? = "0"
    var nickname:String? = ""
    var retryLimit:Int? = 3
    var token:String? = ""
    var extra:String? = ""
}

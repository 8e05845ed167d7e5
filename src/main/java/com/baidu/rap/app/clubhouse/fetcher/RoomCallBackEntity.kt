/*
 * Holds the fields of a room callback result in mutable properties, defaulting to zero and empty
 * strings.
 */
package com.baidu.rap.app.clubhouse.fetcher

class RoomCallBackEntity {
    var callBackType: Int = 0
    var roomId: String = ""
    var roomName: String = ""
    var errorCode: Int = 0
    var errorMsg: String = ""
    var extJson: String = ""
}

/*
 * Builds the QR request, sending a room-entry link that carries the room id as the "link"
 * parameter.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.adp.framework.message.HttpMessage

class QrCodeReq(roomId: String) : HttpMessage(QrCodeCmd.qrCodeCmd) {
    init {
        addParam("link", "liveapp://v14/live/enterRoom?params={\"roomId\":\"$roomId\"}&upgrade=0")
    }
}

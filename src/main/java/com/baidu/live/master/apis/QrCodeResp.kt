/*
 * Decodes the QR reply by taking data.content as qrBase64. A missing object or field leaves an
 * empty string, and a null body skips decoding.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
import org.json.JSONObject

class QrCodeResp : JsonHttpResponsedMessage(QrCodeCmd.qrCodeCmd) {
    var qrBase64: String = ""
    override fun decodeLogicInBackGround(cmd: Int, retJson: JSONObject?) {
        if (cmd == QrCodeCmd.qrCodeCmd && retJson == null) {
            return
        }
        super.decodeLogicInBackGround(cmd, retJson)
        qrBase64 = retJson?.optJSONObject("data")?.optString("content") ?: ""
    }
}

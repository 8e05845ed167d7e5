/*
 * Fetches a QR code for a room. requestQrCode sends a QrCodeReq for the room id through a freshly
 * registered QrCodeCallback under QrCodeCmd.qrCodeCmd. Success hands the decoded base64 string to
 * the listener, failure hands on the code and message, and finish unregisters the helper.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.utils.HttpApiHelper

class QrCodeApi {
    companion object QrCodeRequester {
        fun requestQrCode(roomId: String, listener: DataListener<String>) {
            // Each call gets a new callback instance, so separate requests never share a helper or
            // listener.
            QrCodeCallback(
                    listener,
                    QrCodeCmd.qrCodeCmd,
                    "http://livetool.example/livetool/api/geqrcode",
                    QrCodeReq::class.java,
                    QrCodeResp::class.java
            ).register().request(QrCodeReq(roomId))
        }

        /**
         * The overrides downcast to QrCodeReq and QrCodeResp, which matches the classes passed in
         * requestQrCode.
         */
        class QrCodeCallback(private val listener: DataListener<String>, cmd: Int, url: String, requestClass: Class<*>?, responseClass: Class<*>?) : HttpApiHelper<HttpMessage, HttpResponsedMessage>(cmd, url, requestClass as Class<HttpMessage>?, responseClass as Class<HttpResponsedMessage>?) {
            override fun onFailure(message: HttpMessage, errorCode: Int, errorMessage: String?) {
                handleFailure(message as QrCodeReq, errorCode, errorMessage)
            }

            override fun onFinish(message: HttpMessage) {
                handleFinish(message as QrCodeReq)
            }

            override fun onSuccess(message: HttpMessage, response: HttpResponsedMessage) {
                handleSuccess(message as QrCodeReq, response as QrCodeResp)
            }

            fun handleSuccess(request: QrCodeReq, response: QrCodeResp) {
                listener.let {
                    // The string is empty when the reply lacks data.content, so success can carry
                    // an empty value.
                    listener.onSuccess(response.qrBase64)
                }
            }

            fun handleFailure(request: QrCodeReq, errorCode: Int, errorMessage: String?) {
                listener.let {
                    listener.onFailure(errorCode, errorMessage)
                }
            }

            fun handleFinish(request: QrCodeReq) {
                unregister()
            }
        }
    }
}

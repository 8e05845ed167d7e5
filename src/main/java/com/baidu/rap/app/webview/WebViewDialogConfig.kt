/*
 * Builds a dialog configuration from a JSON object by copying six keys into nullable fields. A
 * null object returns null rather than a config.
 */
package com.baidu.rap.app.webview

import org.json.JSONException
import org.json.JSONObject

class WebViewDialogConfig {
    var isBack: Boolean? = null
    var visible: Boolean? = null
    var title: String? = null
    var content: String? = null
    var okText: String? = null
    var cancelText: String? = null

    companion object {

        /**
         * 解析配置
         */
        @JvmStatic
        fun parse(dialogJsonObject: JSONObject?): WebViewDialogConfig? {
            dialogJsonObject ?: return null
            val config = WebViewDialogConfig()
            try {
                // The JSON key is the lowercase "isback". The opt getters return a default for a
                // missing key, so every field is set once parse returns.
                config.isBack = dialogJsonObject.optBoolean("isback")
                config.visible = dialogJsonObject.optBoolean("visible")
                config.title = dialogJsonObject.optString("title")
                config.content = dialogJsonObject.optString("content")
                config.okText = dialogJsonObject.optString("okText")
                config.cancelText = dialogJsonObject.optString("cancelText")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return config
        }
    }
}

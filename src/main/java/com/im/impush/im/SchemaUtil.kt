/*
 * Opens app links by firing ACTION_VIEW intents, and tags push-launched links with a launchChannel
 * query parameter. The constants compose the app's link addresses; SCHEME_USER_CHAT ends with
 * "?params=", so callers append the parameter value to it. Both open methods return silently on a
 * null link and log, rather than propagate, any failure from parsing or starting the activity.
 */
package com.im.impush.im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import common.utils.LogUtils2

/**
 * Schema 工具
 */
class SchemaUtil {

    companion object {

        const val TAG = "SchemaUtil"

        const val UK_PARAMS = "uk"
        const val PARAMS = "?params="
        const val KEY_PARAMS = "params"

        const val BAIDUDRAMA_SCHEME = "bdhiphop://"

        const val HOST_CHAT = "chat"
        const val HOST_WEBVIEW = "webview"
        const val HOST_AUTHOR = "author"
        const val PATH_WEBVIEW = ""
        const val PATH_CHAT_DETAIL = "/detail"
        const val PATH_FEEDBACK = "/feedback"
        const val PATH_MINE = "/my"
        const val INTENT_URL = "url"

        const val SCHEME_WEBVIEW = BAIDUDRAMA_SCHEME + HOST_WEBVIEW
        const val SCHEME_USER_CHAT = BAIDUDRAMA_SCHEME + HOST_CHAT + PATH_CHAT_DETAIL + PARAMS
        const val SCHEME_PERSON_REPORT = BAIDUDRAMA_SCHEME + HOST_AUTHOR + PATH_FEEDBACK
        const val SCHEME_USER_MINE = BAIDUDRAMA_SCHEME + HOST_AUTHOR + PATH_MINE

        @JvmStatic
        fun openSchemeWithFlag(context: Context, scheme: String?, isNewTask: Boolean) {
            if (scheme == null) {
                return
            }
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // This flag is required when the context is not an Activity, such as an Application or
            // Service context.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                intent.data = Uri.parse(scheme)
                context.startActivity(intent)
            } catch (e: Exception) {
                LogUtils2.log(TAG, "异常：${e.toString()}")
            }
        }

        @JvmStatic
        fun openScheme(context: Context, scheme: String?) {
            LogUtils2.log(TAG, "schema:$scheme")
            if (scheme == null) {
                return
            }
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            try {
                intent.data = Uri.parse(scheme)
                context.startActivity(intent)
            } catch (e: Exception) {
                LogUtils2.log(TAG, "异常：${e.toString()}")
            }
        }


        /**
         * 拼接launchchannel标识
         */
        @JvmStatic
        fun appendLaunchChannel(schemaUrl: String?): String {
            // Null or empty input returns an empty string rather than the input.
            if (TextUtils.isEmpty(schemaUrl) || schemaUrl == null) {
                return ""
            }
            val uri = Uri.parse(schemaUrl)
            val sourceValue = uri.getQueryParameter("launchChannel")
            LogUtils2.log(TAG, "sourceValue:$sourceValue")

            val schemaBuilder = StringBuilder(schemaUrl)
            try {
                if (TextUtils.equals(sourceValue,"")) {
                    val index = schemaBuilder.indexOf("&launchChannel=").let { if (it < 0) schemaBuilder.indexOf("?launchChannel=") else it }
                    val value = "push"
                    schemaBuilder.insert(index + "&launchChannel=".length, value)
                } else if (sourceValue == null) {
                    schemaBuilder.insert(schemaBuilder.length, (if (schemaUrl.contains("?")) "&" else "?") + "launchChannel=" + "push")
                }
            } catch (e: Exception) {
                LogUtils2.log(TAG, "modifySource：${e.message}")
            }

            LogUtils2.log(TAG, "schemaBuilder:$schemaBuilder")
            return schemaBuilder.toString()
        }

    }

}

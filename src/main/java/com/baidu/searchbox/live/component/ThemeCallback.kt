/*
 * Reports the host's night mode to JavaScript as theme 1 when night mode is on and 0 when it is
 * off, with status 0 and an empty message.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import java.util.HashMap

import org.json.JSONObject

/**
 * theme回调
 */
internal class ThemeCallback : BaseAbstractCallback() {

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
        val json = JSONObject().apply {
            put("theme", if (LiveSdkRuntime.liveContext.isNightMode()) 1 else 0)
        }
        jsCallback.call(0, "", json)
    }
}

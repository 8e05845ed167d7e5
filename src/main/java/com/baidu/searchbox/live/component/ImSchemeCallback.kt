/*
 * Registers the current H5 page for IM messages: specialAction reads enable, msgType and
 * serviceType from the scheme params and registers them with the current web view, while action
 * does nothing, so no reply goes to JavaScript.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImBean
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImMannager

import java.util.HashMap

/**
 * 为当前H5页面注册IM消息
 */
internal class ImSchemeCallback : BaseAbstractCallback() {

    override fun specialAction(
        paramsMap: HashMap<String, String>,
        jsCallback: CallJsFunctionCallback,
        callback: ICommonCallback?
    ) {
        super.specialAction(paramsMap, jsCallback, callback)
        val json = SchemeUtils.parseJsonMap(paramsMap)
        // If the params fail to parse, all three values are null, and a missing key gives 0 from
        // optInt.
        val enable = json?.optInt("enable")
        val msgType = json?.optInt("msgType")
        val serviceType = json?.optInt("serviceType", 0)
        SchemeImMannager.register(SchemeImBean(enable, msgType, serviceType), callback?.getCurrentWebView())
    }

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
        return
    }
}

/*
 * Passes a router scheme result back to JavaScript: the message is parsed as JSON holding a
 * callback name and params, and the params' status, message and data are forwarded through the
 * wrapped jsCallback.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import org.json.JSONObject

/**
 * 统一scheme的回调：将H5回调函数的结果回传给js
 */
internal class CommonParamsSchemeCallBack(
    private val jsCallback: CallJsFunctionCallback
) : RouterService.LiveShowSchemeCallBack {

    /**
     * A null message returns without any JavaScript call, and the status argument is never read.
     */
    override fun onSchemeCallBack(status: Int, message: Any?) {
        // message 为H5页面执行的回调函数的参数
        if (message == null) {
            return
        }
        val objectJson = JSONObject(message.toString())
        //回调函数名
        val callback = objectJson.getString("callback")
        //回调函数参数
        val params = objectJson.getString("params") ?: return
        val jsonParams = JSONObject(params)
        //回调函数-status值
        val callbackStatus = jsonParams.getString("status").toInt()
        //回调函数-message值
        val callbackMsg = jsonParams.getString("message") ?: ""
        //回调函数-data值
        val data = jsonParams.get("data")
        val jsonData = JSONObject(data.toString())

        jsCallback.call(callbackStatus, callbackMsg, jsonData, 1, callback)
    }
}

/*
 * Reply channel from a scheme handler back to the page. The five-argument call picks the route by
 * type: 0 targets the callback query parameter and 1 targets callBackName, as SchemeUtils handles
 * it.
 */
package com.baidu.searchbox.live.scheme.business

import org.json.JSONObject

/**
 * 回调Js方法的接口，回调方法具体怎么实现交给实现者
 * 回调的方法接受三个参数，即status,message,data
 */
interface CallJsFunctionCallback {

    // 回调js函数三大参数，status,message,data
    @Deprecated(message = "No longer needed",
            replaceWith = ReplaceWith("call(status: Int, message: String, data: JSONObject, type: Int = 0, callBackName: String = \"\")"),
            level = DeprecationLevel.WARNING)
    fun call(status: Int, message: String, data: JSONObject)

    fun call(status: Int, message: String, data: JSONObject, type: Int = 0, callBackName: String = "")
}

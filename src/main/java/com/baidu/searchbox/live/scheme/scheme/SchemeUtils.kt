/*
 * Turns URLs intercepted from a web view into calls on registered scheme handlers, and sends their
 * results back to the page as JavaScript. checkSchemeType sorts a URL into web, built-in or other.
 * handleScheme pulls a fixed set of query parameters and dispatches to the handler whose key
 * equals the URI path, and handleOtherScheme first wraps a foreign URL into a built-in openScheme
 * URL. Replies pass through handleCommonJsCallback and the two script builders, which run a
 * javascript: call on the originating web view. notifyWebView and notifyWebViewByJsonArray
 * broadcast to every web view listed in SchemeWebViewMannager, and release clears the shared
 * registries.
 */
package com.baidu.searchbox.live.scheme.scheme

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import com.baidu.searchbox.live.scheme.SchemeWebViewMannager
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager
import com.baidu.searchbox.live.scheme.constant.SchemeConstant
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImMannager

import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONObject

object SchemeUtils {

    /**
     * Accepts one or more JavaScript identifiers joined by dots, e.g. "cb" or "window.app.cb". It
     * rejects parentheses, quotes, spaces or a leading digit, so only a name is placed in front of
     * "('".
     */
    private val JS_FUNCTION_NAME = Regex("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$")

    /**
     * Used by both script builders; a name that fails the pattern makes them return null, and then
     * nothing is run on the web view.
     */
    private fun isJsFunctionName(name: String?): Boolean = name != null && JS_FUNCTION_NAME.matches(name)

    /**
     * 判断scheme类型
     */
    @JvmStatic
    internal fun checkSchemeType(url: String?): Int {
        // Starts at DEFAULT_SCHEME (-1), which is also the value returned when parsing throws.
        var result: Int = SchemeConstant.DEFAULT_SCHEME
        try {
            val uri: Uri = Uri.parse(url)
            val schemeType: String? = uri.scheme
            if (schemeType != null && (schemeType.contains("https") || schemeType.contains("http"))) {
                return result
            }
            val host: String? = uri.host
            if (host != null && host.contains(SchemeConstant.DEFAULT_PROTOCOL)) {
                return SchemeConstant.NEED_HANDLE_SCHEME
            }

            return SchemeConstant.OTHER_SCHEME
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 拼接Js回调方法
     */
    @JvmStatic
    internal fun assembJavaScript(status: Int, message: String, data: JSONObject, type: String?): String? {
        try {
            // An empty or null name falls back to the default page function "callback".
            val tmpType = if (TextUtils.isEmpty(type)) SchemeConstant.CALLBACK else type
            // A non-identifier is rejected here, before any JSON is built, and null tells callers
            // to skip the web view call.
            if (!isJsFunctionName(tmpType)) {
                return null
            }
            val tmpObject = JSONObject().apply {
                put("status", status)
                put("message", message)
                put("data", data)
            }
            // URLEncoder applies form encoding, so the page receives percent-encoded JSON with
            // spaces as "+", e.g. type "cb" gives javascript:cb('%7B%22status%22%3A0...'); with no
            // quote left that could end the string literal.
            val encodeMessage: String = URLEncoder.encode(tmpObject.toString(), "utf-8")
            return StringBuilder("javascript").append(":").append(tmpType)
                    .append("('")
                    .append(encodeMessage)
                    .append("');").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception; callers treat null as nothing to send.
        return null
    }

    /**
     * Same call shape as assembJavaScript, but it passes raw JSON text, so the page gets a
     * directly parseable JSON string instead of a form-encoded one.
     */
    @JvmStatic
    internal fun assembJavaScriptWithNoEncode(status: Int, message: String, data: JSONObject, type: String?): String? {
        try {
            val tmpType = if (TextUtils.isEmpty(type)) SchemeConstant.CALLBACK else type
            if (!isJsFunctionName(tmpType)) {
                return null
            }
            // The escaping below doubles backslashes before it escapes quotes. In the reverse
            // order, the backslash added for each quote would itself be doubled and the quote
            // would close the literal; with this order it's becomes it\'s.
            val tmpObject = JSONObject().apply {
                put("status", status)
                put("message", message)
                put("data", data)
            }
            // 转义反斜杠和单引号，保证在单引号字符串里原样传给页面
            return StringBuilder("javascript").append(":").append(tmpType)
                    .append("('")
                    .append(tmpObject.toString().replace("\\", "\\\\").replace("'", "\\'"))
                    .append("');").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 处理跳转到其他界面的逻辑
     * @param url 协议地址
     */
    @JvmStatic
    internal fun handleScheme(url: String,
                              webview: WebView?,
                              iCallback: ICommonCallback?,
                              schemeCallbackMap: HashMap<String, BaseAbstractCallback>?) {
        // getQueryParameter returns the percent-decoded value, or null when the key is absent, so
        // only parameters that are actually present land in paramsMap.
        val uri: Uri = Uri.parse(url)
        // Only params, callback, tab and tag are copied, so any other query key is invisible to
        // handlers. The same map goes to action and specialAction and is read again when a reply
        // is sent, so a handler that changes CALLBACK redirects later replies.
        val paramsMap: HashMap<String, String> = HashMap()
        uri.getQueryParameter(SchemeConstant.PARAMS)?.let {
            paramsMap.put(SchemeConstant.PARAMS, it)
        }

        uri.getQueryParameter(SchemeConstant.CALLBACK)?.let {
            paramsMap.put(SchemeConstant.CALLBACK, it)
        }

        uri.getQueryParameter(SchemeConstant.TAB)?.let {
            paramsMap.put(SchemeConstant.TAB, it)
        }

        uri.getQueryParameter(SchemeConstant.TAG)?.let {
            paramsMap.put(SchemeConstant.TAG, it)
        }

        // With a null registry no handler runs and the page gets no reply.
        schemeCallbackMap?.let {
            for ((key, abstractCallback) in it) {
                uri.path?.takeIf { path -> path == key }?.let {
                    // For a match, action, otherCommonAction and specialAction run in that order
                    // on the same handler, and each reply object is bound to this webview and
                    // paramsMap.
                    abstractCallback.action(paramsMap, object : CallJsFunctionCallback {
                        // The three-argument form always targets the callback query parameter with
                        // form-encoded JSON; without that parameter it does nothing.
                        override fun call(status: Int, message: String, data: JSONObject) {

                            val callbackName = paramsMap[SchemeConstant.CALLBACK]

                            // 如果回调方法板已经为空了，直接返回就行
                            callbackName?.let {
                                try {
                                    // 拼接回调js方法
                                    val javaScript = assembJavaScript(status, message, data, it)
                                    javaScript?.let {
                                        // 调用jsCallback回调方法
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            // evaluateJavascript exists from API level 19; on
                                            // older devices loadUrl runs the same javascript: URL
                                            // instead.
                                            webview?.evaluateJavascript(it, null)
                                        } else {
                                            webview?.loadUrl(it)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Delegates to handleCommonJsCallback, so type 0 behaves like the
                        // three-argument call above and type 1 uses callBackName with raw JSON.
                        override fun call(status: Int, message: String, data: JSONObject, type: Int, callBackName: String) {
                            handleCommonJsCallback(type, paramsMap, status, message, data, webview, callBackName)
                        }

                    })
                    // Receives the page-level callback object, e.g. for setting a title, which may
                    // be null.
                    abstractCallback.otherCommonAction(iCallback)
                    // Gets a reply object that behaves like the one given to action, plus the
                    // ICommonCallback.
                    abstractCallback.specialAction(paramsMap, object : CallJsFunctionCallback {
                        override fun call(status: Int, message: String, data: JSONObject) {

                            val callbackName = paramsMap[SchemeConstant.CALLBACK]

                            // 如果回调方法板已经为空了，直接返回就行
                            callbackName?.let {
                                try {
                                    // 拼接回调js方法
                                    val javaScript = assembJavaScript(status, message, data, it)
                                    javaScript?.let {
                                        // 调用jsCallback回调方法
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            webview?.evaluateJavascript(it, null)
                                        } else {
                                            webview?.loadUrl(it)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun call(status: Int, message: String, data: JSONObject, type: Int, callBackName: String) {
                            handleCommonJsCallback(type, paramsMap, status, message, data, webview, callBackName)
                        }
                    }, iCallback)
                }
            }
        }
    }

    /**
     * Chooses the reply route by type: 0 uses the function named by the callback query parameter
     * with form-encoded JSON, 1 uses the explicit callBackName with escaped raw JSON, and any
     * other value sends nothing.
     */
    private fun handleCommonJsCallback(type: Int, hashMap: HashMap<String, String>, status: Int, message: String,
                                       data: JSONObject, webview: WebView?, callBackName: String?) {
        if (type == 0) {

            val callbackName = hashMap[SchemeConstant.CALLBACK]

            // 如果回调方法板已经为空了，直接返回就行
            callbackName?.let {
                try {
                    // 拼接回调js方法
                    val javaScript = assembJavaScript(status, message, data, it)
                    javaScript?.let {
                        // 调用jsCallback回调方法
                        if (Build.VERSION.SDK_INT >= 19) {
                            webview?.evaluateJavascript(it, null)
                        } else {
                            webview?.loadUrl(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (type == 1) {
            // The name in paramsMap is not used on this route; a null callBackName sends nothing,
            // and an empty one becomes "callback" inside the builder.
            callBackName?.let {
                try {
                    val javaScript: String? = assembJavaScriptWithNoEncode(status, message, data, it)
                    javaScript?.let {
                        // 调用jsCallback回调方法
                        if (Build.VERSION.SDK_INT >= 19) {
                            webview?.evaluateJavascript(it, null)
                        } else {
                            webview?.loadUrl(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 处理其他协议，包装成内部的openScheme协议再处理
     */
    @JvmStatic
    internal fun handleOtherScheme(url: String, webview: WebView?, iCallback: ICommonCallback?,
                                   schemeCallbackMap: HashMap<String, BaseAbstractCallback>?) {
        // Without a web view nothing is dispatched, so registered handlers never run for such
        // URLs.
        if (webview == null) {
            return
        }
        try {
            // The foreign URL travels as JSON {"scheme": url}, form-encoded into the params query
            // value; getQueryParameter in handleScheme decodes it back, and a handler can read it
            // through parseJsonMap.
            JSONObject().apply {
                put("scheme", url)
                val jsonString: String = URLEncoder.encode(toString(), "utf-8")
                // URLs starting with "baiduboxapp" go to path /inner/openSchemeWithCallBack with
                // callback=shoubai_callback, so replies call that page function. Other URLs go to
                // /inner/openScheme with no callback parameter, so three-argument and type 0
                // replies send nothing.
                if (url.startsWith("baiduboxapp")) {
                    handleScheme("${SchemeConstant.DEFAULT_PROTOCOL}://${SchemeConstant.DEFAULT_PROTOCOL}/inner/openSchemeWithCallBack?${SchemeConstant.PARAMS}=$jsonString&${SchemeConstant.CALLBACK}=shoubai_callback", webview, iCallback, schemeCallbackMap)
                } else {
                    handleScheme("${SchemeConstant.DEFAULT_PROTOCOL}://${SchemeConstant.DEFAULT_PROTOCOL}/inner/openScheme?${SchemeConstant.PARAMS}=$jsonString", webview, iCallback, schemeCallbackMap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 解析params参数
     */
    @JvmStatic
    fun parseJsonMap(paramsMap: HashMap<String, String>): JSONObject? {
        var jsonObject: JSONObject? = null
        try {
            // Reads only the params entry. Any parse exception, e.g. for text that is not a JSON
            // object, is logged and leaves null, so callers must check for null.
            jsonObject = JSONObject(paramsMap[SchemeConstant.PARAMS])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * 通知webview某一个信息发生了变化，
     * 让网页自动刷新相关数据
     */
    @JvmStatic
    fun notifyWebView(type: Int, payloadJsonObject: JSONObject) {
        try {
            // The page receives {status:0, message:"success", data:{type, payload}}, form-encoded,
            // as the argument of __onWebviewUpdate__.
            val messageObject = JSONObject().apply {
                put("type", type)
                put("payload", payloadJsonObject)
            }
            val javaScript: String? = SchemeUtils.assembJavaScript(0, "success", messageObject, "__onWebviewUpdate__")
            // One script string goes to every web view in SchemeWebViewMannager.webList; a null
            // list and null entries are skipped.
            javaScript?.let { script ->
                if (Build.VERSION.SDK_INT >= 19) {
                    SchemeWebViewMannager.webList?.forEach {
                        it?.evaluateJavascript(script, null)
                    }
                } else {
                    SchemeWebViewMannager.webList?.forEach {
                        it?.loadUrl(script)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Forwards the array unchanged to each listed web view through sendImMessage, with null as the
     * second argument.
     */
    fun notifyWebViewByJsonArray(imData: JSONArray, isHost: Boolean){
        SchemeWebViewMannager.webList?.forEach{
            it?.sendImMessage(imData, null)
        }
    }
    /**
     * 释放相关资源
     * 有静态变量的话，需要将其置为null，否则无法回收，导致内存泄漏
     * 对于已经不用了的其他资源，也需要需要手动释放
     */
    fun release() {
        // Clears the handler registry, the web view list and the IM state in that order; after
        // this, SchemeActionMannager.schemeCallbackMap stays null until the next register.
        SchemeActionMannager.release()
        SchemeWebViewMannager.releaseAllWebView()
        SchemeImMannager.release()
    }
}

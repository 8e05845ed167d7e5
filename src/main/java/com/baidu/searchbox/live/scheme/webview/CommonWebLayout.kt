/*
 * Hosts a web page in the live room and routes its navigations and events. The init block fills
 * the layout with a CommonWebView and installs a WebViewClient and a WebChromeClient. They forward
 * page events to the CommonWebCallback. Addresses that SchemeUtils classes as schemes are handed
 * to SchemeUtils with the ICommonCallback and the scheme map instead of being loaded. The page
 * registers IM filters through addIMFilterType, and sendImMessage then forwards only matching
 * messages to the page's script. release destroys the WebView and drops the callback references.
 */
package com.baidu.searchbox.live.scheme.webview

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.constant.SchemeConstant
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils
import com.baidu.searchbox.live.scheme.scheme.im.SchemeImBean
import org.json.JSONArray
import org.json.JSONObject

/**
 * A web page of the live room: a CommonWebView whose navigations to the room's own scheme (and to
 * other apps' schemes) go to the registered scheme callbacks instead of loading, and whose page
 * events go to the callback set.
 */
class CommonWebLayout(context: Context?) : FrameLayout(context!!), ICommonWebView {

    val webView: CommonWebView = CommonWebView(context!!)

    /**
     * Null until initSchemeMap; SchemeUtils receives it as it stands, null included.
     */
    private var schemeCallbackMap: HashMap<String, BaseAbstractCallback>? = null
    private var callback: CommonWebCallback? = null
    private var commonCallback: ICommonCallback? = null

    /**
     * The IM messages the page asked for, by message type and service type.
     */
    private val imFilters = ArrayList<SchemeImBean>()

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true stops the WebView from loading the address. Both scheme kinds are
                // handled here. Any other address loads unless the callback claims it, and no
                // callback means false, a normal load.
                return when (SchemeUtils.checkSchemeType(url)) {
                    SchemeConstant.NEED_HANDLE_SCHEME -> {
                        SchemeUtils.handleScheme(url!!, webView, commonCallback, schemeCallbackMap)
                        true
                    }
                    SchemeConstant.OTHER_SCHEME -> {
                        SchemeUtils.handleOtherScheme(url!!, webView, commonCallback, schemeCallbackMap)
                        true
                    }
                    else -> callback?.shouldOverrideUrlLoading(url) ?: false
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                callback?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                callback?.onPageFinished(url)
            }

            // Only main-frame failures reach the callback, so a failed image or script does not
            // report the page as broken; a missing error gives code 0.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) {
                    callback?.onReceivedError(request.url?.toString(), error?.errorCode ?: 0,
                        error?.description?.toString())
                }
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                callback?.doUpdateVisitedHistory(url, isReload)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                callback?.onReceivedTitle(title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                callback?.onProgressChanged(newProgress)
            }

            // With no callback this returns false and the WebView keeps its default confirm
            // handling; otherwise the callback decides and must complete the JsResult.
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return callback?.onJsConfirm(message, result) ?: false
            }
        }
    }

    /**
     * The scheme callbacks this page dispatches to, by the scheme's path.
     */
    fun initSchemeMap(map: HashMap<String, BaseAbstractCallback>) {
        schemeCallbackMap = map
    }

    fun setCallback(callback: CommonWebCallback?) {
        this.callback = callback
    }

    fun setCommonCallback(commonCallback: ICommonCallback?) {
        this.commonCallback = commonCallback
    }

    fun addIMFilterType(filter: SchemeImBean) {
        imFilters.add(filter)
    }

    /**
     * True when the page asked for IM messages.
     */
    fun hasIMFilter(): Boolean = imFilters.any { it.enable == 1 }

    /**
     * Hands the page the IM messages it asked for, through its __onIMMessage__ function.
     */
    fun sendImMessage(imData: JSONArray, resultCallback: ValueCallback<String?>?) {
        val messages = JSONArray()
        for (i in 0 until imData.length()) {
            val message = imData.optJSONObject(i) ?: continue
            // A non-numeric type gives null. A message with no data object gives a null service
            // type, which only a filter with service type null or -1 accepts.
            val type = message.optString("type").toIntOrNull()
            val serviceType = message.optJSONObject("data")?.optInt("service_type", -1)
            // Example: a filter with enable 1, msgType 107 and serviceType 400 keeps a message of
            // type "107" whose data.service_type is 400, and drops one with 401. With serviceType
            // null or -1, it keeps every type-107 message. Disabled filters never match.
            val wanted = imFilters.any {
                it.enable == 1 && it.msgType == type && (it.serviceType == null || it.serviceType == -1 || it.serviceType == serviceType)
            }
            if (wanted) {
                messages.put(message)
            }
        }
        // The page is not called when no message passed the filters.
        if (messages.length() == 0) {
            return
        }
        val script = SchemeUtils.assembJavaScript(0, "success", JSONObject().put("messages", messages), "__onIMMessage__")
        // A null script from assembJavaScript sends nothing and leaves resultCallback uncalled.
        script?.let { webView.evaluateJavascript(it, resultCallback) }
    }

    /**
     * Releases the page when all the room's pages are cleared.
     */
    fun releaseForClear() {
        // With the filters cleared, a later sendImMessage matches nothing and returns before
        // touching the WebView.
        imFilters.clear()
        (parent as? ViewGroup)?.removeView(this)
        release()
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String?>?) {
        webView.evaluateJavascript(script, resultCallback)
    }

    override fun reload() {
        webView.reload()
    }

    override fun onResume() {
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
    }

    override fun release() {
        // The WebView is detached before it is destroyed. Then the callbacks and the scheme map
        // are dropped, so this layout holds no reference to them.
        removeView(webView)
        webView.destroy()
        callback = null
        commonCallback = null
        schemeCallbackMap = null
    }
}

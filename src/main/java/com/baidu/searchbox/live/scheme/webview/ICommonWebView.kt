/*
 * Declares the WebView operations a host drives: loading, JavaScript evaluation, reload,
 * pause/resume and release.
 */
package com.baidu.searchbox.live.scheme.webview

import android.webkit.ValueCallback

interface ICommonWebView {
    fun loadUrl(url: String)
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String?>?)
    fun reload()
    fun onResume()
    fun onPause()
    fun release()
}

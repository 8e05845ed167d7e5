/*
 * No-op base for CommonWebCallback. Every event method here is empty, and the three Boolean hooks
 * return false, so a subclass overrides only the events it needs.
 */
package com.baidu.searchbox.live.scheme.scheme

import android.webkit.JsResult

import com.baidu.searchbox.live.scheme.webview.CommonWebCallback

abstract class CommonWebCallbackAdapter : CommonWebCallback {
    override fun onReloadWhenError() {}

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onReceivedError(url: String?, code: Int, description: String?) {}

    override fun shouldOverrideUrlLoading(url: String?): Boolean = false

    override fun doUpdateVisitedHistory(url: String?, isReload: Boolean): Boolean = false

    override fun onProgressChanged(progress: Int) {}

    override fun onReceivedTitle(title: String?) {}

    override fun onJsConfirm(msg: String?, result: JsResult?): Boolean = false

}

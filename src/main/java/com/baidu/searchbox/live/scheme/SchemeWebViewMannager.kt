/*
 * Creates web layouts for scheme pages and keeps each one in a shared set so they can be released
 * together later. getWebView gives each layout its own copy of the scheme callback map from
 * SchemeActionMannager. It then installs a web callback that forwards received titles and cancels
 * JS confirms. A common callback forwards dismiss, root view and current web view requests to the
 * caller's callback. releaseAllWebView calls releaseForClear on every tracked layout and then
 * empties the set.
 */
package com.baidu.searchbox.live.scheme

import android.app.Activity
import android.view.View
import android.webkit.JsResult
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager
import com.baidu.searchbox.live.scheme.scheme.CommonWebCallbackAdapter
import com.baidu.searchbox.live.scheme.webview.CommonWebLayout

object SchemeWebViewMannager {

    /**
     * Layouts are added on each getWebView call and leave only through the clear in
     * releaseAllWebView.
     */
    internal var webList: MutableSet<CommonWebLayout> = mutableSetOf()

    fun getWebView(context: Activity?, callback: ICommonCallback?): CommonWebLayout {
        val webView = CommonWebLayout(context)
        webList.add(webView)

        // A fresh map is filled here, so entries added to the shared map later do not reach this
        // layout, and a null shared map leaves it empty.
        val schemeCallbackMap= hashMapOf<String, BaseAbstractCallback>()
        SchemeActionMannager.schemeCallbackMap?.forEach {
            schemeCallbackMap.put(it.key,it.value)
        }

        webView.initSchemeMap(schemeCallbackMap)
        //设置普通的信息回调，title状态等等
        webView.setCallback(object : CommonWebCallbackAdapter() {

            override fun shouldOverrideUrlLoading(url: String?): Boolean {
                return super.shouldOverrideUrlLoading(url)
            }

            override fun onPageFinished(url: String?) {
            }

            override fun onPageStarted(url: String?) {
                super.onPageStarted(url)
            }

            override fun onReceivedTitle(title: String?) {
                super.onReceivedTitle(title)
                callback?.setTitle(title)
            }

            override fun onJsConfirm(message: String?, result: JsResult?): Boolean {
                // Every JS confirm is cancelled and reported as handled, so no confirm dialog is
                // shown.
                result?.cancel()
                return true
            }

        })
        //设置提供正常业务所需的回调
        webView.setCommonCallback(object : ICommonCallback() {
            override fun dismissDialog() {
                callback?.dismissDialog()
            }

            // Titles reach the caller through onReceivedTitle above, not through this method.
            override fun setTitle(title: String?) {
            }

            override fun getRootView(): View? {
                return callback?.getRootView()
            }

            override fun getCurrentWebView(): CommonWebLayout? {
                return callback?.getCurrentWebView()
            }

        })
        return webView
    }

    /**
     * 主动释放所有的webview
     */
    fun releaseAllWebView() {
        if (webList == null) {
            return
        }
        webList?.forEach {
            it.releaseForClear()
        }
        webList?.clear()
    }
}

/*
 * Declares the callbacks a standalone WebView passes to its host: URL interception, page start and
 * finish, load errors and reloading, title, progress, history updates and JavaScript confirm
 * dialogs, most of them returning a Boolean.
 */
package com.baidu.searchbox.live.scheme.webview

import android.webkit.JsResult

/**
 *
 * 独立webview的相关回调
 *
 */
public interface CommonWebCallback {

    //拦截跳转规则
    public fun shouldOverrideUrlLoading(url:String?):Boolean

    //出错后重新加载时的回调
    public fun onReloadWhenError()

    //onPageStarted时接受的回调
    public fun onPageStarted(url: String?)

    //onPageFinished时接受的回调
    public fun onPageFinished(url: String?)

    //onReceivedError时收到的回调
    public fun onReceivedError(url: String?, code: Int, description: String?)

    //onReceivedTitle时回调给title
    public fun onReceivedTitle(title: String?)

    //onProgressChanged时回调给进度
    public fun onProgressChanged(progress: Int)

    /**
     * Receives a visited-history update with its URL and whether the load is a reload.
     */
    public fun doUpdateVisitedHistory(url: String?, isReload: Boolean):Boolean

    // JS 的 confirm相关
    public fun onJsConfirm(msg: String?,result:JsResult?): Boolean
}

package com.baidu.searchbox.live.scheme.business

import android.view.View

import com.baidu.searchbox.live.scheme.webview.CommonWebLayout

/**
 * 里面的公共方法，就是一些可以复用到其他界面或者能通过CommonWebLayout获取到的
 * 1、设置标题,
 * 2、关闭页面，
 * 3、获取webview，
 * 4、获取界面的根布局,
 */
abstract class ICommonCallback {

    /**
     * 设置标题
     */
    abstract fun setTitle(title: String?)

    /**
     * 获取当前的CommonWebView
     */
    abstract fun getCurrentWebView(): CommonWebLayout?

    /**
     * 获取当前的根布局
     */
    abstract fun getRootView(): View?

    /**
     * dismiss show的弹框
     */
    abstract fun dismissDialog()
}

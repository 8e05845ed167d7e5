/*
 * Shows a page in a WebView with JavaScript enabled, below a back control wired to the click
 * listener given at construction. Callers display content by passing a URL to setUrl. render is
 * empty, so LiveState changes never alter this view.
 */
package com.baidu.searchbox.live.consult.paylink.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState

/**
 * 显示用户问答介绍webview
 */
class ConsultIntroduceView @JvmOverloads constructor(
    context: Context,
    private val onbackClickListener: View.OnClickListener?)
    : LinearLayout(context), Renderer<LiveState> {

    private lateinit var mRootView: View
    private var backView: View? = null
    private var webView: WebView? = null

    init {
        initView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        mRootView = inflater.inflate(R.layout.liveshow_consult_introduce_view_layout, this)
        backView = mRootView.findViewById(R.id.consult_introduce_back);
        // A null listener leaves the back control without a click handler.
        backView?.setOnClickListener(onbackClickListener);
        webView = mRootView.findViewById(R.id.webview);
        webView?.settings?.javaScriptEnabled = true
    }

    /**
     * The page starts loading at once; if the layout has no WebView with this id, the call does
     * nothing.
     */
    fun setUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun render(state: LiveState) {
    }
}

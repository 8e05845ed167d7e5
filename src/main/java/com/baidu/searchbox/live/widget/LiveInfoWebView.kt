/*
 * Hosts a lightweight browser view from the browser proxy service inside a vertical nested scroll
 * container that fills its viewport. A shimmer placeholder acts as the browser's loading view and
 * an error view offers retry. loadUrl, refreshUrl and retry start the shimmer, and the browser's
 * hide-loading callback stops it. Touch dispatch records where a gesture starts and, on downward
 * drags, tells the browser whether the parent may intercept. If no browser view is produced,
 * nothing is added, though the shimmer and error views are still set up.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.browser.IBrowserView
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

class LiveInfoWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs, 0) {

    private var mUrl: String? = null
    /**
     * Built once per instance from the browser proxy service; when the builder returns null, the
     * browserImpl?. calls below do nothing.
     */
    private var browserImpl : IBrowserView? = (ServiceManager.getService(BrowserProxyService.SERVICE_REFERENCE) as BrowserProxyService).buildLightBrowserViewInstance()
    private val mShimmerView : BdShimmerView by lazy { BdShimmerView(context) }
    /**
     * The shimmer sits in a full-width frame 312 dp tall, which is handed to the browser as its
     * loading view.
     */
    private val mShimmerViewWrapper : View by lazy {
        val wrapper = FrameLayout(context)
        wrapper.addView(mShimmerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            LiveUIUtils.dp2px(312f)
        ))
        wrapper
    }
    private val mErrorView : BrifCollectionErrorView by lazy { BrifCollectionErrorView(context) }
    private val mErrorViewWrapper : View by lazy {
        val wrapper = FrameLayout(context)
        wrapper.addView(mErrorView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            LiveUIUtils.dp2px(312f)
        ))
        wrapper
    }
    /**
     * Declared before init, so it is already set when init runs, since property initializers and
     * init blocks execute in declaration order.
     */
    val mWebView = browserImpl?.getView(context)
    init {
        mWebView?.let {
            browserImpl?.setLoadingView(mShimmerViewWrapper)
            browserImpl?.setErrorView(mErrorViewWrapper)
            isFillViewport = true
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // Retry restarts the shimmer first, then reloads the current page through the browser.
        mErrorView.setOnRetryListener {
            showLoading()
            browserImpl?.refresh()
        }
        updateUI(LiveSdkRuntime.getLiveContext().isNightMode)
        browserImpl?.setOnBrowserStatusChangeCallBack(object : IBrowserView.OnBrowserStatusChangeCallBack {
            override fun onLoadSuccess() {

            }

            override fun onLoadFailure() {

            }

            // Only this callback stops the shimmer that loadUrl, refreshUrl or retry started.
            override fun onHideLoading() {
                hideLoading()
            }
        })
    }

    fun setDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        browserImpl!!.setDisallowInterceptTouchEvent(disallowIntercept)
    }

    private var touchDownY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a downward drag is checked: while the web content can still scroll toward
                // its top, the parent is barred from intercepting; once at the top, the parent may
                // take the gesture. Upward moves keep the last setting.
                if ((ev.y - touchDownY) > 0 ) {
                    val canScroll = browserImpl!!.canScrollVertically(-1)
                    browserImpl!!.setDisallowInterceptTouchEvent(canScroll)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun loadUrl(url: String?) {
        this.mUrl = url
        showLoading()
        // A null URL is loaded as an empty string.
        browserImpl?.loadUrl(mUrl ?: "")
    }

    fun refreshUrl(url: String) {
        // Reloads when the URL is empty or has changed; with mUrl "a", refreshUrl("a") does
        // nothing, while refreshUrl("b") or refreshUrl("") shows loading and loads.
        if (TextUtils.isEmpty(url) || url != mUrl) {
            showLoading()
            mUrl = url
            browserImpl?.loadUrl(mUrl ?: "")
        }
    }

    fun updateUI(isNightMode: Boolean) {
        // Night mode picks one shimmer type and day mode the other; each call also runs
        // showError(true) on the error view.
        mShimmerView.setType(if (isNightMode) 0 else 1)
        mErrorView.showError(true)
    }

    private fun showLoading() {
        mShimmerView.startShimmerAnimation()
    }

    private fun hideLoading() {
        mShimmerView.stopShimmerAnimation()
    }
}

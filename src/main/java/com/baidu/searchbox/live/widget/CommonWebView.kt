/*
 * Hosts a browser view built through BrowserProxyService, adding it to fill the frame. It
 * registers a shimmer view as the loading view and the error panel as the error view. loadUrl and
 * refreshUrl start the shimmer before loading, and the status callback's onHideLoading stops it.
 * The error panel's retry restarts the shimmer and refreshes the browser. release destroys the
 * browser and stops a running shimmer.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.browser.IBrowserView
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

class CommonWebView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var mUrl: String? = null
    var mReciverMsgCallBack: IReceiverMessageFromWeb? = null
    private val mShimmerView: BdShimmerView by lazy {
        return@lazy BdShimmerView(context)
    }
    private val mErrorView: BrifCollectionErrorView by lazy {
        return@lazy BrifCollectionErrorView(context)
    }

    // The built instance may be null, in which case no view is added and every browser call below
    // is skipped by the safe calls.
    private var browserImpl: IBrowserView? =
        (ServiceManager.getService(BrowserProxyService.SERVICE_REFERENCE) as BrowserProxyService).buildLightBrowserViewInstance()

    init {
        val webView = browserImpl?.getView(context)

        if (webView != null) {
            browserImpl?.setLoadingView(mShimmerView)
            browserImpl?.setErrorView(mErrorView)
            addView(webView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
        }
        // Set even when no browser view was added.
        mErrorView.setOnRetryListener(View.OnClickListener {
            showLoading()
            browserImpl?.refresh()
        })
        // Besides the shimmer theme, this puts the error panel into its network-error state with
        // retry visible.
        updateUI(LiveSdkRuntime.getLiveContext().isNightMode)

        browserImpl?.setDynamicDispatcherEnabled(true)
        browserImpl?.setOnBrowserStatusChangeCallBack(object : IBrowserView.OnBrowserStatusChangeCallBack {
            override fun onHideLoading() {
                hideLoading()
            }

            override fun onLoadFailure() {

            }

            override fun onLoadSuccess() {

            }
        })
    }

    fun loadUrl(url: String?) {
        mUrl = url
        showLoading()
        // A null url is loaded as an empty string.
        browserImpl?.loadUrl(mUrl?:"")
    }

    fun refreshUrl(url: String) {
        // Reloads when the url is empty or differs from the current one. With mUrl "a",
        // refreshUrl("a") does nothing, but refreshUrl("") reloads.
        if (TextUtils.isEmpty(url) || url != mUrl) {
            showLoading()
            mUrl = url
            browserImpl?.loadUrl(mUrl?:"")
        }
    }

    fun updateUI(isNightMode: Boolean) {
        // Type 1 for day mode, 0 for night.
        mShimmerView.setType(if (!isNightMode) 1 else 0)
        mErrorView.showError(true)
    }

    private fun showLoading() {
        mShimmerView.startShimmerAnimation()
    }

    private fun hideLoading() {
        mShimmerView.stopShimmerAnimation()
    }

    fun release() {
        browserImpl?.onDestroy()
        if (mShimmerView.isAnimationStarted()) {
            mShimmerView.stopShimmerAnimation()
        }
    }

    interface IReceiverMessageFromWeb {
        fun onPageOpenFinished()
        fun closePage()
    }
}

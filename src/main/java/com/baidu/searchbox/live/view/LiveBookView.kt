/*
 * A view that starts hidden and places a browser view from the service manager above a bottom
 * toolbar with back, share and favourite buttons. Button taps go to an optional listener. Calling
 * loadUrl makes the view visible and loads the page, and release destroys the browser instance.
 * The browser instance must exist before initView runs, because initView attaches its view, so
 * init assigns it first.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.interfaces.browser.IBrowserView
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * Live预约的导流界面，包括Webview和底部工具栏
 */
class LiveBookView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var rootView: RelativeLayout
    private lateinit var bottomView: RelativeLayout
    private lateinit var backView: ImageView
    private lateinit var shareView: ImageView
    private lateinit var favorView: ImageView
    /**
     * This is null only if the browser service hands back none. In that case no web content is
     * attached, and loadUrl and release reach no browser.
     */
    private var browserImpl: IBrowserView? = null

    init {
        browserImpl = (ServiceManager.getService(BrowserProxyService.SERVICE_REFERENCE) as BrowserProxyService).buildLightBrowserViewInstance()

        initView()
    }

    interface OnBookViewClickListener {
        fun onBackClick()
        fun onShareClick()
        fun onFavClick()
    }

    /**
     * The listener is read at click time, so it can be set after construction. With no listener
     * set, taps are ignored.
     */
    var listener: OnBookViewClickListener? = null

    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_book, this)
        with(rootView) {
            this@LiveBookView.rootView = findViewById(R.id.liveshow_root_view)
            bottomView = findViewById(R.id.liveshow_bottom_view)
            SkinUtils.setBackgroundResource(bottomView, R.drawable.liveshow_book_tool_bar_bg_normal)
            // Makes the toolbar background consume taps so they do not fall through to views
            // beneath it.
            bottomView.isClickable = true
            backView = findViewById(R.id.back)
            SkinUtils.setImageResource(backView, R.drawable.liveshow_book_tool_bar_item_back_normal)
            backView.setOnClickListener {
                listener?.onBackClick()
            }
            shareView = findViewById(R.id.share)
            SkinUtils.setImageResource(shareView, R.drawable.liveshow_book_tool_bar_item_share_arrow)
            shareView.setOnClickListener {
                listener?.onShareClick()
            }
            favorView = findViewById(R.id.fav)
            favorView.setOnClickListener {
                listener?.onFavClick()
            }

            val web = browserImpl?.getView(context)

            if (web != null) {
                browserImpl?.setDisallowInterceptTouchEvent(true)
                browserImpl?.setDynamicDispatcherEnabled(true)
                // A view can have only one parent, and addView throws if it already has one, so it
                // is first detached from any earlier parent.
                if (web.parent != null && web.parent is ViewGroup) {
                    (web.parent as ViewGroup).removeView(web)
                }
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Fills the root but stays above the toolbar.
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.liveshow_bottom_view)
                web.layoutParams = layoutParams

                this@LiveBookView.rootView.addView(web)
            }
        }


        // Stays hidden until loadUrl is called.
        visibility = View.GONE
    }

    fun hideShare() {
        shareView.visibility = View.GONE
    }

    fun hideFavor() {
        favorView.visibility = View.GONE
    }

    fun setStarState(isFav: Boolean) {
        if (isFav) {
            SkinUtils.setImageResource(favorView, R.drawable.liveshow_book_tool_bar_item_stared)
        } else {
            SkinUtils.setImageResource(favorView, R.drawable.liveshow_book_tool_bar_item_star_normal)
        }
    }

    fun loadUrl(url: String) {
        visibility = View.VISIBLE
        browserImpl?.loadUrl(url)
    }


    fun release() {
        browserImpl?.onDestroy()
    }
}

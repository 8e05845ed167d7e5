/*
 * Builds a vertical panel with a title bar over a web view, and the web view starts loading the
 * url as soon as the page is constructed. The title is centred across the whole bar, and a close
 * glyph sits at the bar's end. Close taps and callJsGoBack both go to the single listener set by
 * setOnPageClickListener. The two rounding flags share updateBackground, which redraws a white
 * background each time either flag changes, and upRound wins when both are set.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.widget.CommonWebView

/**
 * A panel page with a title bar (title and close) over a web view that loads the given url.
 */
class LiveCommonWebPage(val context: Context, val url: String?) {

    interface OnClickListener {
        fun onCloseClick()
    }

    private val density = context.resources.displayMetrics.density
    private val titleView = TextView(context)
    private val webView = CommonWebView(context)
    private var clickListener: OnClickListener? = null
    private var upRound = false
    private var leftRound = false

    /**
     * Kotlin initializes properties in declaration order, so titleView, webView and clickListener
     * must stay declared above this block that uses them.
     */
    val rootView: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val bar = FrameLayout(context)
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER
        bar.addView(titleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (44 * density).toInt()))
        val close = TextView(context).apply {
            text = "\u00D7"
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            gravity = Gravity.CENTER
            // The listener is read at tap time, so setting it after construction still works.
            setOnClickListener { clickListener?.onCloseClick() }
        }
        bar.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END))
        addView(bar)
        // Height 0 with weight 1 gives the web view all the height left under the bar.
        addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        webView.loadUrl(url)
    }

    fun setOnPageClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun enableUpRound(enable: Boolean) {
        upRound = enable
        updateBackground()
    }

    fun enableLeftRound(enable: Boolean) {
        leftRound = enable
        updateBackground()
    }

    /** In horizontal full screen the panel opens on the right, so its left corners are the rounded ones. */
    fun isScreenHFull(hFull: Boolean) {
        // Only one flag is cleared; e.g. with both set, hFull true leaves leftRound in effect.
        if (hFull) upRound = false else leftRound = false
        updateBackground()
    }

    fun setTitle(title: String?) {
        titleView.text = title
        // A null or empty title hides the title view, so the bar no longer keeps its 44dp height.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The web view shows through to the panel's background. */
    fun lightBrowserBgTrans() = webView.setBackgroundColor(Color.TRANSPARENT)

    fun lightBrowserLoadStatus(callback: CommonWebView.IReceiverMessageFromWeb?) {
        webView.mReciverMsgCallBack = callback
    }

    /** Back in the panel closes it. */
    fun callJsGoBack() {
        clickListener?.onCloseClick()
    }

    fun releaseWebview() = webView.release()

    private fun updateBackground() {
        val r = 12 * density
        val radii = when {
            // The pairs run top-left, top-right, bottom-right, bottom-left; at density 3, r is
            // 36px on the top two corners.
            upRound -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            // This rounds the top-left and bottom-left corners.
            leftRound -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            else -> FloatArray(8)
        }
        rootView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = radii
        }
    }
}

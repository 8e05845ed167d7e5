package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * The negative-one screen: the page of the room's anchor that slides in from the left over the
 * list. The component sets its url, renders it when the screen comes in and clears it when the
 * room is left.
 */
class LiveNegativeOneScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var url: String? = null
    private var renderedUrl: String? = null
    private val webView: WebView by lazy {
        WebView(context).also {
            it.setBackgroundColor(Color.WHITE)
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setNegativeOneScreenUrl(url: String?) {
        this.url = url
    }

    /**
     * Loads the url set last, once per url.
     */
    fun render() {
        val target = url
        if (!target.isNullOrEmpty() && target != renderedUrl) {
            renderedUrl = target
            webView.loadUrl(target)
        }
    }

    /**
     * In when shown and moved fully onto the screen.
     */
    fun hasSlidIn(): Boolean = visibility == VISIBLE && translationX.toInt() == 0

    fun resetView() {
        scrollTo(0, 0)
    }

    /**
     * Forgets the page, so the next room renders its own.
     */
    fun clear() {
        url = null
        renderedUrl = null
        if (childCount > 0) {
            webView.loadUrl("about:blank")
        }
    }
}
